/*
 * Parcelable result holding a list of strings and a token. getStatus returns Status.b when the
 * token is non-null and Status.e otherwise. writeToParcel emits the list and the token as fields 1
 * and 2, which TokenResultCreator reads back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;

public final class TokenResult extends ParcelableBase implements HasStatus {
    public static final Parcelable.Creator<TokenResult> CREATOR = new TokenResultCreator();

    private final List strings;
    private final String token;

    public TokenResult(List strings, String token) {
        this.strings = strings;
        this.token = token;
    }

    @Override
    public final Status getStatus() {
        // Only the token decides the result; a null or empty list with a non-null token still
        // gives Status.b.
        if (token != null) {
            return Status.b;
        } else {
            return Status.e;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        List list = strings;
        int start = ParcelWriter.beginObjectHeader(parcel);
        // No version field is written, so the ids start at 1 with the list.
        ParcelWriter.writeStringList(parcel, 1, list, false);
        ParcelWriter.writeString(parcel, 2, token, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
