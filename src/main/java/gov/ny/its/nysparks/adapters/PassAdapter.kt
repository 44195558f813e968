/*
 * Shows pass records in a RecyclerView list. ListAdapter diffs each submitted list with
 * PassDiffCallback, so only changed rows are rebound. onCreateViewHolder builds rows through
 * PassViewHolder.create, and onBindViewHolder hands each PassEntity to bind. bind fills in the
 * pass number, the expiry date and a colored status. It also makes the pass image navigate to the
 * QR display for that pass number.
 */
package gov.ny.its.nysparks.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.data.entity.PassEntity
import gov.ny.its.nysparks.ui.wallet.WalletFragmentDirections
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 *
 * Simple adapter binding pass items: enhanced view
 */
class PassAdapter :
  ListAdapter<PassEntity, RecyclerView.ViewHolder>(PassDiffCallback()) {

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    return PassViewHolder.create(parent)
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    // The cast holds because onCreateViewHolder only ever creates PassViewHolder; a null item is
    // skipped and the row keeps its old contents.
    getItem(position)?.also {
      (holder as PassViewHolder).bind(it)
    }
  }

  /**
   * Provides public classes to bind adapter views
   */
  class PassViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    private val textPassId: TextView = root.findViewById(R.id.text_passid)
    private val textExpDate: TextView = root.findViewById(R.id.textExpDate)
    private val textStatus: TextView = root.findViewById(R.id.textStatus)
    private val imagePass: ImageView = root.findViewById(R.id.image_pass)

    /**
     *
     * Binds textviews as needed
     *
     * @param item
     */
    fun bind(item: PassEntity) {
      textPassId.text = item.passNumber
      // Inside this block, this is the nullable expiry date, so a missing date prints "Exp date:
      // Unknown".
      with(item.expDate) {
        textExpDate.text =
          "Exp date: " + (this?.format(
            DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
          ) ?: "Unknown")
        // Checks run in order, so expiry wins over validity: an expDate of yesterday with isValid
        // true shows "Expired". A date today or later uses isValid, and a null date or null
        // isValid shows an empty status.
        textStatus.text =
          if (this == null) ""
          else if (isBefore(LocalDate.now())) "Expired"
          else if (item.isValid == false) "Invalid"
          else if (item.isValid == true) "Valid"
          else ""

        // The color is picked by matching the status text just set, so any change to those strings
        // must be made here too, or the row falls back to the default color.
        textStatus.setTextColor(
          ContextCompat.getColor(
            textStatus.context,
            when (textStatus.text) {
              "Invalid" -> R.color.colorMaterialRed
              "Valid" -> R.color.colorMaterialLightGreen
              "Expired" -> R.color.colorMaterialRed
              else -> R.color.colorTextHighEmphasis
            }
          )
        )

        // The listener is replaced on every bind, so a recycled row always opens the QR screen for
        // its current pass.
        imagePass.setOnClickListener {
          val directions =
            WalletFragmentDirections.actionDisplayqr(passNumber = item.passNumber)
          itemView.findNavController().navigate(directions)
        }
      }
    }

    companion object {
      /**
       *
       * Return passviewholder from parent container
       *
       * @param parent
       * @return PassViewHolder
       */
      fun create(parent: ViewGroup): PassViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.item_pass, parent, false)
        return PassViewHolder(view)
      }
    }
  }

  private class PassDiffCallback : DiffUtil.ItemCallback<PassEntity>() {
    override fun areItemsTheSame(
      oldItem: PassEntity,
      newItem: PassEntity
    ): Boolean {
      // Identity is passId alone, so a pass whose other fields change is updated in place rather
      // than removed and reinserted.
      return oldItem.passId == newItem.passId
    }

    /**
     *
     * Compare objects at diff positions will true/false
     *
     * @param oldItem
     * @param newItem
     * @return true if both items are equal
     */
    override fun areContentsTheSame(
      oldItem: PassEntity,
      newItem: PassEntity
    ): Boolean {
      // Relies on PassEntity equality; equal contents skip rebinding.
      return oldItem == newItem
    }
  }
}
