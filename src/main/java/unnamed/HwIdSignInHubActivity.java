/*
 * Rebuilds a PointsRecord from a parcel written as tagged fields. It reads the end position of the
 * object, then loops over field headers, dispatching on each header's field id to the ParcelReader
 * call of the matching type. It then checks that reading stopped at that end before passing all
 * fifteen values to the PointsRecord constructor. newArray supplies typed arrays of the same
 * record.
 */
package unnamed;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public final class HwIdSignInHubActivity implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Position just past this object's data; the loop below reads fields until dataPosition
    // reaches it.
    int end = ParcelReader.readObjectEnd(parcel);
    // Defaults used when a field is absent from the parcel: 0 for the ints and null for everything
    // else.
    int n = 0;
    String tag = null;
    String text = null;
    byte[] bytes = null;
    int n2 = 0;
    Point[] points = null;
    RecordField7 field7 = null;
    RecordField8 field8 = null;
    RecordField9 field9 = null;
    RecordField10 field10 = null;
    RecordField11 field11 = null;
    RecordField12 field12 = null;
    RecordField13 field13 = null;
    RecordField14 field14 = null;
    RecordField15 field15 = null;
    while (parcel.dataPosition() < end) {
      int header = ParcelReader.readFieldHeader(parcel);
      // Field order in the parcel does not matter, and a repeated id overwrites the earlier value.
      switch (ParcelReader.getFieldId(header)) {
        case 1:
          n = ParcelReader.readInt(parcel, header);
          break;
        case 2:
          tag = ParcelReader.readString(parcel, header);
          break;
        case 3:
          text = ParcelReader.readString(parcel, header);
          break;
        case 4:
          bytes = ParcelReader.readByteArray(parcel, header);
          break;
        case 5:
          // Point.CREATOR rebuilds each element of the typed array.
          points = ParcelReader.readTypedArray(parcel, header, Point.CREATOR);
          break;
        case 6:
          n2 = ParcelReader.readInt(parcel, header);
          break;
        case 7:
          field7 = ParcelReader.readParcelable(parcel, header, RecordField7.CREATOR);
          break;
        case 8:
          field8 = ParcelReader.readParcelable(parcel, header, RecordField8.CREATOR);
          break;
        case 9:
          field9 = ParcelReader.readParcelable(parcel, header, RecordField9.CREATOR);
          break;
        case 10:
          field10 = ParcelReader.readParcelable(parcel, header, RecordField10.CREATOR);
          break;
        case 11:
          field11 = ParcelReader.readParcelable(parcel, header, RecordField11.CREATOR);
          break;
        case 12:
          field12 = ParcelReader.readParcelable(parcel, header, RecordField12.CREATOR);
          break;
        case 13:
          field13 = ParcelReader.readParcelable(parcel, header, RecordField13.CREATOR);
          break;
        case 14:
          field14 = ParcelReader.readParcelable(parcel, header, RecordField14.CREATOR);
          break;
        case 15:
          field15 = ParcelReader.readParcelable(parcel, header, RecordField15.CREATOR);
          break;
        default:
          // Ids with no case are skipped using their header, so reading resumes at the next field.
          ParcelReader.skipField(parcel, header);
          break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, end);
    return new PointsRecord(n, tag, text, bytes, points, n2, field7, field8, field9, field10, field11, field12, field13, field14, field15);
  }

  @Override
  public final Object[] newArray(int n) {
    return new PointsRecord[n];
  }
}
