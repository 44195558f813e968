/*
 * Runs the park search tab. User actions on the sort chip, the region and amenity pickers, the
 * filter chips and the SearchView go into the activity-scoped ParksViewModel through setFilter and
 * setSortType. Observers of areaSummaries, sortType and parkFilter then push the resulting state
 * back into the results list, the sort icon and the chip row. The region picker pairs a
 * RecyclerView with a WebView map, and both sides change selection through
 * setRegionOnEventChanged. regionList and regionsAdapter exist only after createRegionsDialog has
 * run, so any code that touches them must follow that call.
 */
package gov.ny.its.nysparks.ui.search

import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.adapters.AreaSummaryAdapter
import gov.ny.its.nysparks.adapters.RegionsAdapter
import gov.ny.its.nysparks.data.entity.AmenityEntity
import gov.ny.its.nysparks.data.entity.RegionEntity
import gov.ny.its.nysparks.data.entity.RegionList
import gov.ny.its.nysparks.ui.sharedviewmodels.ParkFilter
import gov.ny.its.nysparks.ui.sharedviewmodels.ParksViewModel
import gov.ny.its.nysparks.ui.sharedviewmodels.ParksViewModelFactory
import gov.ny.its.nysparks.ui.sharedviewmodels.SortType
import gov.ny.its.nysparks.utilities.AlertHelper
import gov.ny.its.nysparks.utilities.dpToPx
import gov.ny.its.nysparks.views.CustomLinearLayoutManager

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * The search tab
 */
class SearchFragment: Fragment(R.layout.fragment_search), KodeinAware {

    /**
     * The injector comes from the nearest Kodein container, and the factory is resolved from it on
     * first use.
     */
    override val kodein by closestKodein()
    private val parksViewModelFactory by instance<ParksViewModelFactory>()
    /**
     * activityViewModels scopes the model to the host activity, so other fragments of that
     * activity share the same filter, sort and favourites.
     */
    internal val viewModel by activityViewModels<ParksViewModel>{parksViewModelFactory}

    /**
     * This list is rebuilt from viewModel.regions on every createRegionsDialog call. Its
     * isSelected flags are the one selection state that the list rows, the map and the Done button
     * all read. Reading it before the first dialog is built throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var regionList: ArrayList<RegionList>
    internal lateinit var regionsAdapter: RegionsAdapter
    internal var didCloseFilterChip: Boolean = false

    /**
     * requireView() in bindUI needs the view, which already exists when onActivityCreated runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindUI()
    }



    private fun bindUI() {
     viewModel.let {

         // A filter of another ParkFilter kind is reset with setFilter(null, null, null) before
         // the chips and the search text below read it. A null filter is reset the same way.
         if(viewModel.parkFilter.value !is ParkFilter.SearchParams){
             viewModel.setFilter(null, null, null)
         }

         //Create an adapter and attach it to the recycler view
         val areaSummaryAdapter = AreaSummaryAdapter({areaSummary, _ ->
             viewModel.setFavorite(areaSummary.areaId, !viewModel.getFavList().contains(areaSummary.areaId))
         }, type = AreaSummaryAdapter.AreaSummaryType.Normal)

         // The list and the AreaSummaryObserver registered below share this single layout manager
         // instance.
         val layoutManager = CustomLinearLayoutManager(context)
         val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
             adapter = areaSummaryAdapter
             this.layoutManager = layoutManager
         }

         //Observe the data feed from the view model and assign the data to the adapter
         viewModel.areaSummaries.observe(viewLifecycleOwner, AreaSummaryObserver(this@SearchFragment, areaSummaryAdapter, layoutManager))
         // These two observers only log. Both dialog builders and the parkFilter observer read
         // regions.value and amenities.value directly, so they see nothing until those values
         // arrive.
         viewModel.regions.observe(viewLifecycleOwner, Observer {
             Log.v(SearchFragment::class.java.simpleName, "Observing regions")
         })
         viewModel.amenities.observe(viewLifecycleOwner, Observer {
             Log.v(SearchFragment::class.java.simpleName, "Observing amenities")
         })
         // The chip icon follows the sort type. A null sort type leaves the current icon
         // unchanged.
         viewModel.sortType.observe(viewLifecycleOwner, Observer {
             if (it != null) {
                 requireView().findViewById<Chip>(R.id.chipSort)
                     .chipIcon =
                     ContextCompat.getDrawable(requireContext(), when (it) {
                         SortType.Alpha -> android.R.drawable.ic_menu_sort_alphabetically
                         SortType.Location -> android.R.drawable.ic_menu_mylocation
                     })
             }
         })
         requireView().findViewById<Chip>(R.id.chipSort).setOnClickListener {
             // A null sort type counts as Location, so the first tap switches to Alpha.
             val sortType = viewModel.sortType.value?:SortType.Location
             val newSort = when (sortType) {

                 SortType.Alpha -> SortType.Location
                 SortType.Location -> SortType.Alpha
             }
             requireView().findViewById<SearchView>(R.id.searchView)?.run {
                // Hide keyboard if showing
                clearFocus()
             }
             viewModel.setSortType(newSort)
             // The previous toast is cancelled so that quick taps don't queue messages. The text
             // uses the enum name, for example "Sort by Alpha".
             sortToast?.cancel()
             sortToast = Toast.makeText(context, "Sort by $newSort", Toast.LENGTH_SHORT)
             sortToast?.show()
         }

         requireView().findViewById<Chip>(R.id.chipRegion).setOnClickListener {
             requireView().findViewById<SearchView>(R.id.searchView)?.run {
                 // Hide keyboard if showing
                 clearFocus()
             }
            // createRegionsDialog returns null until regions have loaded, so until then a tap only
            // clears focus.
            createRegionsDialog()?.show()
         }

         requireView().findViewById<Chip>(R.id.chipAmenity).setOnClickListener {
             requireView().findViewById<SearchView>(R.id.searchView)?.run {
                 // Hide keyboard if showing
                 clearFocus()
             }
             // Returns null while amenities are unloaded, in the same way as the region chip.
             createAmenitiesDialog()?.show()
         }

         // Chips are rebuilt only for a SearchParams or null filter. Any other filter kind leaves
         // the chip row as it is. Ids are matched against the loaded entities, so regionIds [3, 5]
         // show chips for the regions with those ids. If regions haven't loaded yet, no region
         // chips appear.
         viewModel.parkFilter.observe(viewLifecycleOwner, Observer {
             if (it==null || it is ParkFilter.SearchParams) {
                 val searchParams = it as? ParkFilter.SearchParams
                 val selectedRegions = searchParams?.regionIds?.let { regionIds ->
                     viewModel.regions.value?.filter { regionIds.contains(it.regionId) }
                 }
                 val selectedAmenities = searchParams?.amenityIds?.let {amenityIds->
                         viewModel.amenities.value?.filter { amenityIds.contains(it.amenityId) }
                 }
                 setFilterChips(selectedRegions, selectedAmenities)
             }
        })


         // Getting the 'search' service
         val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
         // Getting the SearchView
         val searchView = requireView().findViewById<SearchView>(R.id.searchView)
         // Setting the 'search' service info to the SearchView
         searchView?.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))

         // The saved text is restored before the listener below is attached, so restoring it
         // doesn't call setFilter again. submit=false keeps it from firing a search.
         val currentSearchText = viewModel.parkFilter.value?.asSearchParams()?.searchText
            if (currentSearchText!=null){
                requireView().findViewById<SearchView>(R.id.searchView)?.setQuery(currentSearchText, false)
            }

         requireView().findViewById<SearchView>(R.id.searchView)?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
             override fun onQueryTextChange(newText: String): Boolean {
                 // Each keystroke, deletions included, updates the text part of the filter.
                 // Returning false keeps the SearchView's default handling.
                 viewModel.setFilter(newText)
                 return false
             }
             override fun onQueryTextSubmit(query: String): Boolean {
                 requireView().findViewById<SearchView>(R.id.searchView)?.run {
                     // Hide keyboard if showing
                     clearFocus()
                 }
                 // Returning false lets the SearchView carry out its default submit action as well
                 // as hiding the keyboard.
                 return false
             }
         })
     }
    }

    /**
     * Holds the last sort toast across clicks so the next click can cancel it.
     */
    private var sortToast: Toast? = null

    private fun createAmenitiesDialog(): AlertDialog? {
        val categories = viewModel.amenities.value?: return null
        val categoryOptions = categories.map { it.name }
        // Indices are found by matching the current filter's amenity ids. With amenities [A, B, C]
        // and only B's id in the filter, preselected is [1]. A null filter gives an empty list.
        val preselected = categories.filter {
            viewModel.parkFilter.value?.asSearchParams()?.amenityIds?.contains(it.amenityId)?:false
        }.map { categories.indexOf(it) }.toMutableList()
        return AlertHelper.createMultiSelectPickerAlert(requireContext(), "Select Amenities", categoryOptions, preselected){ _, _ ->
            val selectedAmenities = preselected.map { categories[it] }
            Log.i(SearchFragment::class.java.simpleName, "Selected amenities ${selectedAmenities.map { it.name }}")
            // Only the amenity ids are passed, as a named argument.
            viewModel.setFilter(amenityIds = selectedAmenities.map { it.amenityId })
        }
    }

    /**
     * Not using AlertHelper for regions because we need to display a custom view
     */
    private fun createRegionsDialog(): AlertDialog? {
        // Returns null while the regions LiveData has no value.
        val regions = viewModel.regions.value?:return null
        val regionNames = regions.map { it.name }
        // Every entry starts unselected, including preselected ones. Their selection is applied
        // only once the map page finishes loading.
        regionList = ArrayList()
        regions.forEach {
            regionList.add(RegionList(regionID = it.regionId, regionName =  it.name, isSelected =  false))
        }

        // These are indices into regions, which match regionList because both follow the same
        // order.
        val preselected = regions.filter {
            viewModel.parkFilter.value?.asSearchParams()?.regionIds.let { ids->
                ids?.contains(it.regionId)?:false
            }
        }.map { regions.indexOf(it) }.toMutableList()

        val dialogView: View = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_select_region, null)
        val webView: WebView = dialogView.findViewById(R.id.web_view)
        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recycler_view)
        //Create an adapter and attach it to the recycler view
        regionsAdapter = RegionsAdapter({ regionItem ->
            setRegionOnEventChanged(regionItem, webView)
        }, regionList

        )
        // Row taps go through setRegionOnEventChanged, which keeps the list and the map in step.
        recyclerView.adapter = regionsAdapter
        // Nested scrolling is turned off, so the list doesn't take part in scrolling with its
        // parent.
        recyclerView.isNestedScrollingEnabled = false

        // loads the custom HTML to display SVG
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        // JavaScript must be on for the page's script and for the javascript: highlight calls. The
        // bridge is exposed to the page as callbackHandler.
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(JavaScriptNativeBridge(requireContext()), "callbackHandler")
        webView.loadUrl("file:///android_res/raw/regionmap_svg.html")
        webView.webViewClient = object : WebViewClient() {
            // Every navigation is loaded back into this same WebView rather than handed to another
            // app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                url?.let { view.loadUrl(it) }
                return true
            }
            // Only the page's jQuery script is answered from the raw resource; the page and its
            // other resources load as usual.
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                if (request?.url?.lastPathSegment?.contains("jquery") != true) return null
                return WebResourceResponse("text/javascript", "UTF-8", resources.openRawResource(R.raw.jquery_3_3_1_min))
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // Each preselected entry is toggled from false to true and highlighted on the map.
                // This runs on every finished page load.
                preselected.forEach {
                    setRegionOnEventChanged(regionList[it], webView)
                }
            }

        }
        val msgTV = dialogView.findViewById<AppCompatTextView>(R.id.read_more_tv)
        // " or Read More" is appended so that makeLinks can find that phrase and make it
        // clickable.
        msgTV.text = HtmlCompat.fromHtml(msgTV.context.getString(R.string.text_dec_description_short) + " or Read More", HtmlCompat.FROM_HTML_MODE_LEGACY)
        msgTV.movementMethod = LinkMovementMethod.getInstance()
        // The padding is 16dp horizontally and 8dp vertically, converted to pixels for this
        // display.
        msgTV.setPadding(16.dpToPx(msgTV.context), 8.dpToPx(msgTV.context), 16.dpToPx(msgTV.context), 8.dpToPx(msgTV.context))
        makeLinks(msgTV, Pair("Read More", ReadMoreClickListener(msgTV,this@SearchFragment)))

        // Build the dialog
        return createMultiSelectPickerAlert(dialogView, requireContext(), "Select Regions") {_, _ ->
            viewModel.setFilter(regionIds = regionList.filter { it.isSelected }.map { it.regionID })
        }
    }

    /**
     * This method is invoked on selection or unselection of the region in list or svg
     */
    private fun setRegionOnEventChanged(regionItem: RegionList, webView: WebView){
        // Selection is flipped from the passed item's state. The entry in regionList with the same
        // id gets the opposite value. For example, id 4 going from false to true sends
        // javascript:highlightRegionById('4') to the map.
        val selected = regionItem.isSelected
        val changedItem = regionList.firstOrNull {
            it.regionID == regionItem.regionID }
        changedItem?.isSelected = !selected
        // Rebinds every row, because the changed position isn't tracked.
        regionsAdapter.notifyDataSetChanged()
        webView.loadUrl("javascript:highlightRegionById('${regionItem.regionID}')")
    }

    /**
     * Builds the dialog around a custom view. It is not cancelable by default, so only Done or
     * Cancel closes it.
     */
    private fun createMultiSelectPickerAlert(
        view: View,
        context: Context,
        title: String,
        cancelable: Boolean = false,
        cancelButton: Boolean = true,
        positiveButtonTitle: String = "Done",
        selectionCallback: ((dialog: DialogInterface?, which:Int) -> Unit)? = null): AlertDialog {

        return AlertHelper.getBuilder(context).apply {
            setTitle(title)
            setView(view)
            setCancelable(cancelable)
            // Done gets a listener only when a callback is given. In both cases pressing it
            // dismisses the dialog.
            setPositiveButton(positiveButtonTitle, selectionCallback?.let { callback -> DialogInterface.OnClickListener { dialog, which -> callback(dialog,which) } } )
            if (cancelButton)
                // A null listener means Cancel only dismisses the dialog, and the filter stays
                // unchanged.
                setNeutralButton("Cancel", null)
        }.create()
    }



    /**
     * The constructor's context parameter is not kept. Inside postMessage, context refers to the
     * fragment's context, so a detached fragment makes the !! throw.
     */
    inner class JavaScriptNativeBridge(context: Context) {
        /**
         * Exposes the enclosing fragment to code that receives the bridge.
         */
        internal val fragment get() = this@SearchFragment
        /**
         * This method is used for calling from JS
         */
        @JavascriptInterface
        fun postMessage(value: String) {
            println("From web: $value")
            // JavascriptInterface methods run on a WebView background thread, so the work is
            // posted to the main looper.
            Handler(context!!.mainLooper).post(PostMessageRunnable(this, value))
        }

    }

    /**
     * Turns each given substring of the text into a clickable link.
     */
    private fun makeLinks(textView: TextView, vararg links: Pair<String, View.OnClickListener>) {
        val spannableString = SpannableString(textView.text)
        for (link in links) {
            val clickableSpan = LinkSpan(link)
            // Only the first occurrence is linked. The substring must be present, because a
            // missing one gives -1 and setSpan then throws.
            val startIndexOfLink = textView.text.toString().indexOf(link.first)
            spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // LinkMovementMethod is required for the ClickableSpan to get touch events.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }


    private fun setFilterChips(regions: List<RegionEntity>?, amenities: List<AmenityEntity>?) {
        // One chip factory is shared by every chip and passed to each close listener.
        val createChip = FilterChipFactory(this)
        // The group is emptied first, so repeated filter updates don't add duplicate chips. Region
        // chips come before amenity chips.
        requireView().findViewById<ChipGroup>(R.id.chipGroup_selectedFilters).removeAllViews()
        regions?.forEach{
            val chip = createChip()
            chip.text = it.name
            chip.setOnCloseIconClickListener(FilterChipCloseListener(it, this, createChip))
            requireView().findViewById<ChipGroup>(R.id.chipGroup_selectedFilters).addView(chip)
        }
        amenities?.forEach {
            val chip = createChip()
            chip.text = it.name
            chip.setOnCloseIconClickListener(FilterChipCloseListener(it, this, createChip))
            requireView().findViewById<ChipGroup>(R.id.chipGroup_selectedFilters).addView(chip)
        }
    }

    /**
     * This is not a Fragment callback, so it runs only when called directly. A missing extra is
     * logged as the text "null".
     */
    fun onNewIntent(intent: Intent?) {
        // Log search query
        val query:String = intent?.getStringExtra(SearchManager.QUERY).toString()
        Log.i(
            SearchFragment::class.java.simpleName,
            "onNewIntent: $query"
        )
    }

}
