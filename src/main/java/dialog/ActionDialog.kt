package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.core.LabelIds
import app.dialog2.DialogAction

/**
 * Asks before one of the fitting editor's actions: the action's icon, title and description, its
 * button to continue and a cancel button.
 */
class ActionDialog : DialogFragment() {

    interface Listener {
        fun onDialogCancel()

        fun onDialogContinue()
    }

    private var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val action = requireArguments().getSerializable(KEY_ACTION) as DialogAction
        return AlertDialog.Builder(requireContext())
            .setIcon(action.iconRes)
            .setTitle(action.titleRes)
            .setMessage(action.descriptionRes)
            .setPositiveButton(action.buttonRes) { _, _ -> listener?.onDialogContinue() }
            .setNegativeButton(LabelIds.defaultNegative) { _, _ -> listener?.onDialogCancel() }
            .create()
    }

    companion object {
        private const val KEY_ACTION = "KEY_DIALOG_ACTION"

        /**
         * [autoEarnReward] marks a dialog whose continue leads to the reward ad; the ad itself is
         * shown by the caller's continue action.
         */
        fun newInstance(action: DialogAction, listener: Listener, cancelable: Boolean, autoEarnReward: Boolean): ActionDialog =
            ActionDialog().apply {
                this.listener = listener
                isCancelable = cancelable
                arguments = Bundle().apply {
                    putSerializable(KEY_ACTION, action)
                }
            }
    }
}
