/*
 * Rebuilds an IntFieldsRecord from a parcel of tagged fields: six ints with ids 1 to 6, a boolean
 * with id 7 and a string with id 8. The fields can come in any order and are read until the
 * object's end position, which the parcel must then have reached exactly.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class HwIdSignInHubActivity1 implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readObjectEnd(parcel);
    // Absent fields keep these defaults: 0, false or null.
    int n = 0;
    int n2 = 0;
    int n3 = 0;
    int n4 = 0;
    int n5 = 0;
    int n6 = 0;
    boolean flag = false;
    String tag = null;
    while (parcel.dataPosition() < end) {
      int header = ParcelReader.readFieldHeader(parcel);
      switch (ParcelReader.getFieldId(header)) {
        case 1:
          n = ParcelReader.readInt(parcel, header);
          break;
        case 2:
          n2 = ParcelReader.readInt(parcel, header);
          break;
        case 3:
          n3 = ParcelReader.readInt(parcel, header);
          break;
        case 4:
          n4 = ParcelReader.readInt(parcel, header);
          break;
        case 5:
          n5 = ParcelReader.readInt(parcel, header);
          break;
        case 6:
          n6 = ParcelReader.readInt(parcel, header);
          break;
        case 7:
          flag = ParcelReader.readBoolean(parcel, header);
          break;
        case 8:
          tag = ParcelReader.readString(parcel, header);
          break;
        default:
          // Unknown ids are skipped by header, so later fields still line up.
          ParcelReader.skipField(parcel, header);
          break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, end);
    return new IntFieldsRecord(n, n2, n3, n4, n5, n6, flag, tag);
  }

  @Override
  public final Object[] newArray(int n) {
    return new IntFieldsRecord[n];
  }
}
