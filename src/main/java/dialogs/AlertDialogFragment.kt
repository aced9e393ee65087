/*
 * Shows a titled message with one OK button through the activity's fragment manager, and runs a
 * caller's callback once the dialog goes away. show puts the title resource and the message in the
 * arguments, where onCreateDialog reads them back. It puts the callback on the instance itself.
 */
package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** A message with an OK button; the callback runs when it is dismissed. */
class AlertDialogFragment : DialogFragment() {
    /**
     * Set by show; when null, dismissal runs nothing further.
     */
    private var callback: (() -> Unit)? = null

    /**
     * With no listener, OK just dismisses the dialog, which leads to onDismiss and the callback;
     * the title is read as a string resource id.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getInt(KEY_TITLE))
            .setMessage(requireArguments().getString(KEY_MESSAGE))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.invoke()
    }

    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_MESSAGE = "KEY_MESSAGE"

        fun show(activity: FragmentActivity, @StringRes title: Int, message: String, callback: () -> Unit) {
            val fragment = AlertDialogFragment()
            fragment.arguments = Bundle().apply {
                putInt(KEY_TITLE, title)
                putString(KEY_MESSAGE, message)
            }
            fragment.callback = callback
            fragment.show(activity.supportFragmentManager, AlertDialogFragment::class.java.name)
        }
    }
}
