/*
 * Rebuilds a RemoteMessageMessagePriority from a parcel by scanning field headers up to the end
 * position returned by the header check, keeping field 1 as the wrapped ParcelableValue and
 * skipping every other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RemoteMessageMessagePriorityCreator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
        int i = ParcelFieldReader.validateObjectHeader(parcel);
        ParcelableValue value = null;
        // Fields may arrive in any order; a missing field 1 leaves value null, and a repeated
        // field 1 keeps the last one read.
        while (parcel.dataPosition() < i) {
          int j = ParcelFieldReader.readHeader(parcel);
          if (ParcelFieldReader.getFieldId(j) != 1) {
            ParcelFieldReader.skipField(parcel, j);
          } else {
            value = ParcelFieldReader.createParcelable(parcel, j, ParcelableValue.CREATOR);
          } 
        } 
        ParcelFieldReader.ensureAtEnd(parcel, i);
        return new RemoteMessageMessagePriority(value);
      }
      
      @Override
      public final Object[] newArray(int size) {
        return new RemoteMessageMessagePriority[size];
      }
    }
