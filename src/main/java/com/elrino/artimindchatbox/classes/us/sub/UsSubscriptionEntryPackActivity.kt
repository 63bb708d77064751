/*
 * A subscription paywall screen. It reads launch extras (trigger source, notification type,
 * onboarding and deeplink flags, preselected plan), fills a plan list from SubscriptionViewModel,
 * and starts a purchase when the subscribe button is tapped. Purchase outcomes arrive through a
 * PurchaseListener registered on the shared AppConfig instance; they log analytics, schedule or
 * cancel notifications, and navigate home. The flags read in onPostSetup are read again by that
 * listener, by back handling and by onDestroy. The subscribed flag, set on tap, decides whether
 * onDestroy schedules the continue reminder.
 */
package com.elrino.artimindchatbox.classes.us.sub

import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import ui.adapter.SubItemAdapter
import app.ui.base2.BaseActivity
import billing.PurchaseListener
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.openPrivacyPolicy
import com.elrino.artimindchatbox.utils.openTermsOfService
import app.billing.Navigator
import app.billing.PremiumGate
import app.billing.SaleCountdownTimer
import app.ui.binding.DialogBinding2
import tracking.PackageInfoHelper
import app.iap.SubType
import app.iap.SubscriptionViewModel
import app.notification2.NotificationScheduler
import billing.AppConfig
import app.resources2.LayoutIds
import io.reactivex.rxjava3.kotlin.addTo
import com.jakewharton.rxbinding4.view.clicks
import reactive.throttled
import ads.request.AppAnalytics

class UsSubscriptionEntryPackActivity : BaseActivity<DialogBinding2>() {

    private val viewModel: SubscriptionViewModel by viewModels()

    private val adapter by lazy { SubItemAdapter() }

    private var openFromOnBoarding = false
    private var triggerFrom: String = ""
    private var launchCode = -1
    /**
     * Starts false and is only ever set to true, on a subscribe tap, so one tap lasts for the rest
     * of this activity's life.
     */
    private var subscribed = false

    /**
     * Non-null only when the launch intent carried KEY_NOTIFICATION_TYPE; back handling then opens
     * home before finishing.
     */
    private var notificationType: String? = null
    private var fromDeeplink = false


    override fun getLayoutResId(): Int = LayoutIds.ACTIVITY_US_SUB_MULTI_PACK

    override fun onPostSetup() {
        super.onPostSetup()

        // orEmpty keeps the field non-null for the analytics calls and for the when in
        // buildResultIntent.
        triggerFrom = intent.getStringExtra("triggerFrom").orEmpty()

        notificationType = (intent.getStringExtra("KEY_NOTIFICATION_TYPE"))
        // With no extras bundle at all, the elvis falls back to false.
        openFromOnBoarding = intent.extras?.getBoolean("is_open_from_on_boarding", false) ?: false
        fromDeeplink = intent.getBooleanExtra("trigger_from_deeplink", false)

        trackScreenView()
        readSubPackageFromIntent()
    }

    override fun onSetupViews() {
        super.onSetupViews()
        bindClickListeners()

        AppConfig.getInstance().addPurchaseListener(object : PurchaseListener {
            // The success path cancels the download notification and all subscription reminders,
            // logs the purchase, sets the result with the trigger-specific extras, and may open
            // home before finishing.
            override fun onPurchaseSuccess(subId: String, basePlanID: String) {
                NotificationScheduler.create(this@UsSubscriptionEntryPackActivity)
                    .cancelAndDismiss("NOTIFICATION_DOWNLOAD")

                if (openFromOnBoarding) {
                    PackageInfoHelper.logOnboardingPurchaseSuccess(viewModel.selectedProductId())
                }

                PackageInfoHelper.logPurchaseSuccess(triggerFrom, viewModel.selectedProductId())
                NotificationScheduler.create(this@UsSubscriptionEntryPackActivity)
                    .cancelSubscriptionNotifications()
                setResult(RESULT_CANCELED, buildResultIntent())
                if (launchCode != -1) {
                    Navigator.getInstance()
                        .openHome(this@UsSubscriptionEntryPackActivity, clear = false)
                }
                // Onboarding and deeplink launches forward their original extras to home, or an
                // empty bundle when the intent had none.
                if (openFromOnBoarding || fromDeeplink) {
                    Navigator.getInstance()
                        .openHome(this@UsSubscriptionEntryPackActivity, intent.extras ?: bundleOf(), false)
                }
                finish()

            }

            // The failure reminder carries the current package so it can refer to the plan that
            // was being bought.
            override fun onPurchaseFailed(errorCode: String) {
                NotificationScheduler.create(this@UsSubscriptionEntryPackActivity)
                    .scheduleNotification(
                        "NOTIFICATION_SUBSCRIPTION_FAIL",
                        bundleOf(
                            "CURRENT_SUB_PACKAGE" to viewModel.currentPackage(),
                        )
                    )
            }

            override fun onPurchaseCancelled() {
                AppAnalytics.getInstance().onPurchaseCancelled()
                AnalyticsLogger.logEventWithParams("purchase_cancel", mapOf(
                    "info_package_id" to viewModel.selectedProductId(),
                    "info_trigger" to triggerFrom
                ))
            }
        })
    }

    /**
     * Back sets the same result extras as a purchase. Launches from a notification, onboarding or
     * a deeplink open home before this screen finishes.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED, buildResultIntent())
        if (notificationType != null || openFromOnBoarding || fromDeeplink) {
            Navigator.getInstance().openHome(this, clear = false)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the first-view flag means later closes do not reschedule this reminder.
        // Onboarding launches never schedule it.
        if (!openFromOnBoarding && AppPreferences.getInstance().getFirstViewSub()) {
            AppPreferences.getInstance().setFirstViewSub(false)
            NotificationScheduler.create(this).scheduleNotification("NOTIFICATION_SUBSCRIPTION_FIRST_VIEW")
        }
        // The continue reminder needs all three: not premium, subscribe was tapped on this screen,
        // and SaleCountdownTimer.isSaleFinished() is set.
        if (!PremiumGate.getInstance().isPremium && subscribed && SaleCountdownTimer.isSaleFinished()) {
            NotificationScheduler.create(this)
                .scheduleNotification(
                    "NOTIFICATION_SUBSCRIPTION_CONTINUE",
                    bundleOf("CURRENT_SUB_PACKAGE" to viewModel.currentPackage())
                )
        }
    }

    /**
     * Only two trigger values add extras, with the trigger string as both key and value. For
     * example, "screen_mystery_box_popup" yields one extra with that key and that value. Any other
     * trigger yields an Intent with no extras.
     */
    fun buildResultIntent(): Intent {
        return Intent().apply {
            when (triggerFrom) {
                "screen_generate_result_btn_download_video" -> {
                    putExtras(bundleOf("screen_generate_result_btn_download_video" to "screen_generate_result_btn_download_video"))
                }
                "screen_mystery_box_popup" -> {
                    putExtras(bundleOf("screen_mystery_box_popup" to "screen_mystery_box_popup"))
                }
            }
        }
    }

    override fun onLoadData() {
        super.onLoadData()

        setHideNavBar(true)

        // The adapter's items were already set in readSubPackageFromIntent, and it is attached to
        // the list here.
        binding.recyclerView.adapter = adapter

        PackageInfoHelper.logViewSubscription(triggerFrom)
    }

    private fun trackScreenView() {
        AnalyticsLogger.logEventWithBundle("iap_view", bundleOf("source" to triggerFrom))
    }

    /**
     * From API 33 the typed getSerializable overload is used; older versions use the untyped call
     * and a nullable cast. A missing extra, or no extras at all, falls back to the Weekly plan.
     */
    private fun readSubPackageFromIntent() {
        val subPackage = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                intent.extras?.getSerializable("CURRENT_SUB_PACKAGE", SubType::class.java)
            else ->
                intent.extras?.getSerializable("CURRENT_SUB_PACKAGE") as SubType?
        }

        if (subPackage != null) {
            viewModel.selectPackage(subPackage)
            // The item list is rebuilt from the view model after each selection, so the adapter
            // shows the selected plan.
            adapter.setSubItems(viewModel.subscriptionItems())
        } else {
            viewModel.selectPackage(SubType.Weekly)
            adapter.setSubItems(viewModel.subscriptionItems())
        }
    }

    private fun bindClickListeners() {
        binding.textSeven.setOnClickListener {
            AnalyticsLogger.logEvent("iap_privacy_policy_click")
            AppAnalytics.getInstance().onOpenExternalLink()
            openPrivacyPolicy(this)
        }

        binding.textEight.setOnClickListener {
            AnalyticsLogger.logEvent("iap_term_of_service_click")
            AppAnalytics.getInstance().onOpenExternalLink()
            openTermsOfService(this)
        }

        // Each tap that passes throttled() logs the click, starts the purchase through the view
        // model, and marks subscribed. The subscription is added to getDisposables().
        binding.button.clicks()
            .throttled()
            .subscribe {
                if (openFromOnBoarding) {
                    PackageInfoHelper.logOnboardingClickSubscribe(viewModel.selectedProductId())
                }
                PackageInfoHelper.logClickSubscribe(triggerFrom, viewModel.selectedProductId())
                AppAnalytics.getInstance().onStartPurchase()
                // This is set before the purchase starts, so a cancelled or failed attempt still
                // counts for the continue reminder in onDestroy.
                subscribed = true
                viewModel.purchase(this, triggerFrom)
            }
            .addTo(getDisposables())

        binding.iconOne.setOnClickListener {
            AnalyticsLogger.logEvent("iap_exit_click")
            // The exit icon reuses the back logic, so it sets the same result and uses the same
            // home navigation.
            onBackPressed()
        }

        // Tapping a plan reselects it in the view model and redraws the whole list from the view
        // model's items.
        adapter.setOnSubItemClick { item ->
            viewModel.selectPackage(item.subType)
            adapter.setSubItems(viewModel.subscriptionItems())
        }

    }
}
