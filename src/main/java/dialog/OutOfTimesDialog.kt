package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.elrino.artimindchatbox.R

/**
 * Shown when a free user has used up the free generations: upgrade opens the paywall, close only
 * dismisses. [maxGenerations], when known, is the free limit the message names.
 */
class OutOfTimesDialog : DialogFragment() {

    private var onUpgradeClick: () -> Unit = {}
    private var onCloseClick: () -> Unit = {}
    private var maxGenerations = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = if (maxGenerations > 0) getString(R.string.out_of_times_message_count, maxGenerations)
            else getString(R.string.out_of_times_message)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.out_of_times_title)
            .setMessage(message)
            .setPositiveButton(R.string.out_of_times_upgrade) { _, _ -> onUpgradeClick() }
            .setNegativeButton(R.string.out_of_times_close) { _, _ -> onCloseClick() }
            .create()
    }

    companion object {
        fun newInstance(onUpgradeClick: () -> Unit, onCloseClick: () -> Unit, maxGenerations: Int = 0) =
            OutOfTimesDialog().apply {
                this.onUpgradeClick = onUpgradeClick
                this.onCloseClick = onCloseClick
                this.maxGenerations = maxGenerations
            }
    }
}
