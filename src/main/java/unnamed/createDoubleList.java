/*
 * Parcelable subtype exposing the shared string constant NULL to implementers.
 */
package unnamed;

import android.os.Parcelable;

public interface createDoubleList extends Parcelable
{
    public static final String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
