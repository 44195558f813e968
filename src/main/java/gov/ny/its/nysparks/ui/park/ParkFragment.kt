/*
 * Shows one park's details screen. Its rows, photos, dialogs and toolbar are filled from LiveData
 * on a fragment-scoped ParkViewModel, built through Kodein with the park id from the navigation
 * arguments, and from an activity-scoped ParksViewModel. bindUI runs once the view exists and
 * wires every observer and click listener. The offline map observer records the last path segment
 * of the map URL, and the two dialog listeners use that segment to name and enqueue a
 * DownloadMmpkWorker job tagged with the area id. resumeWorkManagerDownloadProgress reads the same
 * tag to drive the circular progress and the loaded-map icon, both after a new request and when
 * the screen is rebuilt while work is still queued or running. makeTextViewResizable and
 * addClickablePartTextViewResizable cut the park description to three lines and add a clickable
 * expand link.
 */
package gov.ny.its.nysparks.ui.park

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.SimpleAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.esri.arcgisruntime.portal.Portal
import com.esri.arcgisruntime.portal.PortalItem
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.ChipGroup
import com.squareup.picasso.Picasso
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.adapters.AreaPhotoAdapter
import gov.ny.its.nysparks.data.OfflineMapData
import gov.ny.its.nysparks.data.OfflineMapDownloadData
import gov.ny.its.nysparks.ui.MainActivity
import gov.ny.its.nysparks.ui.info.OfflineMapItem
import gov.ny.its.nysparks.ui.info.ParkMapDownloadModel
import gov.ny.its.nysparks.ui.park_map.MapPreviewState
import gov.ny.its.nysparks.ui.sharedviewmodels.ParksViewModel
import gov.ny.its.nysparks.ui.sharedviewmodels.ParksViewModelFactory
import gov.ny.its.nysparks.utilities.AlertHelper
import gov.ny.its.nysparks.utilities.MenuHelper
import gov.ny.its.nysparks.utilities.NysHelper
import gov.ny.its.nysparks.views.CircularProgress
import gov.ny.its.nysparks.views.RowButton
import gov.ny.its.nysparks.views.setHorizontalDivider
import gov.ny.its.nysparks.work.DownloadMmpkWorker
import java.io.File
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import org.kodein.di.newInstance

/**
 * Kodein-aware, so the property delegates below resolve their factories from the closest
 * container. The layout is passed to the Fragment constructor, so there is no onCreateView
 * override.
 */
class ParkFragment : Fragment(R.layout.fragment_park), KodeinAware {
  /**
   * Set on each park emission and sent as the map item id when the online map opens. A null value
   * hides the map card, its image and its button.
   */
  private var onlineMapId: String? = null
  internal var parkName: String? = null
  /**
   * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
   */
  internal lateinit var navController: NavController
  /**
   * Last path segment of the offline map URL: for a URL path ending in /maps/x.mmpk it is x.mmpk.
   * It names the unique work, keys the download item and names the file that
   * clearOlderOfflineMapFile deletes. It stays null until the offline map list has a non-null
   * entry.
   */
  internal var mapUrlPathSegment: String? = null
  internal var updateMapDialog: AlertDialog? = null
  internal var downloadDialog: AlertDialog? = null
  override val kodein: Kodein by closestKodein()
  private val args: ParkFragmentArgs by navArgs()
  /**
   * Created lazily on first use, so args must be readable by then. Kodein resolves the four
   * instance() calls by type for the factory's constructor parameters.
   */
  private val viewModelFactory: ParkViewModelFactory by newInstance {
    ParkViewModelFactory(
      instance(), instance(),
      instance(), instance(),
      args.parkId
    )
  }
  /**
   * Scoped to this fragment. sharedViewModel below is scoped to the hosting activity, so it is
   * shared with other screens of that activity.
   */
  internal val viewModel: ParkViewModel by viewModels { viewModelFactory }
  /**
   * Last non-null entry of the area's offline map list. Its modified date and URL go into the
   * download model, and both are null in that model when nothing has arrived yet.
   */
  internal var offlineMapData: OfflineMapData? = null
  internal var updatedOfflineMapDownloadData: OfflineMapDownloadData? = null
  internal var wifiOnly: Boolean = false

  private val parksViewModelFactory: ParksViewModelFactory by instance()

  internal val sharedViewModel: ParksViewModel by activityViewModels { parksViewModelFactory }

  /**
   * Positive answer to the download prompt: swaps the trail map button for the progress ring and
   * the download icon, hands the item and repository to DownloadMmpkWorker, then enqueues a
   * network-constrained one-time request. Negative only dismisses, and any other button only logs.
   */
  val downloadDialogListener =
    DialogInterface.OnClickListener { di: DialogInterface, i: Int ->
      when (i) {
        DialogInterface.BUTTON_NEGATIVE -> di.dismiss()
        DialogInterface.BUTTON_POSITIVE -> {
          requireView().findViewById<ImageView>(R.id.trail_map_image_bg).visibility =
            View.INVISIBLE
          requireView().findViewById<CircularProgress>(R.id.download_progress)
            .visibility = View.VISIBLE
          if (context != null) {
            requireView().findViewById<ImageView>(R.id.trail_map_image)
              .setImageResource(R.drawable.ic_download_outline)
          }

          val offlineMapItem = OfflineMapItem(
            offlineMapTitle = parkName,
            offlineMapSegment = mapUrlPathSegment,
            offlineMapAreaId = viewModel.areaId
          )

          // The download item is keyed by the same segment that serves as the unique work name,
          // and 0 is passed as the model's last argument.
          DownloadMmpkWorker.setDownloadItem(
            mapUrlPathSegment, ParkMapDownloadModel(
              offlineMapItem,
              offlineMapData?.modifiedDate,
              offlineMapData?.offlineMapUrl, 0
            )
          )

          DownloadMmpkWorker.setRepository(viewModel.areaRepository)

          // The work waits until any network is connected. It is not limited to unmetered networks
          // here, whatever wifiOnly holds.
          val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

          // The input data carries the segment and the area id. The area id tag is what
          // resumeWorkManagerDownloadProgress queries, so the tag and that query must stay in
          // step.
          val oneTimeWorkRequest =
            OneTimeWorkRequestBuilder<DownloadMmpkWorker>()
              .setConstraints(constraints)
              .setInputData(
                Data.Builder()
                  .putString(DownloadMmpkWorker.MAP_SEGMENT_INPUT_DATA_KEY, mapUrlPathSegment)
                  .putInt(DownloadMmpkWorker.MAP_ID_INPUT_DATA_KEY, viewModel.areaId)
                  .build()
              )
              .addTag(viewModel.areaId.toString())
              .build()

          Log.i(
            ParkFragment::class.java.simpleName,
            "One Time Work request for downloading MMPK is scheduled"
          )

          val workManager = WorkManager.getInstance(requireContext())
          // With REPLACE, a pending or running job with the same segment name is cancelled and
          // replaced by this one. When the segment is null nothing is enqueued, although the
          // progress views were already shown above.
          mapUrlPathSegment?.let {
            workManager.enqueueUniqueWork(
              it, ExistingWorkPolicy.REPLACE, oneTimeWorkRequest
            )
          }

          // Called after enqueueing so that the tag query can find the new request among RUNNING
          // or ENQUEUED work.
          resumeWorkManagerDownloadProgress()

          di.dismiss()
        }
        else -> Log.d("ParkFragment", "neutral clicked")
      }

    }

  // Shows the progress of a running or queued map download for this area
  private fun resumeWorkManagerDownloadProgress() {
    val workManager = WorkManager.getInstance(requireContext())
    val query = WorkQuery.Builder.fromTags(listOf(viewModel.areaId.toString()))
      .addStates(
        listOf(
          WorkInfo.State.RUNNING,
          WorkInfo.State.ENQUEUED
        )
      )
      .build()
    val listenableFuture = workManager.getWorkInfos(query)
    // Blocks on the future until WorkManager answers. The observer below is registered only if
    // some work with this tag is queued or running at call time; otherwise the progress views are
    // left as they are.
    val workInfos = listenableFuture.get()
    // Both values live on across emissions inside the observer closure. Once a progress of 100 is
    // seen, isDownloaded stops further reads, so later emissions keep showing a full ring.
    var oldProgress = 0
    var isDownloaded = false
    if (workInfos.size > 0) {
      // Observes all work with the tag, finished or not, tied to the view lifecycle, so updates
      // stop when the view is destroyed. Only the first WorkInfo in the list is used.
      workManager.getWorkInfosByTagLiveData(viewModel.areaId.toString())
        .observe(viewLifecycleOwner, { workInfoList ->
          if (workInfoList.size > 0) {
            val workInfo = workInfoList[0]
            val finished = workInfo.state.isFinished
            // Any finished outcome takes the else branch; only a succeeded download shows the
            // loaded-map icon, a failed or cancelled one shows the download icon again.
            if (!finished && workInfo.state != WorkInfo.State.SUCCEEDED) {
              requireView().findViewById<ImageView>(R.id.loaded_trial_map).visibility =
                View.INVISIBLE
              requireView().findViewById<CircularProgress>(R.id.download_progress).visibility =
                View.VISIBLE
              requireView().findViewById<ImageView>(R.id.trail_map_image).visibility =
                View.VISIBLE
              requireView().findViewById<ImageView>(R.id.trail_map_image_bg).visibility =
                View.INVISIBLE
              if (context != null) {
                requireView().findViewById<ImageView>(R.id.trail_map_image)
                  .setImageResource(R.drawable.ic_download_outline)
              }

              if (!isDownloaded) {
                // Progress is read from the key progress. It defaults to -1 when the worker has
                // published none, and then the ring is left unchanged.
                oldProgress = workInfo.progress.getInt("progress", -1)
              }
              isDownloaded = oldProgress == 100
              if (oldProgress != -1) {
                // Equal to oldProgress / 100: a progress of 40 gives 1 - 60 / 100 = 0.4 for the
                // ring.
                val progressValue = 1 - (100f - oldProgress) / 100f
                requireView().findViewById<CircularProgress>(R.id.download_progress)
                  .setProgress(progressValue)
              }
            } else {
              // Finished work hides the ring and brings back the trail map background.
              requireView().findViewById<CircularProgress>(R.id.download_progress).visibility =
                View.GONE
              requireView().findViewById<ImageView>(R.id.trail_map_image_bg).visibility =
                View.VISIBLE
              val succeeded = workInfo.state == WorkInfo.State.SUCCEEDED
              requireView().findViewById<ImageView>(R.id.trail_map_image).visibility =
                if (succeeded) View.INVISIBLE else View.VISIBLE
              requireView().findViewById<ImageView>(R.id.loaded_trial_map).visibility =
                if (succeeded) View.VISIBLE else View.INVISIBLE
            }
          }
        })
    }

  }

  /**
   * Answer to the update prompt. Negative opens the stored offline map in the online map screen in
   * OFFLINE preview state. Positive starts a fresh download exactly as the download prompt does
   * and also watches that request by id. Any other button dismisses.
   */
  val updateMapDialogListener =
    DialogInterface.OnClickListener { di: DialogInterface, i: Int ->
      when (i) {
        DialogInterface.BUTTON_NEGATIVE -> {
          // The segment and the area id travel with the OFFLINE preview state; the area id goes
          // under the key mDownloadMapID.
          navController.navigate(R.id.parkOnlineMapFragment, bundleOf(
            "mapPreviewState" to MapPreviewState.OFFLINE,
            "mapUrlSegment" to mapUrlPathSegment,
            "mDownloadMapID" to viewModel.areaId
          ))
        }
        DialogInterface.BUTTON_POSITIVE -> {
          requireView().findViewById<ImageView>(R.id.loaded_trial_map).visibility =
            View.INVISIBLE
          requireView().findViewById<CircularProgress>(R.id.download_progress).visibility =
            View.VISIBLE
          requireView().findViewById<ImageView>(R.id.trail_map_image).visibility =
            View.VISIBLE
          if (context != null) {
            requireView().findViewById<ImageView>(R.id.trail_map_image)
              .setImageResource(R.drawable.ic_download_outline)
          }

          val offlineMapItem = OfflineMapItem(
            offlineMapTitle = parkName,
            offlineMapSegment = mapUrlPathSegment,
            offlineMapAreaId = viewModel.areaId
          )

          DownloadMmpkWorker.setDownloadItem(
            mapUrlPathSegment, ParkMapDownloadModel(
              offlineMapItem,
              offlineMapData?.modifiedDate,
              offlineMapData?.offlineMapUrl, 0
            )
          )

          DownloadMmpkWorker.setRepository(viewModel.areaRepository)

          val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

          val oneTimeWorkRequest =
            OneTimeWorkRequestBuilder<DownloadMmpkWorker>()
              .setConstraints(constraints)
              .setInputData(
                Data.Builder()
                  .putString(DownloadMmpkWorker.MAP_SEGMENT_INPUT_DATA_KEY, mapUrlPathSegment)
                  .putInt(DownloadMmpkWorker.MAP_ID_INPUT_DATA_KEY, viewModel.areaId)
                  .build()
              )
              .addTag(viewModel.areaId.toString())
              .build()

          Log.i(
            ParkFragment::class.java.simpleName,
            "One Time Work request for downloading MMPK is scheduled"
          )

          val workManager = WorkManager.getInstance(requireContext())
          mapUrlPathSegment?.let {
            workManager.enqueueUniqueWork(
              it, ExistingWorkPolicy.REPLACE, oneTimeWorkRequest
            )
          }

          resumeWorkManagerDownloadProgress()

          // UpdateMapWorkInfoObserver gets this fragment and follows the new request by its own
          // id, separately from the tag-based observer started just above.
          workManager.getWorkInfoByIdLiveData(oneTimeWorkRequest.id)
            .observe(viewLifecycleOwner, UpdateMapWorkInfoObserver(this))

          di.dismiss()
        }
        else -> di.dismiss()
      }

    }

  /**
   * bindUI needs requireView and viewLifecycleOwner. Both exist here because onViewCreated has
   * already run and set navController.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    bindUI()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Stored for the dialog listeners and checkAndProceedToMap, which navigate from code outside
    // the view tree.
    navController = Navigation.findNavController(view)
  }

  private fun bindUI() {
    // Shared by the RecyclerView and the photo observer, which receives both the adapter and this
    // manager.
    val imagesLayoutManager = ImagesLayoutManager(this, context, RecyclerView.HORIZONTAL, false)
    //getting the address to save the MMPK file offline
    viewModel.areaOfflineMapUrls.observe(viewLifecycleOwner, { offlineMaps ->
      if (offlineMaps.isNotEmpty()) {
        // Each non-null entry overwrites offlineMapData and the segment, so with several maps the
        // last non-null one wins. Null entries are skipped.
        for (map: OfflineMapData? in offlineMaps) {
          if (map != null) {
            offlineMapData = map
            val mapUrl = Uri.parse(offlineMapData?.offlineMapUrl)
            mapUrlPathSegment = mapUrl.lastPathSegment
            // A file named by the area id in the app's external files directory marks a finished
            // download, so the loaded-map icon replaces the download icon.
            val file = File(
              requireContext()
                .getExternalFilesDir(null), "/" + viewModel.areaId
            )
            if (file.exists()) {
              requireView().findViewById<ImageView>(R.id.trail_map_image).visibility = View.INVISIBLE
              requireView().findViewById<ImageView>(R.id.loaded_trial_map).visibility = View.VISIBLE
            }
            // Removes a file stored under the segment name, which is separate from the area id
            // file checked above.
            clearOlderOfflineMapFile()
          }
        }
      } else {
        // No offline map exists for this area, so every trail map control and its label is removed
        // from the layout.
        requireView().findViewById<ImageView>(R.id.trail_map_image).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.trail_map_image_bg).visibility = View.GONE
        requireView().findViewById<CircularProgress>(R.id.download_progress).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.loaded_trial_map).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.text_row_trial_map).visibility = View.GONE
      }
    })

    val cardView: MaterialCardView = requireView().findViewById(R.id.card_view)
    // Tapping the card or the full image button below opens the online map only when a network is
    // available.
    cardView.setOnClickListener {
      checkAndProceedToMap()
    }

    val adapter = AreaPhotoAdapter(AreaPhotoAdapter.PhotoType.Area)

    val portalUrl = "https://www.arcgis.com/"
    val portal = Portal(portalUrl)
    val portalItemId = "088741d69f3548da84468be8b94d502a"
    val portalItem = PortalItem(portal, portalItemId)
    portalItem.fetchThumbnailAsync()

    // Only the first photo URL is loaded. A null or empty list shows the generic thumbnail
    // drawable, which Picasso also shows as a placeholder while loading.
    viewModel.areaThumbnailPhotoUrl.observe(viewLifecycleOwner) { photos ->

      val photo = photos?.firstOrNull()
      photo?.let{
        Picasso.get().load(it)
          .placeholder(R.drawable.harriman_generic_thumbnail)
          .fit()
          .centerCrop()
          .into(requireView().findViewById<AppCompatImageView>(R.id.imageSingle1))
       } ?: run {
        requireView().findViewById<AppCompatImageView>(R.id.imageSingle1).setImageResource(R.drawable.harriman_generic_thumbnail)
      }
    }

    val viewImageButton: MaterialButton = requireView().findViewById(R.id.view_full_image)
    viewImageButton.setOnClickListener {
      checkAndProceedToMap()
    }

    val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerview_images)
    recyclerView.adapter = adapter
    recyclerView.layoutManager = imagesLayoutManager
    recyclerView.setHorizontalDivider(R.drawable.divider_recyclerview_images_horizontal)


    // observers of live data

    viewModel.areaPhotos.observe(viewLifecycleOwner, AreaPhotosObserver(this, adapter, imagesLayoutManager))
    val toolbar = requireView().findViewById<MaterialToolbar>(R.id.toolbar)

    // The toolbar shows no title; the park name appears in its own text view below.
    toolbar.title = null

    // Runs on each park emission. Rows whose URL is null collapse, and each divider copies its
    // row's visibility so no stray lines remain.
    viewModel.park.observe(viewLifecycleOwner, Observer { park ->

      if (park.onlineMapId == null) {
        requireView().findViewById<MaterialCardView>(R.id.card_view).visibility = View.GONE
        requireView().findViewById<AppCompatImageView>(R.id.imageSingle1).visibility = View.GONE
        requireView().findViewById<MaterialButton>(R.id.view_full_image).visibility = View.GONE
      }

      onlineMapId = park.onlineMapId
      parkName = park.name

      val parkNameView = requireView().findViewById<TextView>(R.id.text_parkname)
      parkNameView.text = park.name

      // Parks Description
      val parksDescriptionView = requireView().findViewById<TextView>(R.id.text_parkdescription)
      parksDescriptionView.text = park.details

      // Cuts the description just set to three lines followed by a View More link. The cut happens
      // after the next layout pass.
      makeTextViewResizable(
        requireView().findViewById<TextView>(R.id.text_parkdescription), 3, "View More", true
      )
      //View More

      // Events row & divider
      val eventsRow = requireView().findViewById<RowButton>(R.id.row_events)
      eventsRow.visibility = if (park.eventsUrl == null) {
        View.GONE
      }
      else {
        View.VISIBLE
      }

      val eventsDivider = requireView().findViewById<View>(R.id.divider_events)
      eventsDivider.visibility = eventsRow.visibility

      // Camping row & divider
      val campingRow = requireView().findViewById<RowButton>(R.id.row_camping)
      campingRow.visibility = if (park.campingUrl == null) {
        View.GONE
      }
      else {
        View.VISIBLE
      }

      val campingDivider = requireView().findViewById<View>(R.id.divider_camping)
      campingDivider.visibility = campingRow.visibility

      // Parking
      val parkingRow = requireView().findViewById<RowButton>(R.id.row_parking)
      // The parking row and its divider are hidden on every emission.
      parkingRow.visibility = View.GONE

      val parkingDivider = requireView().findViewById<View>(R.id.divider_parking)
      parkingDivider.visibility = parkingRow.visibility
    })

    requireView().findViewById<RowButton>(R.id.row_parking).setOnClickListener {
      NysHelper.openUrl(context, "https://stateparks.example/parks/JonesBeach/parking.aspx")
    }

    requireView().findViewById<RowButton>(R.id.row_events).setOnClickListener {
      // Event and camping URLs are read from the current park value at click time, so a click
      // before the first emission does nothing.
      viewModel.park.value?.eventsUrl?.let { url ->
        NysHelper.openUrl(context, url)
      }
    }

    requireView().findViewById<RowButton>(R.id.row_camping).setOnClickListener {
      viewModel.park.value?.campingUrl?.let { url ->
        NysHelper.openUrl(context, url)
      }
    }

    // setup alerts button

    viewModel.hasAreaAlerts.observe(viewLifecycleOwner, Observer { hasAlerts ->

      val alertButton = requireView().findViewById<Button>(R.id.button_alert)
      alertButton.visibility = if (hasAlerts) View.VISIBLE else View.GONE
    })

    requireView().findViewById<Button>(R.id.button_alert).setOnClickListener {
      // The park id is passed to the alerts destination as a string.
      val action = ParkFragmentDirections.actionAlerts(args.parkId.toString())
      findNavController().navigate(action)
    }

    // call button, background & label

    viewModel.areaPhoneNumbers.observe(viewLifecycleOwner, Observer { addresses ->
      requireView().findViewById<ImageView>(R.id.row_call).visibility =
        if (!addresses.isNullOrEmpty()) {
          View.VISIBLE
        } else {
          View.GONE
        }
      // The background and the label copy the call icon's visibility, so all three appear or
      // vanish together. Directions below follows the same pattern.
      requireView().findViewById<ImageView>(R.id.call_image_bg).visibility =
        requireView().findViewById<ImageView>(R.id.row_call).visibility
      requireView().findViewById<TextView>(R.id.text_row_call).visibility =
        requireView().findViewById<ImageView>(R.id.row_call).visibility
    })

    // The trail map background's click listener receives this fragment, as do the call and
    // directions listeners.
    requireView().findViewById<ImageView>(R.id.trail_map_image_bg)
      .setOnClickListener(TrailMapClickListener(this))

    requireView().findViewById<ImageView>(R.id.row_call).setOnClickListener(CallButtonClickListener(this))

    viewModel.areaLatlongs.observe(viewLifecycleOwner, Observer { latlongs ->
      requireView().findViewById<ImageView>(R.id.row_directions).visibility =
        if (!latlongs.isNullOrEmpty()) {
          View.VISIBLE
        } else {
          View.GONE
        }
      requireView().findViewById<ImageView>(R.id.directions_image_bg).visibility =
        requireView().findViewById<ImageView>(R.id.row_directions).visibility
      requireView().findViewById<TextView>(R.id.text_row_directis).visibility =
        requireView().findViewById<ImageView>(R.id.row_directions).visibility
    })

    requireView().findViewById<ImageView>(R.id.row_directions)
      .setOnClickListener(DirectionsClickListener(this))

    // hours row & divider

    viewModel.areaHours.observe(viewLifecycleOwner, Observer { spans ->
      val hoursRow = requireView().findViewById<RowButton>(R.id.row_hours)
      hoursRow.visibility = if (!spans.isNullOrEmpty()) View.VISIBLE else View.GONE

      val hoursDivider = requireView().findViewById<View>(R.id.divider_hours)
      hoursDivider.visibility = hoursRow.visibility
    })

    requireView().findViewById<RowButton>(R.id.row_hours).setOnClickListener {
      viewModel.areaHours.value?.let { spans ->
        val data = spans.map {
          // Each hours span's details are HTML, rendered to styled text before a one-line
          // SimpleAdapter shows them through HoursViewBinder.
          val date = HtmlCompat.fromHtml(it.details, HtmlCompat.FROM_HTML_MODE_LEGACY)
          mapOf("title" to date)
        }

        val adapter = SimpleAdapter(
          requireContext(),
          data,
          android.R.layout.simple_list_item_1,
          arrayOf("title"),
          intArrayOf(android.R.id.text1)
        )
        adapter.viewBinder = HoursViewBinder

        val builder: AlertDialog.Builder = AlertHelper.getBuilder(requireContext())
        builder.setTitle("Hours")
        builder.setNeutralButton("Cancel", null)
        builder.setAdapter(adapter, null)
        builder.create().show()
      }
    }

    // Know before you go row & divider

    viewModel.areaKbygs.observe(viewLifecycleOwner, Observer { kbygs ->
      val kbygRow = requireView().findViewById<RowButton>(R.id.row_know)
      kbygRow.visibility = if (!kbygs.isNullOrEmpty()) View.VISIBLE else View.GONE

      val kbygDivider = requireView().findViewById<View>(R.id.divider_know)
      kbygDivider.visibility = kbygRow.visibility
    })

    requireView().findViewById<RowButton>(R.id.row_know).setOnClickListener {
      viewModel.areaKbygs.value?.let { kbygs ->

        val data = kbygs.map {
          // Titles and details go in as plain strings with no viewBinder, unlike the HTML-rendered
          // dialogs around this one.
          mapOf("title" to it.title, "desc" to it.details)
        }

        val adapter = SimpleAdapter(
          requireContext(),
          data,
          android.R.layout.simple_list_item_2,
          arrayOf("title", "desc"),
          intArrayOf(android.R.id.text1, android.R.id.text2)
        )

        val builder: AlertDialog.Builder = AlertHelper.getBuilder(requireContext())
        builder.setTitle("Know before you go")
        builder.setPositiveButton("Close", null)
        builder.setAdapter(adapter, null)
        builder.create().show()
      }
    }

    // Nature Center Info Row & Divider

    viewModel.areaNatureCenterInfo.observe(viewLifecycleOwner, Observer { info ->
      val natureRow = requireView().findViewById<RowButton>(R.id.row_nature)
      natureRow.visibility = if (!info.isNullOrEmpty()) View.VISIBLE else View.GONE

      val natureDivider = requireView().findViewById<View>(R.id.divider_nature)
      natureDivider.visibility = natureRow.visibility
    })

    requireView().findViewById<RowButton>(R.id.row_nature).setOnClickListener {
      viewModel.areaNatureCenterInfo.value?.let { info ->
        val data = info.map {
          // Nature center details are rendered from HTML like the hours, and the dialog title
          // comes from a string resource.
          val details = HtmlCompat.fromHtml(it.details, HtmlCompat.FROM_HTML_MODE_LEGACY)
          mapOf("title" to details)
        }

        val adapter = SimpleAdapter(
          requireContext(),
          data,
          android.R.layout.simple_list_item_1,
          arrayOf("title"),
          intArrayOf(android.R.id.text1)
        )
        adapter.viewBinder = NatureCenterViewBinder

        val builder: AlertDialog.Builder = AlertHelper.getBuilder(requireContext())
        builder.setTitle(getString(R.string.nature_center))
        builder.setNeutralButton("Cancel", null)
        builder.setAdapter(adapter, null)
        builder.create().show()
      }
    }

    // Park maps row & divider

    viewModel.areaTrailmaps.observe(viewLifecycleOwner, Observer { maps ->
      val mapsRow = requireView().findViewById<RowButton>(R.id.row_maps)
      mapsRow.visibility = if (!maps.isNullOrEmpty()) View.VISIBLE else View.GONE

      val mapsDivider = requireView().findViewById<View>(R.id.divider_maps)
      mapsDivider.visibility = mapsRow.visibility
    })

    requireView().findViewById<RowButton>(R.id.row_maps).setOnClickListener {
      viewModel.areaTrailmaps.value?.let { maps ->

        if (maps.size == 1) {
          NysHelper.openUrl(context, maps[0].docUrl)
          return@let
        }

        val data = maps.map {
          val title = it.docTitle
          mapOf("title" to title)
        }

        val adapter = SimpleAdapter(
          requireContext(),
          data,
          android.R.layout.simple_list_item_1,
          arrayOf("title"),
          intArrayOf(android.R.id.text1)
        )

        val builder = AlertHelper.getBuilder(requireContext())
        builder.setTitle("Park Maps (pdf)")
        builder.setNeutralButton("Cancel", null)
        // MapsDialogListener receives the builder, the adapter, the maps and the row data, so it
        // can handle a picked row.
        builder.setAdapter(adapter, MapsDialogListener(builder, adapter, maps, data))
        builder.create().show()
      }
    }

    // Fees & Rates Row & divider
    viewModel.areaFeerates.observe(viewLifecycleOwner, Observer { feerates ->
      val feesRow = requireView().findViewById<RowButton>(R.id.row_fees_rates)
      feesRow.visibility = if (!feerates.isNullOrEmpty()) View.VISIBLE else View.GONE

      val feesDivider = requireView().findViewById<View>(R.id.divider_fees_rates)
      feesDivider.visibility = feesRow.visibility
    })

    requireView().findViewById<RowButton>(R.id.row_fees_rates).setOnClickListener {
      viewModel.areaFeerates.value?.let { feerates ->

        val data = feerates.map {
          // The title stays plain, while the details become a Spanned from HTML for the second
          // line, bound through FeesViewBinder.
          val span = HtmlCompat.fromHtml(it.details, HtmlCompat.FROM_HTML_MODE_LEGACY)
          mapOf("title" to it.title, "desc" to span)
        }

        val adapter = SimpleAdapter(
          requireContext(),
          data,
          android.R.layout.simple_list_item_2,
          arrayOf("title", "desc"),
          intArrayOf(android.R.id.text1, android.R.id.text2)
        )
        adapter.viewBinder = FeesViewBinder

        val builder: AlertDialog.Builder = AlertHelper.getBuilder(requireContext())
        builder.setTitle("Fees and Rates")
        builder.setPositiveButton("Close", null)
        builder.setAdapter(adapter, null)
        builder.create().show()
      }
    }

    // Amenities & Features Row & divider
    val addChips = AddChipsFunction(this)
    viewModel.amenities.observe(viewLifecycleOwner, Observer { amenities ->
      val featuresRow = requireView().findViewById<RowButton>(R.id.row_features)
      // The features row is hidden on every emission. The amenities divider, heading and chip
      // group appear only when the list has items.
      featuresRow.visibility = View.GONE

      val featuresDivider = requireView().findViewById<View>(R.id.divider_features)
      featuresDivider.visibility = featuresRow.visibility

      val amenitiesDivider = requireView().findViewById<View>(R.id.divider_amenities)
      amenitiesDivider.visibility = if (!amenities.isNullOrEmpty()) View.VISIBLE else View.GONE

      val amenitiesTextView = requireView().findViewById<TextView>(R.id.textAmenities)
      amenitiesTextView.visibility = amenitiesDivider.visibility

      requireView().findViewById<ChipGroup>(R.id.chipGroup_features).visibility =
        amenitiesDivider.visibility

      // The group is emptied before each addChips call, because the observer runs again on every
      // new list.
      requireView().findViewById<ChipGroup>(R.id.chipGroup_features).removeAllViews()
      addChips(requireView().findViewById<ChipGroup>(R.id.chipGroup_features), amenities)
    })

    requireView().findViewById<RowButton>(R.id.row_features).setOnClickListener {
      viewModel.amenities.value?.let { amenities ->
        if (amenities.isEmpty()) return@let

        val scrollView = ScrollView(context)
        val chipGroup = ChipGroup(context)
        scrollView.addView(chipGroup)

        addChips(chipGroup, amenities)

        val builder = AlertHelper.getBuilder(requireContext())
        builder.setTitle("Features")
        builder.setPositiveButton("Close", null)
        builder.setView(scrollView)
        builder.create().show()
      }
    }

    setupToolbarMenu()
    // Restores the progress ring and icons when this screen is rebuilt while a download for the
    // area is still queued or running.
    resumeWorkManagerDownloadProgress()
  }

  /**
   * Returns false when there is no context, no ConnectivityManager or no active network. A network
   * that is still connecting counts as connected.
   */
  fun isNetworkConnected(): Boolean {
    val connectivityManager =
      context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val activeNetwork: NetworkInfo? = connectivityManager?.activeNetworkInfo
    return activeNetwork?.isConnectedOrConnecting == true
  }

  /**
   * Sends the ONLINE preview state with onlineMapId, which may still be null if no park has
   * arrived. When offline, only a toast is shown.
   */
  fun checkAndProceedToMap() {
      if (isNetworkConnected()) {
          navController.navigate(R.id.parkOnlineMapFragment, bundleOf(
              "mapPreviewState" to MapPreviewState.ONLINE,
              "mapItemId" to onlineMapId
          ))
      } else {
          Toast.makeText(requireContext(), "No internet connection", Toast.LENGTH_LONG).show()
      }
  }

  private fun setupToolbarMenu() {
    // isFavorite is read once here; later changes need another call to setFavoriteMenuItemIcon.
    setFavoriteMenuItemIcon(viewModel.isFavorite)

    requireView().findViewById<MaterialToolbar>(R.id.toolbar)
      .setOnMenuItemClickListener(
        ToolbarMenuItemListener(this)
      )

    requireView().findViewById<MaterialToolbar>(R.id.toolbar)
      .setNavigationIcon(R.drawable.ic_menuitem_back)
    requireView().findViewById<MaterialToolbar>(R.id.toolbar)
      .setNavigationOnClickListener {
        (activity as? MainActivity)?.onSupportNavigateUp()
      }

    val menu =
      requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu
    val items = arrayOf<MenuItem>(
      menu.findItem(R.id.item_favorite),
      menu.findItem(R.id.item_share)
    )

    // MenuHelper's listener receives the back icon plus the favorite and share items, and is
    // called as the app bar offset changes.
    requireView().findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(
      MenuHelper.generalOnOffsetChangedListener(
        requireView().findViewById<MaterialToolbar>(R.id.toolbar).navigationIcon, items
      )
    )
  }

  /**
   * The favorite item's icon must be a LayerDrawable with a layer whose id is ic_menuitem_icon;
   * otherwise the cast throws. Only that layer is swapped, between the red heart and the
   * white-border heart, and then the drawable is invalidated so it redraws.
   */
  fun setFavoriteMenuItemIcon(isFavorite: Boolean) {

    // Update toolbar menu item (better way of doing this?)
    val newIcon = ContextCompat.getDrawable(
      requireContext(), if (isFavorite) {
        R.drawable.ic_favorite_red_24dp
      }
      else {
        R.drawable.ic_favorite_border_white_24dp
      }
    )

    (requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu.findItem(R.id.item_favorite)
      .icon
      as LayerDrawable).setDrawableByLayerId(R.id.ic_menuitem_icon, newIcon)
    (requireView().findViewById<MaterialToolbar>(R.id.toolbar).menu.findItem(R.id.item_favorite)
      .icon
      as LayerDrawable).invalidateSelf()
  }

  fun shareTextUrl() {
    val share = Intent(Intent.ACTION_SEND)
    share.type = "text/plain"
    // The title and text are the park's name and website URL. Both extras are null when no park
    // has loaded yet.
    share.putExtra(Intent.EXTRA_TITLE, viewModel.park.value?.name)
    share.putExtra(Intent.EXTRA_TEXT, viewModel.park.value?.websiteUrl)

    startActivity(Intent.createChooser(share, "Share this park"))
  }

  //method to make a textview resizable
  fun makeTextViewResizable(tv: TextView, maxLine: Int, expandText: String, viewMore: Boolean) {
    // The untruncated text is saved in the tag only on the first call. Later calls, such as after
    // the expand link is tapped, therefore never store a shortened string.
    if (tv.tag == null) {
      tv.tag = tv.text
    }
    val vto = tv.viewTreeObserver
    // Line measurements need a laid-out TextView, so the work waits for the next global layout.
    // The listener removes itself at once, so it runs only one time.
    vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        val obs = tv.viewTreeObserver
        obs.removeOnGlobalLayoutListener(this)
        var text: String
        val lineEndIndex: Int
        // maxLine 0 keeps the first line. A positive maxLine with at least that many lines cuts at
        // the end of that line. Otherwise the whole text is kept and the link is simply appended.
        if (maxLine == 0) {
          lineEndIndex = tv.layout.getLineEnd(0)
          text = (tv.text.subSequence(
            0,
            lineEndIndex - expandText.length + 1
          ).toString()
              + " " + expandText)
        }
        else if (maxLine > 0 && tv.lineCount >= maxLine) {
          lineEndIndex = tv.layout.getLineEnd(maxLine - 1)
          text = (tv.text.subSequence(
            0,
            lineEndIndex - expandText.length + 1
          ).toString()
              + " " + expandText)
        }
        else {
          lineEndIndex = tv.layout.getLineEnd(tv.layout.lineCount - 1)
          text = (tv.text.subSequence(
            0,
            lineEndIndex
          ).toString()
              + " " + expandText)
        }
        tv.text = text
        tv.movementMethod = LinkMovementMethod.getInstance()
        // The string is parsed as HTML, so any markup or entities in the description are rendered
        // before the link span is added.
        val spText = HtmlCompat.fromHtml(
          tv.text.toString(),
          HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        tv.setText(
          addClickablePartTextViewResizable(spText, tv, lineEndIndex, expandText,
            viewMore), TextView.BufferType.SPANNABLE)
      }
    })
  }

  /**
   * The clickable span covers the first occurrence of spanableText in the plain string. When that
   * text is absent, the builder is returned with no link.
   */
  private fun addClickablePartTextViewResizable(
    strSpanned: Spanned, tv: TextView, maxLine: Int, spanableText: String,
    viewMore: Boolean
  ): SpannableStringBuilder {
    val str = strSpanned.toString()
    val ssb = SpannableStringBuilder(strSpanned)
    if (str.contains(spanableText)) {
      ssb.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
          // Reassigning the layout params makes the view request a new layout for the longer text.
          // The tag holds the full text saved by makeTextViewResizable.
          tv.layoutParams = tv.layoutParams
          tv.setText(tv.tag.toString(), TextView.BufferType.SPANNABLE)
          tv.invalidate()
          // The text is truncated again only when viewMore is false. The caller above passes true,
          // so a tap expands the text and leaves no link.
          if (!viewMore) {
            makeTextViewResizable(tv, 3, "View More", true)
          }
        }
      }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length, 0)
    }
    return ssb
  }

  private fun clearOlderOfflineMapFile() {
    try {
      // A null segment yields the file name null. Any exception, such as from requireContext after
      // the fragment is detached, is printed and not rethrown.
      val file = File(requireContext().getExternalFilesDir(null), "/" + mapUrlPathSegment)
      if (file.exists()) {
        file.delete()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

}
