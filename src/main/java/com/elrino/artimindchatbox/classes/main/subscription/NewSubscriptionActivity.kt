/*
 * Runs the onboarding subscription screen. It shows the yearly price from the view model and
 * starts a purchase of one fixed yearly product when the button is clicked. The back press, the
 * close card and the footer text all open the home screen and then finish. A purchase listener
 * registered on the shared billing config handles success, failure and cancel with logging,
 * notifications and navigation. When the activity is destroyed it may schedule reminder
 * notifications, depending on whether this was the first view and whether a purchase was started
 * without the user becoming premium.
 */
package com.elrino.artimindchatbox.classes.main.subscription

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.ads.control.admob.AppOpenManager
import app.ui.base2.BaseActivity
import app.billing.Navigator
import app.billing.PremiumGate
import app.billing.SaleCountdownTimer
import billing.PurchaseListener
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.openPrivacyPolicy
import com.elrino.artimindchatbox.utils.openTermsOfService
import app.ui.binding.CardGridBinding2
import app.notification2.NotificationScheduler
import billing.AppConfig
import app.resources2.LayoutIds
import resources.R
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.addTo
import tracking.PackageInfoHelper
import app.iap.SubscriptionViewModel

class NewSubscriptionActivity : BaseActivity<CardGridBinding2>() {
    companion object

    /**
     * Copied from the launch intent in onLoadData, so it keeps its value after the purchase click
     * replaces intent with an empty one. It is empty when the extra is absent.
     */
    private var triggerFrom = ""
    private val viewModel: SubscriptionViewModel by viewModels()
    override fun getLayoutResId(): Int = LayoutIds.activityNewSubscription
    /**
     * Set to true as soon as the subscribe button is clicked, not when billing succeeds. onDestroy
     * uses it to decide whether to schedule the continue-purchase notification.
     */
    private var isPurchaseCompleted = false

    override fun onSetupViews() {
        super.onSetupViews()
        onBackPressedDispatcher.addCallback(this@NewSubscriptionActivity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Navigator.getInstance().openHome(this@NewSubscriptionActivity)
                finish()
            }
        })
        binding.cardView.setOnClickListener {
            AnalyticsLogger.logEvent("iap_onboarding_exit_click")
            Navigator.getInstance().openHome(this@NewSubscriptionActivity)
            finish()
        }

        binding.footerText.setOnClickListener {
            Navigator.getInstance().openHome(this@NewSubscriptionActivity)
            finish()
        }
        
        binding.button.clicks().subscribe {
            PackageInfoHelper.logOnboardingClickSubscribe("artimind.vip.yearly.v203.notrial")
            PackageInfoHelper.logClickSubscribe("iap_onboarding_view", "artimind.vip.yearly.v203.notrial")

            // App-open resume handling is turned off while the billing flow is in front. In this
            // class, only onPurchaseCancelled turns it back on.
            AppOpenManager.getInstance().disableAppResume()
            isPurchaseCompleted = true
            intent = Intent()
            // The product id here must match the id used in the log calls and in the cancel event,
            // so that purchases and analytics refer to the same string.
            AppConfig.getInstance().purchase(
                this@NewSubscriptionActivity,
                "artimind.vip.yearly.v203.notrial"
            )
        }.addTo(getDisposables())

        binding.subtitleText.setOnClickListener {
            AnalyticsLogger.logEvent("iap_onboarding_privacy_policy_click")
            openPrivacyPolicy(this)
        }

        binding.descriptionText.setOnClickListener {
            AnalyticsLogger.logEvent("iap_onboarding_term_of_service_click")
            openTermsOfService(this)
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // The stored first-view flag is cleared before scheduling, so later destroys skip this
        // branch while the flag stays false.
        if (AppPreferences.getInstance().getFirstViewSub()) {
            AppPreferences.getInstance().setFirstViewSub(false)
            NotificationScheduler.create(this)
                .scheduleNotification("NOTIFICATION_SUBSCRIPTION_FIRST_VIEW")
        }

        // Schedules a reminder only when subscribe was clicked, the user is still not premium and
        // the sale countdown should show.
        if (!PremiumGate.getInstance().isPremium && isPurchaseCompleted && SaleCountdownTimer.shouldShowCountdown()
        ) {
            NotificationScheduler.create(this@NewSubscriptionActivity)
                .scheduleNotification("NOTIFICATION_SUBSCRIPTION_CONTINUE")
        }

    }

    override fun onLoadData() {
        super.onLoadData()
        triggerFrom = intent.getStringExtra("triggerFrom") ?: ""
        viewModel.price.observe(this) { price: String ->
            binding.titleText.text =
                getString(R.string.only_per_year, price)
        }

        PackageInfoHelper.logViewSubscription("iap_onboarding_view")

        // The listener is registered on the shared AppConfig instance, and its callbacks hold a
        // reference to this activity.
        AppConfig.getInstance().setPurchaseListener(object : PurchaseListener {
            override fun onPurchaseSuccess(str: String?, str2: String?) {
                NotificationScheduler.create(this@NewSubscriptionActivity)
                    .cancelAndDismiss("NOTIFICATION_DOWNLOAD")
                PackageInfoHelper.logOnboardingPurchaseSuccess("artimind.vip.yearly.v203.notrial")
                PackageInfoHelper.logPurchaseSuccess(
                    triggerFrom,
                    "artimind.vip.yearly.v203.notrial"
                )
                Navigator.getInstance()
                    .openHome(this@NewSubscriptionActivity)
                NotificationScheduler.create(this@NewSubscriptionActivity)
                    .cancelSubscriptionNotifications()
                finish()
            }

            override fun onPurchaseFailed(str: String?) {
                NotificationScheduler.create(this@NewSubscriptionActivity)
                    .scheduleNotification("NOTIFICATION_SUBSCRIPTION_FAIL")
            }

            override fun onPurchaseCancelled() {
                AppOpenManager.getInstance().enableAppResume()
                AnalyticsLogger.logEventWithParams(
                    "purchase_cancel",
                    mapOf(
                        "info_package_id" to "artimind.vip.yearly.v203.notrial",
                        "info_trigger" to triggerFrom
                    )
                )
            }

        })
    }
}
