/*
 * Lists the offline maps recorded in shared preferences, shows their summed size in the subtitle,
 * and lets the user delete one after confirming. A row's delete click stores the item in
 * deletableItem and opens the dialog. The positive button then calls deleteMap, which reads that
 * same field. Deleting removes the map's file first and touches the stored entry only when that
 * succeeds; the list and subtitle are then rebuilt from preferences.
 */
package gov.ny.its.nysparks.ui.info

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.adapters.OfflineMapManagerAdapter
import java.io.File

class OfflineMapManagerFragment : Fragment(R.layout.fragment_offline_map_manager) {

    private var deleteDialog: AlertDialog? = null
    private var adapter: OfflineMapManagerAdapter? = null
    /**
     * Set by the row click before the dialog opens, so deleteMap acts on the last item whose
     * delete was tapped; it stays set after deletion.
     */
    private var deletableItem: OfflineMapItem? = null
    /**
     * Total of the listed maps' offlineMapSize values, recomputed from zero on every subtitle
     * update.
     */
    private var size: Long = 0


    /**
     * Only the positive button deletes; anything else just closes the dialog.
     */
    private val deleteDialogListener = DialogInterface.OnClickListener { dialog, id ->
        when (id) {
            DialogInterface.BUTTON_POSITIVE -> {
                deleteMap()
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }

    private val onDeleteClickListener =
        object : OnDeleteClickListener {
            override fun onDeleteClick(item: OfflineMapItem) {
                deletableItem = item
                showDeleteDialog()
            }
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // bindUI looks up views through requireView, so it must run only once the fragment's view
        // exists.
        bindUI()
    }

    private fun bindUI() {
        requireView().findViewById<MaterialToolbar>(R.id.toolbar).apply {
            title = getString(R.string.offline_trail_map_manager)
            setNavigationOnClickListener {
                findNavController().popBackStack()
            }
        }

        requireView().findViewById<TextView>(R.id.offline_trial_map_subtitle).apply {
            // Shows zero until a stored list is found below; with nothing stored, the subtitle
            // keeps this value and the adapter gets no list.
            text = requireContext().getString(R.string.offline_trail_map_manager_description, 0)
        }


        adapter = OfflineMapManagerAdapter(onDeleteClickListener)


        requireContext()?.let {
            val itemList =
                OfflineSharedPrefUtils.getOfflineMapItems(requireContext())?.values?.toList()


            itemList?.let { list ->
                adapter?.submitList(list)
                val description =
                    requireView().findViewById<TextView>(R.id.offline_trial_map_subtitle)
                updateDescription(list, description)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerViewOfflineMaps).apply {
            this.adapter = this@OfflineMapManagerFragment.adapter
        }

    }

    interface OnDeleteClickListener {
        fun onDeleteClick(item: OfflineMapItem)
    }

    private fun deleteMap() {

        deletableItem?.let {
            //Delete map's local file.
            val root: File? = requireContext().getExternalFilesDir(null)
            val mapFile = File(root, "/" + it.offlineMapAreaId)
            // If the file cannot be deleted, the preference entry, the list and the subtitle are
            // left unchanged.
            if (mapFile.delete()) {
                // Stored entries are keyed by the Int area id used when saving.
                OfflineSharedPrefUtils.deleteOfflineMapInfo(
                    requireContext(),
                    it.offlineMapAreaId
                )

                val itemList =
                    OfflineSharedPrefUtils.getOfflineMapItems(requireContext())?.values?.toList()

                // Reloading from preferences, rather than removing the row locally, keeps the list
                // matching what is stored.
                adapter?.submitList(itemList)

                itemList?.let { list ->
                    val description =
                        requireView().findViewById<TextView>(R.id.offline_trial_map_subtitle)
                    updateDescription(list, description)
                }
            }
        }
    }

    private fun updateDescription(itemList: List<OfflineMapItem>, descriptionView: TextView?) {

        // The reset is needed because size is a field; without it each refresh would add onto the
        // previous total. For example, sizes 120, null and 30 give 150, since null counts as 0.
        size = 0

        itemList.forEach {
            size += it.offlineMapSize ?: 0L
        }
        descriptionView?.text =
            requireContext().getString(R.string.offline_trail_map_manager_description, size)
    }

    fun showDeleteDialog() {
        // The message is formatted with the pending item's size, and a new dialog object is built
        // on every call.
        deleteDialog =
            MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialog).setTitle(
                getString(R.string.offline_trail_map_manager_dialog_title)
            )
                .setMessage(
                    requireContext().getString(
                        R.string.offline_trail_map_manager_dialog_description,
                        deletableItem?.offlineMapSize
                    )
                )
                .setPositiveButton("DELETE", deleteDialogListener)
                .setNegativeButton("CANCEL", deleteDialogListener)
                .create()

        // Button colours are set after show() because the dialog's buttons are only available once
        // it has been shown.
        deleteDialog?.show()
        deleteDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(Color.WHITE)
        deleteDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(Color.WHITE)
    }
}
