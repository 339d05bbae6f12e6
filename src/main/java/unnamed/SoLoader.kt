/*
 * Parcelable wrapper whose whole state is the Int value, which is written and then read back into
 * a new SoLoader.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class SoLoader(i: Int) : CredentialPickerConfig(i), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the Int is written, so createFromParcel must read exactly one Int in the same
        // order.
        parcel.writeInt(value)
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object RemoteActionCompatParcelizer {
        @JvmField
        val CREATOR: Parcelable.Creator<SoLoader> = object : Parcelable.Creator<SoLoader> {
            override fun createFromParcel(parcel: Parcel): SoLoader {
                return SoLoader(parcel.readInt())
            }

            override fun newArray(size: Int): Array<SoLoader?> {
                return arrayOfNulls(size)
            }
        }
    }
}
