/*
 * Runs a paywall screen with three plan cards (yearly, weekly, lifetime): it fills their price
 * texts, tracks which card is picked in currentId, and starts a billing flow through the AppConfig
 * singleton when the buy view is tapped. Intent extras read in onPostSetup set the trigger and
 * source flags, and the back handler uses them to decide where to go next. Purchase results come
 * back through the PurchaseListener callbacks, which this activity registers in onSetupViews and
 * clears in onDestroy. On destroy, it may also schedule reminder notifications, depending on the
 * first-view preference, whether a purchase was attempted and premium status.
 */
package com.elrino.artimindchatbox.classes.us.sub.convert

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import ads.request.AppAnalytics
import app.ui.base2.BaseActivity
import billing.AppConfig
import androidx.core.os.bundleOf
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.openPrivacyPolicy
import com.elrino.artimindchatbox.utils.openTermsOfService
import com.elrino.artimindchatbox.utils.setStrikeThrough
import app.billing.Navigator
import app.billing.PremiumGate
import app.ui.binding.ProfileBinding3
import app.notification2.NotificationScheduler
import app.pricing.PricingViewModel
import billing.PurchaseListener
import resources.R
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import prefs.OnboardingAdapterListener
import tracking.PackageInfoHelper

class UsSubscriptionConvertUndefinedActivity : BaseActivity<ProfileBinding3>(), PurchaseListener {
    /**
     * Set when the buy view is tapped; onDestroy combines it with premium status to decide on the
     * "continue" reminder.
     */
    private var isPurchaseClicked = false
    /**
     * These two flags come from intent extras and default to false; the back handler opens home
     * when either is true.
     */
    private var isFromNotification = false
    private var isOnboardingTrigger = false
    private var isFromDeeplink = false

    private val viewModel: PricingViewModel by viewModels()

    // ID hiện tại
    private var currentId = "artimind.vip.weekly.onboarding"
    /**
     * currentId starts as an onboarding weekly id, but the preselection in onLoadData replaces it
     * with weeklyId before any tap.
     */
    private var yearlyId = "artimind.vip.yearly.v203.notrial"
    private var weeklyId = "artimind.vip.weekly.v203"
    private var lifetimeId = "artimind.vip.lifetime.v203"


    @SuppressLint("SetTextI18n")
    private fun bindLifetimeCard() {
        with(binding) {
            firstSlot.titleText.text = getString(R.string.lifetime_title)
            firstSlot.subtitleText.text = getString(R.string.lifetime_subtitle)
            // The lifetime card's body shows the localized price of the one-time product.
            firstSlot.bodyText.text = AppConfig.getInstance().getLocalizedPrice(lifetimeId)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindWeeklyCard() {
        with(binding) {
            // Set weekly option texts
            middleSlot.titleText.text = getString(R.string.weekly_title)
            middleSlot.subtitleText.text = AppConfig.getInstance().getSubscriptionPrice(weeklyId)
            // The struck-through "was" price divides the weekly price micros by 1,000,000 to get
            // currency units and then by 0.5, which doubles it; for example, 3,000,000 micros
            // gives 3, which is shown as 6.0.
            val priceNoDiscount = (AppConfig.getInstance().getPriceMicros(
                weeklyId, 2
            ) / 1000000 / 0.5)
            // The currency code must be non-null, because the !! below throws otherwise.
            val currencyCode = AppConfig.getInstance().getCurrencyCode(weeklyId, 2)
            binding.middleSlot.gradientText.text =
                viewModel.formatCurrency(priceNoDiscount, currencyCode!!)

            binding.middleSlot.gradientText.setStrikeThrough(true)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindYearlyCard() {
        with(binding) {
            // Set yearly option texts
            lastSlot.titleText.text = getString(R.string.yearly_title)
            // The subtitle joins the view model's formatted yearly price and the period string
            // with a slash.
            lastSlot.subtitleText.text =
                "${viewModel.getFormattedPrice(yearlyId)}/${getString(R.string.yearly_period)}" // Yearly period
            lastSlot.bodyText.text = AppConfig.getInstance().getSubscriptionPrice(yearlyId)
        }
    }

    /**
     * Each slot gets the selected or unselected background and a visible or hidden check avatar.
     * currentId ends up as the id of the last true flag checked, so with several flags true the
     * lifetime one wins, and with none true it stays unchanged; callers pass exactly one true. The
     * middle slot styles contentLayout and avatarImage instead of root and avatar.
     */
    private fun updateSelection(isLastSlotSelected: Boolean, isMiddleSlotSelected: Boolean, isFirstSlotSelected: Boolean) {
        if (isLastSlotSelected) {
            // Handle selection
            currentId = yearlyId
            binding.lastSlot.root.setBackgroundResource(DrawableIds.bg_sub_item_yearl_select)
            binding.lastSlot.avatar.visibility = View.VISIBLE
        } else {
            binding.lastSlot.avatar.visibility = View.GONE
            binding.lastSlot.root.setBackgroundResource(DrawableIds.bg_sub_item_yearl_unselect)
        }
        if (isMiddleSlotSelected) {
            currentId = weeklyId
            binding.middleSlot.contentLayout.setBackgroundResource(DrawableIds.bg_sub_item_yearl_select)
            binding.middleSlot.avatarImage.visibility = View.VISIBLE
        } else {
            binding.middleSlot.contentLayout.setBackgroundResource(DrawableIds.bg_sub_item_yearl_unselect)
            binding.middleSlot.avatarImage.visibility = View.GONE
        }
        if (isFirstSlotSelected) {
            currentId = lifetimeId
            binding.firstSlot.root.setBackgroundResource(DrawableIds.bg_sub_item_yearl_select)
            binding.firstSlot.avatar.visibility = View.VISIBLE
        } else {
            binding.firstSlot.root.setBackgroundResource(DrawableIds.bg_sub_item_yearl_unselect)
            binding.firstSlot.avatar.visibility = View.GONE
        }
    }

    private fun goNext() {
        val navigator = Navigator.getInstance()
        // Forwards this screen's intent extras, or an empty bundle when there are none, to the
        // language screen.
        navigator.openLanguageFirstOpen(this, intent.extras ?: bundleOf())
    }

    /**
     * Both lifetime ids use the one-time purchase call; any other id, such as yearlyId or
     * weeklyId, goes to the subscription call.
     */
    private fun startPurchase(activity: Activity) {
        // Get selected package ID
        when (currentId) {
            "artimind.vip.lifetime.v203", "artimind.vip.lifetime.onboarding" -> {
                AppConfig.getInstance().purchaseLifetime(activity, currentId)
            }
            else -> {
                AppConfig.getInstance().purchaseSubscription(activity, currentId)
            }
        }
    }

    private fun setTextsSelected() {
        // Marks the header, footer and action texts, plus the price texts of each card, as
        // selected.
        binding.detailView.isSelected = true
        binding.countView.isSelected = true
        binding.statusView.isSelected = true
        binding.priceView.isSelected = true
        binding.footerView.isSelected = true
        binding.actionView.isSelected = true

        binding.lastSlot.subtitleText.isSelected = true
        binding.lastSlot.bodyText.isSelected = true

        binding.middleSlot.subtitleText.isSelected = true
        binding.middleSlot.gradientText.isSelected = true

        binding.firstSlot.subtitleText.isSelected = true
        binding.firstSlot.bodyText.isSelected = true
    }

    private fun startBackgroundAnimation() {
        // The cast requires the top bar background to be an AnimationDrawable; frames fade in over
        // 10 ms and fade out over 2000 ms.
        val animDrawable = binding.middleSlot.topBar.background as AnimationDrawable
        animDrawable.setEnterFadeDuration(10)
        animDrawable.setExitFadeDuration(2000)
        animDrawable.start()

        val fadeAnimation: Animation =
            AnimationUtils.loadAnimation(this, R.anim.anim_shimmer)
        binding.middleSlot.divider.startAnimation(fadeAnimation)
    }

    override fun getLayoutResId(): Int = LayoutIds.ACTIVITY_US_SUBSCRIPTION_SUB_UNDEFINED
    override fun onPostSetup() {
        // The trigger reaches the view model only when the extra is present; isOnboardingTrigger
        // accepts two onboarding values.
        val trigger = intent.getStringExtra("KEY_POSITION_TRIGGER")
        trigger?.let {
            this.viewModel.trigger = it
            isOnboardingTrigger = it == "TRIGGER_AT_ONBOARDING" || it == "iap_onboarding_view"
        }
        isFromNotification = intent.getBooleanExtra("trigger_from_notification", false)
        //from deeplink
        isFromDeeplink = intent.getBooleanExtra("trigger_from_deeplink", false)
    }

    override fun onSetupViews() {
        // Registers this activity for billing callbacks; onDestroy clears the registration.
        AppConfig.getInstance().setPurchaseListener(this)
        // Handle back press with new API
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Only "TRIGGER_AT_ONBOARDING" counts here, not "iap_onboarding_view".
                val isAtOnboarding = viewModel.trigger == "TRIGGER_AT_ONBOARDING"
                val isOnboardingUiV1 = AppPreferences.getInstance().isOnboardingUiV1()
                val hassubscription = PremiumGate.getInstance().isPremium
                val isUS = AppPreferences.getInstance().isRegionUs()
                val onboardingLfoFlowNew = AppPreferences.getInstance().isOnboardingLfoFlowNew()
                // In the US onboarding UI v1 flow with the new LFO setting, a non-premium user
                // moves on to the language screen. A premium user instead gets FIST_LOGIN set to
                // false and then falls through to the home and finish steps.
                if (isAtOnboarding && isOnboardingUiV1 && isUS && onboardingLfoFlowNew){
                    if (!hassubscription){
                        goNext()
                        // Returning here skips finish(), so this activity is not finished on this
                        // path.
                        return
                    }
                    OnboardingAdapterListener(this@UsSubscriptionConvertUndefinedActivity).putBoolean(
                        "FIST_LOGIN",
                        false
                    )
                }
                // Screens opened from a notification, a deeplink or onboarding go to home before
                // closing; other callers just get finish().
                if (isFromNotification || isFromDeeplink || isAtOnboarding){
                    Navigator.getInstance().openHome(this@UsSubscriptionConvertUndefinedActivity, intent.extras ?: bundleOf())
                }
                finish()
            }
        })

        with(binding) {
            // Tapping a card selects only that card; the selection decides currentId for the
            // purchase and the analytics calls.
            lastSlot.root.setOnClickListener {
                updateSelection(isLastSlotSelected = true, isMiddleSlotSelected = false, isFirstSlotSelected = false)
            }

            middleSlot.root.setOnClickListener {
                updateSelection(isLastSlotSelected = false, isMiddleSlotSelected = true, isFirstSlotSelected = false)
            }
            this.firstSlot.root.setOnClickListener {
                updateSelection(
                    isLastSlotSelected = false,
                    isMiddleSlotSelected = false,
                    isFirstSlotSelected = true
                )
            }

            // Handle purchase button click
            titleView.setOnClickListener {
                // Onboarding taps log an extra onboarding-specific event in addition to the
                // general one.
                if (viewModel.trigger ==  "TRIGGER_AT_ONBOARDING"){
                    PackageInfoHelper.logOnboardingClickSubscribe(currentId)
                }
                PackageInfoHelper.logClickSubscribe(viewModel.trigger, currentId)
                // Set before the purchase starts, so onDestroy sees the attempt even if the flow
                // is cancelled or fails.
                isPurchaseClicked = true
                startPurchase(this@UsSubscriptionConvertUndefinedActivity)
            }

            // Handle terms click
            footerView.setOnClickListener {
                AppAnalytics.getInstance().onOpenExternalLink()
                openTermsOfService(this@UsSubscriptionConvertUndefinedActivity)
            }

            actionView.setOnClickListener {
                AppAnalytics.getInstance().onOpenExternalLink()
                openPrivacyPolicy(this@UsSubscriptionConvertUndefinedActivity)
            }

            badgeView.setOnClickListener {
                // The badge acts as a close button and routes through the same back callback as
                // the system back action.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Cancels pending subscription reminders, logs the success with the selected id and sets
     * RESULT_OK. It then runs the back callback, so the same navigation rules decide where the
     * user goes next.
     */
    override fun onPurchaseSuccess(productId: String?, purchaseToken: String?) {
        // Subscription purchase success
        NotificationScheduler.create(this).cancelSubscriptionNotifications()
        if (viewModel.trigger == "TRIGGER_AT_ONBOARDING") {
            PackageInfoHelper.logOnboardingPurchaseSuccess(currentId)
        }
        PackageInfoHelper.logPurchaseSuccess(viewModel.trigger, currentId)
        setResult(RESULT_OK)
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Any failure schedules the failure reminder; the error text is not used.
     */
    override fun onPurchaseFailed(error: String?) {
        // Purchase failed
        NotificationScheduler.create(this)
            .scheduleNotification("NOTIFICATION_SUBSCRIPTION_FAIL")
    }

    override fun onDestroy() {
        // Clears the listener first, so billing callbacks no longer reach this destroyed activity.
        AppConfig.getInstance().setPurchaseListener(null)
        PackageInfoHelper.logSubscriptionDestroy()
        val firstViewSub = AppPreferences.getInstance().getFirstViewSub()
        // The first-view reminder fires once: the preference is cleared here, and onboarding
        // visits never trigger it.
        if (firstViewSub && viewModel.trigger != "TRIGGER_AT_ONBOARDING") {
            AppPreferences.getInstance().setFirstViewSub(false)
            NotificationScheduler.create(this)
                .scheduleNotification("NOTIFICATION_SUBSCRIPTION_FIRST_VIEW")
        }
        val hassub = PremiumGate.getInstance().isPremium
        // A purchase was attempted, but the user is still not premium, so a "continue" reminder is
        // scheduled.
        if (!hassub && isPurchaseClicked) {
            NotificationScheduler.create(this)
                .scheduleNotification("NOTIFICATION_SUBSCRIPTION_CONTINUE")
        }
        super.onDestroy()
    }

    override fun onPurchaseCancelled() {
        // Logs the cancelled package id together with the trigger.
        AnalyticsLogger.logEventWithParams("purchase_cancel", mapOf(
                "info_package_id" to currentId,
                "info_trigger" to viewModel.trigger
            )
        )
    }

    override fun onLoadData() {
        setHideNavBar(true)
        // Logs the view and then fills all three cards before preselecting one.
        PackageInfoHelper.logViewSubscription(viewModel.trigger)
        bindYearlyCard()
        bindWeeklyCard()
        bindLifetimeCard()
        setTextsSelected()
        // The weekly card starts selected, which sets currentId to weeklyId; the animation then
        // runs on that card's top bar and divider.
        updateSelection(isLastSlotSelected = false, isMiddleSlotSelected = true, isFirstSlotSelected = false)
        startBackgroundAnimation()
    }
}
