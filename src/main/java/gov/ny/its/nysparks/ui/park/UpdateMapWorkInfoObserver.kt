/*
 * Watches a WorkInfo and, only on SUCCEEDED while the fragment still has a context, saves an
 * OfflineMapItem for the area through OfflineSharedPrefUtils, passing the area id; null and all
 * other states are ignored.
 */
package gov.ny.its.nysparks.ui.park

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import gov.ny.its.nysparks.ui.info.OfflineMapItem
import gov.ny.its.nysparks.ui.info.OfflineSharedPrefUtils
import java.io.File

internal class UpdateMapWorkInfoObserver(private val fragment: ParkFragment) : Observer<WorkInfo> {
  override fun onChanged(workInfo: WorkInfo?) {
     when {
      workInfo == null -> {
      }
      // Only a succeeded download is saved; FAILED and CANCELLED leave no usable map file.
      workInfo.state == WorkInfo.State.SUCCEEDED -> {
        fragment.context?.also {
          // Size is the area's file under the external files directory in whole megabytes,
          // truncated: 5,767,168 bytes / 1024 / 1024 gives 5, and a missing file gives 0.
          val offlineMapItem = OfflineMapItem(
            offlineMapAreaId = fragment.viewModel.areaId,
            offlineMapTitle = fragment.parkName,
            offlineMapSize = File(fragment.requireContext().getExternalFilesDir(null), "/${fragment.viewModel.areaId}").length() / 1024 / 1024,
            offlineMapSegment = fragment.mapUrlPathSegment,
            downloadDate = fragment.offlineMapData?.modifiedDate
          )
          OfflineSharedPrefUtils.saveOfflineMapItem(it, offlineMapItem, fragment.viewModel.areaId)
        }
      }
      else -> {
      }

    }
  }
}
