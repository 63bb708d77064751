package reward

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import app.resources2.R
import app.resources2.StyleRes
import app.ui.binding.TwoButtonBinding
import com.elrino.artimindchatbox.utils.AdDisplayManager

/**
 * The reward gate of the result screens: watching a rewarded ad unlocks the action (onNext runs
 * once the ad rewards); cancelling closes the gate.
 */
class RewardAdDialog(
    private val activity: Activity,
    private val onCancel: () -> Unit,
    private val onNext: () -> Unit
) : Dialog(activity, StyleRes.dialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = TwoButtonBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.title.setText(R.string.reward_gate_title)
        binding.message.setText(R.string.reward_gate_message)
        binding.negativeButton.setText(R.string.cancel_text)
        binding.positiveButton.setText(R.string.reward_gate_watch)
        binding.negativeButton.setOnClickListener {
            onCancel()
            dismiss()
        }
        binding.positiveButton.setOnClickListener {
            dismiss()
            AdDisplayManager.getInstance().showRewardedAd(activity) { onNext() }
        }
    }
}
