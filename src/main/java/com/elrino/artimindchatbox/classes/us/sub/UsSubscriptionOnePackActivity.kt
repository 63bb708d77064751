/*
 * Shows a one-product subscription screen for a single yearly trial product ID, sends the user to
 * home on back or close, and starts billing when the action button is tapped. Setup hooks fill
 * triggerFrom and the title, wire the clicks, and register a purchase listener that logs each
 * outcome and opens home on success. The purchased flag set on tap is read in onDestroy, together
 * with premium and sale state, to decide whether to schedule a reminder.
 */
package com.elrino.artimindchatbox.classes.us.sub

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import ads.AdsManager
import app.ui.base2.BaseActivity
import app.billing.Navigator
import app.billing.PremiumGate
import app.billing.SaleCountdownTimer
import androidx.core.os.bundleOf
import billing.PurchaseListener
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.openPrivacyPolicy
import com.elrino.artimindchatbox.utils.openTermsOfService
import app.ui.binding.ActionGridBinding
import app.notification2.NotificationScheduler
import billing.AppConfig
import app.resources2.LayoutIds
import app.resources2.ResourceIds2
import dalritro.bitmap.RxBindings
import tracking.PackageInfoHelper
import app.iap.SubscriptionViewModel

class UsSubscriptionOnePackActivity : BaseActivity<ActionGridBinding>() {

    override fun getLayoutResId() = LayoutIds.ACTIVITY_US_SUB_ONE_PACK

    private val viewModel by viewModels<SubscriptionViewModel>()

    /**
     * Source of the screen opening, used in analytics calls; orEmpty makes it "" when the extra is
     * absent.
     */
    private var triggerFrom = ""

    /**
     * Set when the buy button is tapped, not when billing succeeds.
     */
    private var purchased = false

    companion object {

    }

    override fun onPostSetup() {
        super.onPostSetup()
        initPurchase()
    }

    private fun initPurchase() {
        triggerFrom = intent.getStringExtra("triggerFrom").orEmpty()

        // Observed with this activity as lifecycle owner, so title updates stop when the screen is
        // destroyed.
        viewModel.trigger().observe(this) { trigger ->
            val text = getString(ResourceIds2.titleFormat, trigger)
            binding.titleText.text = text
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()
        // Back and the close icon do the same thing: open home with the launch extras, or an empty
        // bundle, then finish so this screen leaves the back stack.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Navigator.getInstance()
                    .openHome(this@UsSubscriptionOnePackActivity, intent.extras ?: bundleOf())
                finish()
            }
        })
        binding.iconView.setOnClickListener {
            AnalyticsLogger.logEvent("iap_onboarding_exit_click")
            Navigator.getInstance().openHome(this, intent.extras ?: bundleOf())
            finish()
        }

        RxBindings.addTo(
            RxBindings.clicks(binding.actionButton).subscribe {
                PackageInfoHelper.logOnboardingClickSubscribe("artimind.vip.yearly.v203.trial3")
                PackageInfoHelper.logClickSubscribe(triggerFrom, "artimind.vip.yearly.v203.trial3")
                // App-resume handling stays off while billing is shown; only onPurchaseCancelled
                // turns it back on.
                AdsManager.getInstance().disableAppResume()
                purchased = true
                // Replacing the intent drops the launch extras, so a later back or close passes
                // bundleOf() to openHome instead of the original extras.
                intent = Intent()
                AppConfig.getInstance().subscribe(this@UsSubscriptionOnePackActivity, "artimind.vip.yearly.v203.trial3")
            }, getDisposables()
        )

        binding.labelThree.setOnClickListener {
            AnalyticsLogger.logEvent("iap_onboarding_privacy_policy_click")
            openPrivacyPolicy(this)
        }

        binding.labelFive.setOnClickListener {
            AnalyticsLogger.logEvent("iap_onboarding_term_of_service_click")
            openTermsOfService(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The first-view reminder is scheduled at most once, because the preference is cleared
        // right away.
        if (AppPreferences.getInstance().getFirstViewSub()) {
            AppPreferences.getInstance().setFirstViewSub(false)
            NotificationScheduler.create(this).scheduleNotification("NOTIFICATION_SUBSCRIPTION_FIRST_VIEW")
        }

        // Example: user tapped buy, is still not premium, and the sale has ended, so a continue
        // reminder is scheduled on exit.
        if (PremiumGate.getInstance().isPremium.not() && purchased && SaleCountdownTimer.isSaleFinished()) {
            NotificationScheduler.create(this).scheduleNotification("NOTIFICATION_SUBSCRIPTION_CONTINUE")
        }
    }

    override fun onLoadData() {
        super.onLoadData()
        setHideNavBar(true)
        binding.labelOne.isSelected = true
        binding.detailText.isSelected = true
        binding.labelFour.isSelected = true
        binding.labelTwo.isSelected = true
        // Reads triggerFrom, which only initPurchase fills, so it is empty unless onPostSetup ran
        // first.
        PackageInfoHelper.logViewSubscription(triggerFrom)
        AppConfig.getInstance().setPurchaseListener(object : PurchaseListener {
            override fun onPurchaseSuccess(productId: String, tierName: String) {
                NotificationScheduler.create(this@UsSubscriptionOnePackActivity).cancelNotification("NOTIFICATION_DOWNLOAD")
                PackageInfoHelper.logOnboardingPurchaseSuccess("artimind.vip.yearly.v203.trial3")
                PackageInfoHelper.logPurchaseSuccess(triggerFrom, "artimind.vip.yearly.v203.trial3")
                NotificationScheduler.create(this@UsSubscriptionOnePackActivity).cancelSubscriptionNotifications()
                // Unlike the back path, home opens here without the launch extras.
                Navigator.getInstance().openHome(this@UsSubscriptionOnePackActivity)
                finish()
            }

            override fun onPurchaseFailed(productId: String) {
                // The screen stays open after a failure; only a reminder is scheduled.
                NotificationScheduler.create(this@UsSubscriptionOnePackActivity).scheduleNotification("NOTIFICATION_SUBSCRIPTION_FAIL")
            }

            override fun onPurchaseCancelled() {
                AdsManager.getInstance().enableAppResume()
                AnalyticsLogger.logEventWithParams(
                    "purchase_cancel",
                    mapOf(
                        "info_package_id" to "artimind.vip.yearly.v203.trial3",
                        "info_trigger" to triggerFrom
                    )
                )
            }
        })
    }
}
