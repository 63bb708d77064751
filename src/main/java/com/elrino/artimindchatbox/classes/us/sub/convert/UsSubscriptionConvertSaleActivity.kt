/*
 * Shows a timed sale offer for one fixed weekly subscription package, fills its price labels from
 * PricingViewModel and AppConfig, and starts a purchase through AppConfig when the main button is
 * tapped. onPostSetup reads the trigger and launch-source flags from the intent, onSetupViews
 * wires back handling, the purchase button and a PurchaseListener, and onLoadData starts the
 * countdown and fills the labels. The launch-source flags decide whether leaving the screen, by
 * back press or by countdown expiry, opens home first. The purchased flag set on a button tap
 * makes onDestroy schedule a reminder while the user is still not premium.
 */
package com.elrino.artimindchatbox.classes.us.sub.convert

import android.content.Intent
import android.graphics.Paint
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import ads.AdsManager
import app.ui.base2.BaseActivity
import billing.AppConfig
import androidx.core.os.bundleOf
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.openPrivacyPolicy
import com.elrino.artimindchatbox.utils.openTermsOfService
import app.ui.binding.ResultScreenBinding
import app.notification2.NotificationScheduler
import app.billing.Navigator
import app.billing.PremiumGate
import app.billing.SaleCountdownTimer
import app.pricing.PricingViewModel
import billing.PurchaseListener
import app.resources2.LayoutIds
import resources.R
import io.reactivex.rxjava3.kotlin.addTo
import com.jakewharton.rxbinding4.view.clicks
import reactive.throttled
import tracking.PackageInfoHelper

class UsSubscriptionConvertSaleActivity :
    BaseActivity<ResultScreenBinding>() {
    private val viewModel: PricingViewModel by viewModels()
    private var triggerFromDeeplink: Boolean = false
    /**
     * Set on the first purchase-button tap and never cleared, so it records an attempt, not a
     * completed purchase.
     */
    private var purchased = false
    private var countDownTimer: SaleCountdownTimer? = null
    private var triggerFromNotification = false
    /**
     * onPostSetup assigns this same value again, so every price lookup and log uses this one
     * package.
     */
    private var packageId = "artimind.weekly.sale30.v203"

    override fun getLayoutResId(): Int {
        return LayoutIds.activity_us_subscription_convert_sale
    }

    override fun onPostSetup() {
        // When the extra is absent, the view model keeps whatever trigger it already had.
        intent.getStringExtra("KEY_POSITION_TRIGGER")?.let {
            viewModel.trigger = it
        }
        triggerFromNotification =
            intent.getBooleanExtra("trigger_from_notification", false)
        triggerFromDeeplink = intent.getBooleanExtra("trigger_from_deeplink", false)
        packageId = "artimind.weekly.sale30.v203"
    }

    override fun onSetupViews() {
        // Purchase success and the header icon also go through this dispatcher, so all exits share
        // this home-or-finish choice.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (triggerFromNotification || triggerFromDeeplink) {
                    Navigator.getInstance().openHome(this@UsSubscriptionConvertSaleActivity)
                }
                finish()
            }
        })
        binding.iconTwo.setOnClickListener(::handleBackClick)
        // The app-open ad is paused before billing starts; in this code only the cancel callback
        // resumes it.
        binding.primaryButton.clicks().throttled().subscribe {
            purchased = true
            PackageInfoHelper.logClickSubscribe(viewModel.trigger, packageId)
            AdsManager.getInstance().pauseAppOpenAd()
            // Replacing the intent with an empty one means later reads of intent.extras, such as
            // in the countdown's onFinish, get null and fall back to an empty bundle. The flags
            // were already copied in onPostSetup, so they are unaffected.
            intent = Intent()
            AppConfig.getInstance()
                .purchase(this@UsSubscriptionConvertSaleActivity, packageId)
        }.addTo(getDisposables())
        binding.minuteLabel.setOnClickListener { openTermsOfService(this) }
        binding.hourLabel.setOnClickListener { openPrivacyPolicy(this) }
        // The listener is set on the AppConfig singleton, and its callbacks use this activity's
        // binding, view model and package id.
        AppConfig.getInstance().setPurchaseListener(object : PurchaseListener {
            override fun onPurchaseSuccess(token: String, orderId: String) {
                PackageInfoHelper.logPurchaseSuccess(viewModel.trigger, packageId)
                NotificationScheduler.create(this@UsSubscriptionConvertSaleActivity)
                    .cancelSubscriptionNotifications()
                // RESULT_OK is set before leaving, so a caller waiting for a result sees success
                // even when home is opened first.
                setResult(RESULT_OK)
                onBackPressedDispatcher.onBackPressed()
            }

            // A failure keeps the screen open and does not resume the paused app-open ad.
            override fun onPurchaseFailed(message: String?) {
                NotificationScheduler.create(this@UsSubscriptionConvertSaleActivity)
                    .scheduleNotification("NOTIFICATION_SUBSCRIPTION_FAIL")
            }

            override fun onPurchaseCancelled() {
                AdsManager.getInstance().resumeAppOpenAd()
                AnalyticsLogger.logEventWithParams(
                    "purchase_cancel", mapOf(
                        "info_package_id" to packageId,
                        "info_trigger" to viewModel.trigger
                    )
                )
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Continue notification example: tapped buy (purchased true) but not premium on destroy
        // schedules it; a successful purchase that made the user premium does not.
        if (!PremiumGate.getInstance().isPremium() && purchased) {
            NotificationScheduler.create(this)
                .scheduleNotification("NOTIFICATION_SUBSCRIPTION_CONTINUE")
        }
    }

    override fun onLoadData() {
        setHideNavBar(true)
        startCountdownTimer()
        highlightFeatures()
        PackageInfoHelper.logViewSubscription(viewModel.trigger)
        val (weeklyPrice, weeklyFree3D) = viewModel.getTriggerProductPair(this)
        binding.secondLabel.text = weeklyPrice
        binding.minuteText.text = weeklyFree3D
        binding.dayLabel.text =
            AppConfig.getInstance().getDisplayName(packageId)
        binding.hourText.text = String.format(
            getString(R.string.billing_period_format),
            getString(R.string.billing_period)
        ).lowercase()
        // The struck-through title shows the computed pre-discount price.
        binding.title.paintFlags = binding.title.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Price before the 30% discount
        val oldPrice = AppConfig.getInstance().getPriceMicros(
            packageId,
            2
        ) / 1000000 * 100 / 70
        binding.title.text = String.format(
            getString(R.string.original_price_format),
            AppConfig.getInstance().getLocalizedPrice(
                packageId,
                2
            ),
            oldPrice.toInt()
        )
    }

    private fun highlightFeatures() {
        // A TextView must be selected for marquee scrolling to run, so each footer label is marked
        // selected.
        binding.footer.labelText.isSelected = true
        binding.footer.valueText.isSelected = true
        binding.footer.unitText.isSelected = true
        binding.footer.highText.isSelected = true
        binding.footer.lowText.isSelected = true
        binding.footer.averageText.isSelected = true
    }

    private fun startCountdownTimer() {
        val timer = SaleCountdownTimer()
        countDownTimer = timer
        // The countdown only starts, and the expiry notification is only scheduled, while
        // SaleCountdownTimer.isSaleFinished() is false. Otherwise the timer is still kept in countDownTimer,
        // but the countdown view is never updated and the screen never closes by itself.
        timer.takeIf { !SaleCountdownTimer.isSaleFinished() }?.apply {
            setListener(object : SaleCountdownTimer.CountdownListener {
                override fun onTick2(
                    minutesUntilFinish: String,
                    secondsUntilFinish: String
                ) {
                    binding.countdown.setMinute(minutesUntilFinish)
                    binding.countdown.setSecond(secondsUntilFinish)
                }

                override fun onFinish() {
                    binding.countdown.setMinute("00")
                    binding.countdown.setSecond("00")
                    // Same rule as the back callback: only notification or deeplink launches open
                    // home, passing whatever extras remain.
                    if (triggerFromNotification || triggerFromDeeplink) {
                        Navigator.getInstance()
                            .openHome(
                                this@UsSubscriptionConvertSaleActivity,
                                intent.extras ?: bundleOf()
                            )
                    }
                    finish()
                }
            })
            // Each time the data loads during an active sale, the countdown starts and another
            // expiry notification is scheduled.
            startCountDown()
            NotificationScheduler
                .create(this@UsSubscriptionConvertSaleActivity)
                .scheduleNotification("NOTIFICATION_SUBSCRIPTION_EXPIRE")
        }
    }

    private fun handleBackClick(view: View) {
        // Routes the icon tap through the dispatcher so the registered back callback handles it.
        onBackPressedDispatcher.onBackPressed()
    }
}
