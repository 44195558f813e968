package gov.ny.its.nysparks.ui.park

import android.view.View
import android.widget.ImageView
import androidx.core.view.doOnLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.adapters.AreaPhotoAdapter
import gov.ny.its.nysparks.data.entity.AreaPhotoEntity

internal class AreaPhotosObserver(
  private val fragment: ParkFragment,
  private val photoAdapter: AreaPhotoAdapter,
  private val imagesLayoutManager: ImagesLayoutManager
) : Observer<List<AreaPhotoEntity>> {
  override fun onChanged(photos: List<AreaPhotoEntity>) {
    // If there's only one image, display it, otherwise use the RecyclerView of images
    val isSingleImage = photos.size == 1
    // Only exactly one photo uses imageSingle. Zero photos also take the RecyclerView branch and
    // show an empty list.
    if (isSingleImage) {
      Picasso.get()
        .load(photos[0].photoUrl)
        .placeholder(R.drawable.placeholderimage)
        .fit()
        .centerCrop()
        .into(fragment.requireView().findViewById<ImageView>(R.id.imageSingle))
    } else {
      photoAdapter.submitList(
        photos,
        Runnable {
          val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview_images)
          // Scroll once the RecyclerView has been laid out
          list.doOnLayout {
            imagesLayoutManager.smoothScrollToPosition(
              fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview_images),
              null,
              10
            )
          }
        }
      )
    }


    // Display either the single image OR the RecyclerView of images in this area,
    // depending on how many images we found
    fragment.requireView().findViewById<ImageView>(R.id.imageSingle).setVisibility(if (isSingleImage) View.VISIBLE else View.GONE)
    // The two views are always set to opposite visibility, so exactly one of them shows.
    fragment.requireView().findViewById<RecyclerView>(R.id.recyclerview_images).setVisibility(if (isSingleImage) View.GONE else View.VISIBLE)
  }
}
