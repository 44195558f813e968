/*
 * Carries the title, description, blaze names and trail-use names shown by BottomSheetFragment,
 * and makes them Parcelable so they can travel inside the fragment's arguments Bundle. Any field
 * may be null, and a null field comes back as null after the round trip.
 */
package gov.ny.its.nysparks.ui.park_map.arcgis

import android.os.Parcel
import android.os.Parcelable

data class BottomSheetContentConfig(val title: String? = null,
                                    val description: String? = null,
                                    val blazes: MutableList<String>? = null,
                                    val trailUses: MutableList<String>? = null) :
        Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (title, description, blazes, trailUses) must match the read order in
     * createFromParcel, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeStringList(blazes)
        parcel.writeStringList(trailUses)
    }

    class Creator : Parcelable.Creator<BottomSheetContentConfig> {
        override fun createFromParcel(parcel: Parcel): BottomSheetContentConfig {
            return BottomSheetContentConfig(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<BottomSheetContentConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomSheetContentConfig> = Creator()
    }
}
