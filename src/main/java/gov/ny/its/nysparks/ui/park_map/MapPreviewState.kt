/*
 * Marks a map preview as online or offline. It is made Parcelable by writing the constant's name
 * and restoring the constant with valueOf.
 */
package gov.ny.its.nysparks.ui.park_map

import android.os.Parcel
import android.os.Parcelable

enum class MapPreviewState : Parcelable {
    //normal online map
    ONLINE,
    //offline version maps
    OFFLINE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<MapPreviewState> {
        override fun createFromParcel(parcel: Parcel): MapPreviewState {
            // A null string fails at !!, and a name matching no constant makes valueOf throw
            // IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MapPreviewState?> {
            return arrayOfNulls(size)
        }
    }

}
