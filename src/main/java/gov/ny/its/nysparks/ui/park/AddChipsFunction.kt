/*
 * Fills a chip group with one chip per amenity, labelled with its name, in list order; an empty
 * list adds nothing.
 */
package gov.ny.its.nysparks.ui.park

import android.view.LayoutInflater
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.data.entity.AmenityEntity

internal class AddChipsFunction(private val fragment: ParkFragment) : (ChipGroup, List<AmenityEntity>) -> Unit {
  override fun invoke(chipGroup: ChipGroup, amenities: List<AmenityEntity>) {

    // The group is passed only for layout params; attachToRoot false leaves attaching to addView
    // below.
    val getChip: () -> Chip = {
      val inflater = LayoutInflater.from(fragment.context)
      inflater.inflate(
          R.layout.chip_amenity,
          chipGroup,
          false
      ) as Chip
    }

    amenities.forEach { amenity ->
      getChip.invoke().apply {
        text = amenity.name
        chipGroup.addView(this)
      }
    }
  }
}
