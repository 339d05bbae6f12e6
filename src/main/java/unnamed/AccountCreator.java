/*
 * Rebuilds a GoogleSignInAccount from a Parcel by walking tagged fields until the end position
 * taken from the header is reached. Each recognised field id fills one local variable, and the
 * locals are then passed to the account constructor in field-id order, from 2 through 12.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class AccountCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        // The array is typed as GoogleSignInAccount even though the declared return type is
        // Object[], so callers can cast it to that type.
        return new com.google.android.gms.auth.api.signin.GoogleSignInAccount[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is used as the end bound of the loop and is checked again after the
        // loop.
        int c = ParcelReader.validateHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        ArrayList arrayList = null;
        String str7 = null;
        String str8 = null;
        // Fields missing from the parcel keep these defaults, so the account gets null for
        // strings, the Uri and the list, and 0 for the long.
        long j = 0;
        while (parcel.dataPosition() < c) {
            // Each header carries a field id and is also passed to the reader, which uses it to
            // read that field's payload.
            int b = ParcelReader.readHeader(parcel);
            switch (ParcelReader.fieldId(b)) {
                case 2:
                    str = ParcelReader.readString(parcel, b);
                    break;
                case 3:
                    str2 = ParcelReader.readString(parcel, b);
                    break;
                case 4:
                    str3 = ParcelReader.readString(parcel, b);
                    break;
                case 5:
                    str4 = ParcelReader.readString(parcel, b);
                    break;
                case 6:
                    uri = ParcelReader.readParcelable(parcel, b, Uri.CREATOR);
                    break;
                case 7:
                    str5 = ParcelReader.readString(parcel, b);
                    break;
                case 8:
                    j = ParcelReader.readLong(parcel, b);
                    break;
                case 9:
                    str6 = ParcelReader.readString(parcel, b);
                    break;
                case 10:
                    arrayList = ParcelReader.readTypedList(parcel, b, com.google.android.gms.common.api.Scope.CREATOR);
                    break;
                case 11:
                    str7 = ParcelReader.readString(parcel, b);
                    break;
                case 12:
                    str8 = ParcelReader.readString(parcel, b);
                    break;
                // Any id not listed above, including 1, is skipped rather than rejected, so a
                // parcel with extra fields can still be read.
                default:
                    ParcelReader.skipField(parcel, b);
                    break;
            }
        }
        // Checks that reading stopped at the end position, after the loop has consumed every
        // field.
        ParcelReader.ensureAtEnd(parcel, c);
        return new com.google.android.gms.auth.api.signin.GoogleSignInAccount(str, str2, str3, str4, uri, str5, j, str6, arrayList, str7, str8);
    }
}
