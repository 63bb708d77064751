/*
 * Keeps paywall state as StateFlows: the chosen package, the billing connection status and the
 * outcome of the last purchase attempt. checkPurchase reads the chosen package and starts a
 * one-time purchase or a subscription through AppConfig. It then stores the returned message with
 * isContinueClick set to true. resetPurchaseState clears that flag back to null.
 */
package app.paywall

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import billing.AppConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PurchaseViewModel : ViewModel() {
    private val packageStateFlow = MutableStateFlow(PackageState())
    val packageState: StateFlow<PackageState> = packageStateFlow.asStateFlow()
    val billingClient = PaywallState(this)
    val connected = billingClient.getLoadingFlow()
    private val purchaseStateFlow = MutableStateFlow(PurchaseState())
    val purchaseState: StateFlow<PurchaseState> = purchaseStateFlow.asStateFlow()
    var started = false
    val purchaseMessage get() = purchaseStateFlow.value.messageResult

    fun startBilling(context: Context) {
        billingClient.initialize(context)
    }

    fun resetPurchaseState() {
        // Keeps the last message and clears only the continue flag.
        purchaseStateFlow.update {
           it.copy(isContinueClick = null)
        }
    }

    fun initPackage(packageId: String, type: Int) {
        // Only the first call sets the package; later calls leave any choice made through
        // setPackage intact.
        if (started.not()) {
            started = true
            setPackage(packageId, type)
        }
    }

    fun setPackage(packageId: String, type: Int) {
        packageStateFlow.update { state ->
            state.copy(packageId = packageId, type = type)
        }
    }

    fun checkPurchase(activity: Activity) {
        // Any type other than 1 or 2 does nothing and leaves the purchase state unchanged.
        when (packageStateFlow.value.type) {
            1 -> {
                val result = AppConfig.getInstance().purchase(activity, packageStateFlow.value.packageId)
                purchaseStateFlow.update { state ->
                    state.copy(messageResult = result, isContinueClick = true)
                }
            }
            2 -> {
                val result = AppConfig.getInstance().subscribe(activity, packageStateFlow.value.packageId)
                purchaseStateFlow.update { state ->
                    state.copy(messageResult = result, isContinueClick = true)
                }
            }
        }
    }
}
