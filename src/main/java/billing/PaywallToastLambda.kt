package billing

import android.widget.Toast
import com.elrino.billing.ui.VslBillingActivity
import strings.PreloadFlags

class PaywallToastLambda(private val activity: VslBillingActivity) : suspend (Boolean?) -> Unit {
    var enabled: Boolean = false

    override suspend fun invoke(isLoading: Boolean?) {
        enabled = isLoading == true

        // The toast shows only while loading and when the current error counts as ignorable.
        if (enabled && activity.isIgnorableError(
                activity.viewModel.purchaseMessage
            )
        ) {
            Toast.makeText(
                activity,
                activity.getString(PreloadFlags.billingToastMessage),
                Toast.LENGTH_SHORT
            ).show()

            // Clearing the error stops the same toast from repeating on the next call.
            activity.viewModel.resetPurchaseState()
        }
    }
}
