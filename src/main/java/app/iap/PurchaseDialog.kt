/*
 * Shows a non-cancelable sale subscription popup. Construction reads the plan from preferences,
 * derives the discount and product id, binds prices and texts, starts the sale countdown and wires
 * the close and throttled purchase buttons. It also registers a purchase listener on the shared
 * AppConfig instance; that listener logs results and calls back the caller. dismiss releases the
 * click subscriptions and the timer, and the disposed CompositeDisposable rejects later additions,
 * so an instance is not reused after dismissal. showIfEligible decides whether the popup appears.
 */
package app.iap

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import app.billing.PremiumGate
import app.billing.SaleCountdownTimer
import app.notification2.NotificationScheduler
import billing.PurchaseListener
import app.resources2.ColorRes
import app.resources2.DrawableIds
import app.resources2.ResourceIds2
import app.resources2.StyleRes
import app.rx.RxHelper
import billing.AppConfig
import ads.request.AppAnalytics
import app.ui.binding.DialogButtonsBinding
import com.elrino.billing.model.TransactionDetail
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.SubscriptionConfig
import com.elrino.artimindchatbox.utils.WindowVibrationHelper
import com.google.gson.Gson
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * triggerFrom is the source on the pop_up_iap_* events. triggerFromPreviousSubScreen is forwarded
 * to IapAnalytics, which logs only for its two known screen keys.
 */
class PurchaseDialog(
    context: Activity,
    onPurchaseSuccessfully: () -> Unit,
    onClose: () -> Unit,
    onCancelBilling: () -> Unit,
    triggerFrom: String = "",
    triggerFromPreviousSubScreen: String = "",
) : Dialog(context, StyleRes.DialogTheme) {

    private val TAG = PurchaseDialog::class.java.simpleName

    private val binding: DialogButtonsBinding
    /**
     * Created on first use, by the purchase button subscription in init, and disposed in dismiss.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Held so dismiss can cancel the timer; it is set even when the sale has already ended and the
     * timer was never started.
     */
    private var countdownTimer: SaleCountdownTimer? = null

    /**
     * These defaults are overwritten by loadPlanConfig. productId keeps its default only when no
     * product is mapped for planId.
     */
    private var planId = "30_weekly"
    private var discountPercent: Int = 30
    private var productId = "artimind.weekly.sale30.v203"

    init {
        Log.i(TAG, "setupUI: trigger from $triggerFrom")
        // init
        setCancelable(false)
        binding = DialogButtonsBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // load data
        loadPlanConfig()
        bindPrices()
        startCountdown()
        AnalyticsLogger.logEventWithBundle("pop_up_iap_view", bundleOf("source" to triggerFrom))
        // events
        binding.iconRight.setOnClickListener {
            AnalyticsLogger.logEvent("pop_up_iap_exit_click")
            dismiss()
            onClose()
        }
        // Rapid repeated taps are throttled, so one burst of taps starts a single purchase flow.
        RxHelper.addTo(
            RxHelper.throttleClicks(RxHelper.clicks(binding.positiveButton)).subscribe {
                IapAnalytics.logContinueClick(triggerFromPreviousSubScreen)
                AnalyticsLogger.logEventWithBundle(
                    "pop_up_iap_button_click", bundleOf("source" to triggerFrom)
                )
                AppAnalytics.getInstance().onStartPurchase()
                // reset the activity intent before starting the purchase
                context.intent = Intent()
                // make subscribe
                AppConfig.getInstance().purchase(context, productId)
            }, disposables
        )
        AppConfig.getInstance().setPurchaseListener(object : PurchaseListener {
            override fun onPurchaseSuccess(sku: String, receipt: String) {
                // If the receipt cannot be parsed, the token is logged as "EMPTY" and success
                // handling continues.
                val purchaseToken = try {
                    Gson().fromJson(receipt, TransactionDetail::class.java).purchaseToken
                } catch (e: Exception) {
                    e.printStackTrace()
                    "EMPTY"
                }
                AnalyticsLogger.logPurchaseSuccess(triggerFrom, productId, purchaseToken)
                AnalyticsLogger.logEventWithBundle(
                    "pop_up_iap_successfull",
                    bundleOf("package_time" to "yearly", "source" to triggerFrom)
                )
                IapAnalytics.logPurchaseSuccess(triggerFromPreviousSubScreen)
                NotificationScheduler.create(context).cancelSubscriptionNotifications()
                onPurchaseSuccessfully.invoke()
                dismiss()
            }

            // The parameter shadows the productId field. The dialog stays open on failure, so the
            // purchase button remains usable; only a failure notification is scheduled.
            override fun onPurchaseFailed(productId: String) {
                NotificationScheduler.create(context).scheduleNotification(
                    "NOTIFICATION_SUBSCRIPTION_FAIL",
                    bundleOf("CURRENT_SUB_PACKAGE" to SubType.Weekly)
                )
            }

            // Cancellation is logged with the dialog's own productId and trigger, then the dialog
            // closes.
            override fun onPurchaseCancelled() {
                AppAnalytics.getInstance().onPurchaseCancelled()
                AnalyticsLogger.logEventWithParams(
                    "purchase_cancel", mapOf(
                        "info_package_id" to productId,
                        "info_trigger" to triggerFrom
                    )
                )
                onCancelBilling.invoke()
                dismiss()
            }
        })
    }

    private fun startCountdown() {
        // Created unconditionally so countdownTimer is never null afterwards. When the sale is
        // over, no listener, countdown or notification is set up.
        val timer = SaleCountdownTimer()
        countdownTimer = timer
        // The listener, countdown and expiry notification are set up only while the sale runs.
        timer.takeIf { !SaleCountdownTimer.isSaleFinished() }?.apply {
            setListener(object : SaleCountdownTimer.CountdownListener {
                override fun onTick2(minutesUntilFinish: String, secondsUntilFinish: String) {
                    binding.countdownView.setMinute(minutesUntilFinish)
                    binding.countdownView.setSecond(secondsUntilFinish)
                }

                // Zeros the display and closes the dialog, whose dismiss also cancels this timer.
                override fun onFinish() {
                    binding.countdownView.setMinute("00")
                    binding.countdownView.setSecond("00")
                    this@PurchaseDialog.dismiss()
                }
            })
            startCountDown()
            NotificationScheduler.create(context)
                .scheduleNotification("NOTIFICATION_SUBSCRIPTION_EXPIRE")
        }
    }

    private fun loadPlanConfig() {
        // For example "50_yearly" gives 50, while a missing preference or an unlisted value such
        // as "80_weekly" gives 30. Every case yields at most 70, so the old-price division in
        // bindPrices never divides by zero.
        planId = AppPreferences.getInstance().getPopUpSubSaleOff() ?: "30_weekly"
        discountPercent = when (planId) {
            "50_weekly", "50_yearly" -> 50
            "70_weekly", "70_yearly" -> 70
            "40_weekly", "40_yearly" -> 40
            "60_weekly", "60_yearly" -> 60
            else -> 30
        }
        // loadPlanConfig runs once, so falling back to productId keeps the field default.
        productId = SubscriptionConfig.productIdByPlan[planId] ?: productId
    }

    private fun bindPrices() {
        // Any percent outside the four listed values uses the 30% image, matching loadPlanConfig's
        // fallback.
        val drawableId = when (discountPercent) {
            50 -> DrawableIds.discount50
            70 -> DrawableIds.discount70
            40 -> DrawableIds.discount40
            60 -> DrawableIds.discount60
            else -> DrawableIds.discount30
        }
        binding.iconClose.setImageDrawable(AppCompatResources.getDrawable(context, drawableId))
        binding.counterText.text = AppConfig.getInstance().getPriceText(productId)
        // Plans not in hasYearlySubWithPlan, unknown ones included, get the weekly label.
        val strTitle = if (SubscriptionConfig.hasYearlySubWithPlan.contains(planId)) {
            String.format(
                context.getString(ResourceIds2.subscribeFormat),
                context.getString(ResourceIds2.yearlyLabel)
            )
        } else {
            String.format(
                context.getString(ResourceIds2.subscribeFormat),
                context.getString(ResourceIds2.weeklyLabel)
            )
        }
        binding.titleText.text = strTitle
        binding.negativeButton.apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // Rebuilds the pre-discount price as current × 100 / (100 − percent). For example,
            // 7_000_000 micros at 30% gives 7 × 100 / 70 = 10; the result is truncated to an Int.
            val oldPrice = (AppConfig.getInstance().getPriceAmountMicros(productId, 2) / 1_000_000 * 100
                / (100 - discountPercent)).toInt()
            val string = String.format(
                this@PurchaseDialog.context.getString(ResourceIds2.discountSaleFormat),
                AppConfig.getInstance().getFormattedPrice(productId, 2),
                oldPrice
            )
            text = string
        }
        binding.messageText.isSelected = true
        val discountStr = String.format(
            context.getString(ResourceIds2.discountPercentFormat),
            discountPercent
        )
        // Mirrors the title choice above, using the lowercase labels and lowercasing the whole
        // result.
        val perWeekStr = if (SubscriptionConfig.hasYearlySubWithPlan.contains(planId)) {
            String.format(
                context.getString(ResourceIds2.perWeekFormat),
                context.getString(ResourceIds2.yearlyLabelLower)
            ).lowercase()
        } else {
            String.format(
                context.getString(ResourceIds2.perWeekFormat),
                context.getString(ResourceIds2.weeklyLabelLower)
            ).lowercase()
        }
        val messageStr = "$discountStr $perWeekStr"
        // For example, with discountStr "30% off" (length 7), [0, 7) is bold red and [7, end) uses the
        // highlight color, including the joining space.
        val span = SpannableStringBuilder(messageStr)
        span.setSpan(StyleSpan(Typeface.BOLD), 0, discountStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(Color.parseColor("#FF4A4A")), 0, discountStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Applies the highlight color from the end of discountStr to the end of the text, covering
        // the joining space and perWeekStr.
        span.setSpan(ForegroundColorSpan(context.getColor(ColorRes.priceHighlight)), discountStr.length, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.messageText.text = span

    }

    /**
     * Reached from the close button, the purchase success and cancel callbacks and the countdown's
     * onFinish. It cancels the timer before the window goes away.
     */
    override fun dismiss() {
        disposables.clear()
        disposables.dispose()
        countdownTimer?.cancelTimer()
        super.dismiss()
    }

    /**
     * Shows the dialog only for non-premium users while the sale runs. Returns whether it was
     * shown.
     */
    fun showIfEligible(): Boolean {
        // When this returns false, nothing here has side effects. The constructor has already
        // logged pop_up_iap_view and may have started the countdown, whether or not the dialog is
        // shown.
        if (!PremiumGate.getInstance().isPremium() && !SaleCountdownTimer.isSaleFinished()) {
            // show sub screen dialog
            WindowVibrationHelper.setVibrationEnabled(false)
            show()
            return true
        }
        return false
    }

}
