/*
 * Builds themed alert dialogs for common prompts: plain messages, confirm-with-cancel, single- and
 * multi-choice pickers, a don't-show-again prompt and the app version gate. Each factory gets its
 * builder from getBuilder, so every dialog shares one style. Each one sets the title, message and
 * buttons and returns a dialog that has not been shown, so the caller must show it. The
 * don't-show-again and version-check factories can return null, and callers must handle that. Only
 * createDontShowAgainAlert reads or writes stored preferences, a boolean in the file named
 * sharedPrefs.
 */
package gov.ny.its.nysparks.utilities

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import gov.ny.its.nysparks.R
import gov.ny.its.nysparks.network.mobile_details.VersionCheckResponse

class AlertHelper {
    /**
     * Stored keys for createDontShowAgainAlert; pass key as its dontShowId so each prompt's flag
     * lives under a fixed preference name.
     */
    enum class DontShow(val key: String) {
        FAVORITE("DONTSHOW-FavoritePrompt")
    }

    companion object {
        /** The alert dialog builder with common theme */
        fun getBuilder(context: Context): MaterialAlertDialogBuilder {
            // R.style.AlertDialog is applied to the dialog from every factory below, so changing
            // it restyles all of them.
            return MaterialAlertDialogBuilder(context, R.style.AlertDialog)
        }

        /** An alert with a single message and an Ok button (dismiss by default) */
        fun createSimpleAlert(
            context: Context,
            title: String?,
            message: String?,
            cancelable: Boolean = false,
            buttonTitle: String = "Ok",
            buttonCallback: ((DialogInterface, Int) -> Unit)? = null
        ): AlertDialog {
            val builder = getBuilder(context)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setCancelable(cancelable)
            // A null callback still adds the button; tapping it only dismisses the dialog.
            builder.setPositiveButton(buttonTitle, buttonCallback)
            return builder.create()
        }

        /** An alert with a message and custom button (cancel button also present) */
        fun createSingleButtonAlert(
            context: Context,
            title: String?,
            message: String?,
            cancelable: Boolean = false,
            buttonTitle: String,
            buttonCallback: ((DialogInterface, Int) -> Unit)? = null
        ): AlertDialog {
            val builder = getBuilder(context)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setCancelable(cancelable)
            builder.setPositiveButton(buttonTitle, buttonCallback)
            // Cancel has no listener and only dismisses, even when cancelable is false, because
            // cancelable covers only back presses and outside taps.
            builder.setNeutralButton("Cancel", null)
            return builder.create()
        }

        /** An picker alert which calls the callback with an item selection */
        fun createPickerAlert(
            context: Context,
            title: String?,
            items: List<String?>,
            cancelable: Boolean = false,
            cancelButton: Boolean = true,
            selectionCallback: ((DialogInterface, Int) -> Unit)? = null
        ): AlertDialog {
            val builder = getBuilder(context)
            builder.setTitle(title)
            // The callback's Int is the tapped item's index into items, and choosing an item
            // dismisses the dialog.
            builder.setItems(items.toTypedArray(), selectionCallback)
            builder.setCancelable(cancelable)
            if (cancelButton) {
                builder.setNeutralButton("Cancel", null)
            }
            return builder.create()
        }

        /** An picker alert which calls the callback with an item selection */
        fun createMultiSelectPickerAlert(
            context: Context,
            title: String?,
            items: List<String>,
            selectedItems: MutableList<Int>,
            cancelable: Boolean = false,
            cancelButton: Boolean = true,
            positiveButtonTitle: String = "Done",
            selectionCallback: ((DialogInterface, Int) -> Unit)? = null
        ): AlertDialog {
            val builder = getBuilder(context)
            builder.setTitle(title)
            // Initial checks come from selectedItems by index: items of size 3 with selectedItems
            // [2] give [false, false, true]. Indices outside 0 until items.size have no effect
            // here.
            val selected = BooleanArray(items.size) { selectedItems.contains(it) }
            // Each toggle edits selectedItems in place, so the caller reads the chosen indices
            // from that same list when the positive callback fires. That callback's Int is the
            // button id, not an item index.
            builder.setMultiChoiceItems(items.toTypedArray(), selected) { _, i, b ->
                if (b) {
                    selectedItems.add(i)
                } else if (selectedItems.contains(i)) {
                    // remove on a MutableList<Int> removes the value i, not the element at
                    // position i.
                    selectedItems.remove(i)
                }
            }
            builder.setCancelable(cancelable)
            builder.setPositiveButton(positiveButtonTitle, selectionCallback)
            if (cancelButton) {
                builder.setNeutralButton("Cancel", null)
            }
            return builder.create()
        }

        /** A dont show again alert - if this alert has been previously ignored, no dialog is created and the buttonCallback is called instead */
        fun createDontShowAgainAlert(
            context: Context,
            dontShowId: String,
            title: String?,
            message: String?,
            cancelable: Boolean = true,
            buttonTitle: String = "Ok",
            buttonCallback: (() -> Unit)? = null
        ): AlertDialog? {
            // If the flag under dontShowId is already true, the dialog is skipped and the callback
            // runs at once, as if the positive button had been tapped, and null is returned.
            val sp = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
            if (sp.getBoolean(dontShowId, false)) {
                buttonCallback?.invoke()
                return null
            }

            val checkboxLayout = LinearLayout(context)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The checkbox gets an 18f margin on every side, passed through dpToPx, inside a
            // wrapper layout that serves as the dialog's custom view below the message.
            val px = 18f.dpToPx(context)
            params.setMargins(px, px, px, px)
            val box = CheckBox(context)
            box.text = "Don't show again"
            box.layoutParams = params
            checkboxLayout.addView(box)

            val builder = getBuilder(context)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setCancelable(cancelable)
            builder.setView(checkboxLayout)
            // The flag is written only when the positive button is tapped with the box checked;
            // Cancel or dismissal leaves it unset even if the box is checked. commit writes
            // synchronously before the callback runs.
            builder.setPositiveButton(buttonTitle) { _, _ ->
                if (box.isChecked) {
                    val editor = sp.edit()
                    editor.putBoolean(dontShowId, true)
                    editor.commit()
                }
                buttonCallback?.invoke()
            }
            builder.setNeutralButton("Cancel", null)
            return builder.create()
        }
        
        /** Version check alert */
        fun createVersionCheckAlert(activity: Activity, response: VersionCheckResponse) : AlertDialog? {
            // Opens the app's store listing through an ACTION_VIEW intent; the dialog and which
            // parameters exist only to match the button listener signature.
            fun openPlaystore(dialog: DialogInterface, which: Int) {
                val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=gov.ny.its.nysparks")
                )
                activity.startActivity(intent)
            }

            // Finishes the activity's task and removes it from recents.
            fun killApp(dialog: DialogInterface, which: Int) {
                activity.finishAndRemoveTask()
            }
            
            // Status picks the dialog: 0 gives none, 1 shows its message only when that message is
            // non-empty, and 2 offers the update with Cancel and can be dismissed. Both 3 and 4
            // are not cancelable and end in killApp.
            when (response.status) {
                0 -> return null //OK
                1 -> // OPTIONAL
                    if (response.message.isNotEmpty()) {
                        return createSimpleAlert(
                            activity,
                            "",
                            response.message
                        )
                    }
                2 -> // PROMPT
                    return createSingleButtonAlert(
                        activity,
                        "Update Available",
                        response.message,
                        true,
                        "Update Now",
                        buttonCallback = ::openPlaystore
                    )
                3 -> {// REQUIRED
                    val builder = getBuilder(activity)
                    builder.setTitle("Update Required")
                    builder.setMessage(response.message)
                    builder.setCancelable(false)
                    builder.setNeutralButton("Exit", ::killApp)
                    // Opens the store listing first and then finishes the task, so the app cannot
                    // be resumed without relaunching; Exit finishes the task without opening the
                    // store.
                    builder.setPositiveButton("Update Now") { d, i ->
                        openPlaystore(d, i)
                        killApp(d, i)
                    }
                    return builder.create()
                }
                // Exit is the only button and cancelable is false, so killApp is the only way out.
                4 -> return createSimpleAlert(
                        activity,
                        "App Unavailable",
                        response.message,
                        false,
                        "Exit",
                        buttonCallback = ::killApp
                    )
            }
            // Reached for status 1 with an empty message and for any status outside 0 to 4.
            return null
        }

    }
}
