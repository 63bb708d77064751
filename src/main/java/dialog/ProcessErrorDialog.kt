package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.model.error.ProcessError
import com.elrino.artimindchatbox.R

/**
 * The AI art screen's prompt for an error or a locked action: the [ProcessError]'s title, message,
 * icon and button. The button calls the primary action, Cancel the secondary one; where the
 * prompt can be recovered from, closing it by back or outside tap calls the tertiary one.
 */
class ProcessErrorDialog : DialogFragment() {
    interface Listener {
        fun onPrimaryAction()

        fun onSecondaryAction()

        fun onTertiaryAction()
    }

    private var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val error = ProcessError.valueOf(requireArguments().getString(ARG_ERROR) ?: ProcessError.ServerError.name)
        return AlertDialog.Builder(requireContext())
            .setIcon(error.iconRes)
            .setTitle(error.titleRes)
            .setMessage(error.messageRes)
            .setPositiveButton(error.buttonTextRes) { _, _ -> listener?.onPrimaryAction() }
            .setNegativeButton(R.string.dialog_cancel) { _, _ -> listener?.onSecondaryAction() }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onTertiaryAction()
    }

    companion object {
        private const val ARG_ERROR = "error"

        fun newInstance(error: ProcessError, listener: Listener, canTryFree: Boolean, hasRecover: Boolean): ProcessErrorDialog =
            ProcessErrorDialog().apply {
                arguments = Bundle().apply { putString(ARG_ERROR, error.name) }
                this.listener = listener
                isCancelable = hasRecover
            }
    }
}
