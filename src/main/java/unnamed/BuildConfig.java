package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BuildConfig implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = createBigIntegerArray.readObjectHeader(parcel);
        int second = 0;
        Bundle bundle = null;
        int first = 0;
        while (parcel.dataPosition() < end) {
            int header = createBigIntegerArray.readHeader(parcel);
            int fieldId = createBigIntegerArray.getFieldId(header);
            if (fieldId == 1) {
                first = createBigIntegerArray.readInt(parcel, header);
            } else if (fieldId == 2) {
                second = createBigIntegerArray.readInt(parcel, header);
            } else if (fieldId != 3) {
                createBigIntegerArray.skipField(parcel, header);
            } else {
                bundle = createBigIntegerArray.readBundle(parcel, header);
            }
        }
        createBigIntegerArray.ensureAtEnd(parcel, end);
        return new Rstring(first, second, bundle);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Rstring[i];
    }
}
