/*
 * Builds the clothes editor's two-button AlertDialog from a DialogType kept in its arguments:
 * SHOW_REWARD takes the reward texts and any other type takes the error texts, while both buttons
 * report to a listener that newInstance sets.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.elrino.artimindchatbox.R

/**
 * The clothes editor's question dialog: its texts follow the [DialogType], and its two buttons
 * call the listener's primary and secondary actions.
 */
class ClothesDialog : DialogFragment() {
    interface OnActionListener {
        fun onPrimaryAction()

        fun onSecondaryAction()
    }

    /**
     * Kept only in memory: if the system recreates the dialog from its arguments, this stays null
     * and both buttons do nothing.
     */
    private var listener: OnActionListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing type falls back to SHOW_REWARD; a name that matches no constant makes valueOf
        // throw.
        val type = DialogType.valueOf(requireArguments().getString(ARG_TYPE) ?: DialogType.SHOW_REWARD.name)
        val reward = type == DialogType.SHOW_REWARD
        return AlertDialog.Builder(requireContext())
            .setTitle(if (reward) R.string.clothes_reward_title else R.string.clothes_error_title)
            .setMessage(if (reward) R.string.clothes_reward_message else R.string.clothes_error_message)
            .setPositiveButton(if (reward) R.string.clothes_reward_watch else R.string.clothes_error_report) { _, _ ->
                listener?.onPrimaryAction()
            }
            .setNegativeButton(if (reward) R.string.dialog_cancel else R.string.clothes_error_retry) { _, _ ->
                listener?.onSecondaryAction()
            }
            .create()
    }

    companion object {
        private const val ARG_TYPE = "type"

        fun newInstance(type: DialogType, listener: OnActionListener, isCancelable: Boolean): ClothesDialog =
            ClothesDialog().apply {
                // Stored by name so the type survives recreation, then read back with valueOf.
                arguments = Bundle().apply { putString(ARG_TYPE, type.name) }
                this.listener = listener
                this.isCancelable = isCancelable
            }
    }
}
