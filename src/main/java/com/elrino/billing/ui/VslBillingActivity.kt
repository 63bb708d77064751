/*
 * Hosts the Compose paywall screen and connects it to the shared purchase view model, the global
 * purchase listener and analytics. In onCreate, billing is started on the view model, a recreated
 * instance restarts the app, the view count is read and bumped in prefs, and the source extra is
 * stored. A success callback runs tracking and finishes once, guarded by paymentSuccess. The
 * screen callbacks report close, dismiss or continue events. The source string picks the placement
 * name used in every analytics call.
 */
package com.elrino.billing.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ads.request.AppAnalytics
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.base3.EdgeToEdgeActivity
import app.paywall.PurchaseViewModel
import app.paywall.ui.paywallScreen
import app.paywall2.BillingLogger
import app.paywall2.PayWallConfigLoader
import app.vsl.VslConfigStore
import analytics6.AnalyticsLoggerHolder
import prefs2.BillingViewPrefs
import billing.PaywallToastLambda
import billing.PurchaseListener
import com.elrino.billing.model.TransactionDetail
import com.google.gson.Gson
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import billing.AppConfig

/**
 * Entry activity for the Paywall SDK UI.
 *
 * It shows the Compose-based paywall screen and handles purchase flow.
 */
class VslBillingActivity : EdgeToEdgeActivity() {

    /**
     * Taken from the "source" extra in onCreate, or empty if the extra is absent or null; it is
     * passed to listener callbacks and mapped by getPlacement.
     */
    private var source: String = ""

    /**
     * One more than the stored view count when onCreate runs, so the first paywall view logs 1.
     */
    private var viewCount = 0
    /**
     * Set on the first success callback so that later success callbacks return early without
     * tracking or finishing again.
     */
    private var paymentSuccess = false
    override var lightStatusBar = false

    internal val viewModel: PurchaseViewModel by viewModels()

    @Composable
    override fun Content() {
        paywallScreen(
            viewModel,
            ::handleClose,
            ::onContinue,
            ::onDismissed,
            ::openPrimaryLink,
            ::openSecondaryLink
        )
    }

    /**
     * Close and dismiss both finish the activity but report different events: close reports
     * onAnswerSkipped and dismiss reports onAnswerChanged.
     */
    private fun handleClose() {
        VslConfigStore.listener?.onAnswerSkipped(source)
        finish()
    }

    /**
     * Logs the click with the currently selected package id before asking the view model to check
     * the purchase.
     */
    private fun onContinue() {
        val placement = getPlacement()

        AnalyticsLoggerHolder.analyticsLogger.logIapButtonClick(
            viewCount,
            placement,
            viewModel.packageState.value.packageId
        )

        this@VslBillingActivity.viewModel.checkPurchase(this@VslBillingActivity)
    }

    private fun onDismissed() {
        VslConfigStore.listener?.onAnswerChanged(source)
        finish()
    }

    private fun openPrimaryLink() {
        PayWallConfigLoader.openLink(
            this@VslBillingActivity,
            VslConfigStore.termUrl
        )
    }

    private fun openSecondaryLink() {
        PayWallConfigLoader.openLink(
            this@VslBillingActivity,
            VslConfigStore.policyUrl
        )
    }

    /**
     * Messages containing the "Not found item with id: " prefix anywhere match, while the rest of
     * the set must match exactly, including the empty string.
     */
    internal fun isIgnorableError(message: String): Boolean {
        return message.contains("Not found item with id: ") || message in setOf(
            "Billing test",
            "Can't found offer for this subscription!",
            "",
            "Product ID invalid"
        )
    }

    /**
     * Unknown or empty sources fall to "icon_top_bar"; for example "inter_lfo" maps to
     * "after_inter_splash_new".
     */
    private fun getPlacement(): String {
        return when (source) {
            "splash_inter" -> "after_splash"
            "inter_lfo" -> "after_inter_splash_new"
            "after_inter_old" -> "after_inter_splash_old"
            "after_onboarding" -> "after_onboarding"

            "setting" -> "setting"
            else -> "icon_top_bar"
        }
    }

    private fun trackPurchase(purchaseResult: String) {
        // If parsing throws or Gson returns null, for example on an empty string, both orderId and
        // purchaseToken become "EMPTY".
        val transactionDetail = try {
            Gson().fromJson(purchaseResult, TransactionDetail::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        val orderId: String
        val purchaseToken: String
        if (transactionDetail != null) {
            orderId = transactionDetail.orderId
            purchaseToken = transactionDetail.purchaseToken
        } else {
            purchaseToken = "EMPTY"
            orderId = "EMPTY"
        }
        val packageId = viewModel.packageState.value.packageId

        // A 150-character token gives its first 100 characters in purchaseVer1 and the remaining
        // 50 in purchaseVer2; a token of 100 characters or fewer stays whole, with purchaseVer2
        // left as "EMPTY".
        var purchaseVer1 = purchaseToken
        var purchaseVer2 = "EMPTY"

        // Split long purchase tokens into two parts
        if (purchaseToken.length > 100) {
            purchaseVer1 = purchaseToken.substring(0, 100)
            purchaseVer2 = purchaseToken.substring(100)
        }

        // The success event gets the full token, and only the confirmed event gets the split
        // parts.
        AnalyticsLoggerHolder.analyticsLogger.logPurchaseSuccess(
            viewCount,
            packageId,
            orderId,
            purchaseToken
        )

        AnalyticsLoggerHolder.analyticsLogger.logPurchaseConfirmed(
            orderId,
            purchaseVer1,
            purchaseVer2,
            packageId
        )
    }

    override var backgroundColor: Color = Color.Unspecified

    companion object {
        /**
         * A null source is stored as a null extra, which onCreate turns into an empty string.
         */
        fun start(context: Context, source: String?) {

            Intent(context, VslBillingActivity::class.java).apply {
                putExtra("source", source)

            }.also { context.startActivity(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Called before super.onCreate, so it also runs when the process is about to exit in the
        // restore branch below.
        viewModel.startBilling(this)

        super.onCreate(savedInstanceState)

        // A non-null bundle means the activity is being recreated; the app's launch intent is
        // started with clear-top and new-task flags, and the process then exits.
        if (savedInstanceState != null) {
            val intent: Intent? =
                packageManager.getLaunchIntentForPackage(packageName)

            intent?.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            )

            startActivity(intent)

            Runtime.getRuntime().exit(0) // restart the app instead of restoring saved state
            return
        }

        AppAnalytics.getInstance().excludeActivity(VslBillingActivity::class.java)
        viewCount = BillingViewPrefs.getInstance().getViewBillingCount() + 1
        val prefs = BillingViewPrefs.getInstance()
        // The stored count is incremented separately, so the next launch reads a value one higher.
        prefs.setViewBillingCount(prefs.getViewBillingCount() + 1)

        source = intent.getStringExtra("source") ?: ""

        // Replaces the listener on the shared AppConfig instance, so purchase results go to this
        // activity.
        AppConfig.getInstance().setPurchaseListener(object : PurchaseListener {
            override fun onPurchaseSuccess(purchaseSuccessDetail: String?, purchaseResult: String?) {

                BillingLogger.logInfo(
                    "Debug_Paying",
                    "Success in ${this@VslBillingActivity} - count view $viewCount"
                )
                if (paymentSuccess) return

                paymentSuccess = true
                BillingLogger.logInfo("Paying", "Success")
                trackPurchase(purchaseResult ?: "")
                VslConfigStore.listener?.onAnswerSelected(source)
                finish()
            }

            override fun onPurchaseFailed(errorMessage: String?) {
                BillingLogger.logError("Paying", "Error: $errorMessage", null)
            }

            override fun onPurchaseCancelled() {
                BillingLogger.logInfo("Paying", "Cancel Paying")
            }
        })

        onBackPressedDispatcher.addCallback(BackPressCallback())

        AnalyticsLoggerHolder.analyticsLogger.logIapView(
            viewCount,
            getPlacement()
        )

        // Collects only while the lifecycle is at least STARTED, and passes only changes of
        // isContinueClick to the toast lambda.
        viewModel.purchaseState
            .flowWithLifecycle(lifecycle)
            .map { it.isContinueClick }
            .distinctUntilChanged()
            .onEach(PaywallToastLambda(this))
            .launchIn(lifecycleScope)
    }

    /**
     * Runs on every destroy, including after a purchase success or a close, with the same view
     * count and placement as the view event.
     */
    override fun onDestroy() {
        super.onDestroy()

        AnalyticsLoggerHolder.analyticsLogger.logIapExit(
            viewCount,
            getPlacement()
        )
    }

    // Back presses are ignored on this screen
    internal class BackPressCallback() : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = Unit
    }

}
