/*
 * Runs a paywall that offers three plans (yearly, weekly and lifetime), whose product ids depend
 * on whether the launch trigger counts as onboarding. onPostSetup reads the intent extras and the
 * stored convert variant, then resolves the three ids. onLoadData fills the cards, preselects
 * weekly and starts the two-bitmap slider. onSetupViews wires card clicks, the continue button,
 * legal links, back handling and the purchase listener. selectedPackageId is the shared state:
 * card clicks write it, while the continue button, logging and purchase callbacks read it.
 * onDestroy schedules follow-up notifications, then detaches and cancels the animator.
 */
package com.elrino.artimindchatbox.classes.us.sub.convert

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import ads.request.AppAnalytics
import app.ui.base2.BaseActivity
import billing.AppConfig
import androidx.core.os.bundleOf
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.elrino.artimindchatbox.utils.AppPreferences
import com.elrino.artimindchatbox.utils.openPrivacyPolicy
import com.elrino.artimindchatbox.utils.openTermsOfService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.content.ContextCompat
import app.ui.binding.SliderHomeBinding
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.billing.Navigator
import app.billing.PremiumGate
import com.bumptech.glide.request.target.CustomTarget
import app.notification2.NotificationScheduler
import com.bumptech.glide.request.transition.Transition
import app.pricing.PricingViewModel
import billing.PurchaseListener
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds2
import tracking.PackageInfoHelper

/**
 * Normal subscription screen: shows three plans (yearly / weekly / lifetime).
 */
class UsSubscriptionConvertThreePackageActivity : BaseActivity<SliderHomeBinding>() {
    // === State ===
    private var hasClickedContinue = false
    /**
     * Set from the intent in onPostSetup; either this flag or fromDeeplink makes back navigation
     * open home before finishing.
     */
    private var fromNotification = false
    private var fromDeeplink = false
    /**
     * True for either onboarding trigger string. Logging, back handling and onDestroy compare only
     * against "TRIGGER_AT_ONBOARDING", so "iap_onboarding_view" gets onboarding product ids but
     * the non-onboarding logging and notifications.
     */
    private var isOnboardingTrigger = false
    /**
     * Holds the trigger string that logging and branching read throughout, plus price and
     * product-id formatting.
     */
    @get:JvmName("pricingViewModel")
    private val viewModel: PricingViewModel by viewModels()

    // === Layout ===
    override fun getLayoutResId(): Int = LayoutIds.ACTIVITY_US_SUBSCRIPTION_CONVERT_NORMAL
    /**
     * Replaced in onPostSetup by the stored convert time. A value of 1 shows the default product
     * id in labelNine, and any other value shows the trigger product id.
     */
    private var variant = 1

    // === Package IDs ===
    private var selectedPackageId = "artimind.vip.weekly.onboarding"

    // === Image / Animation ===
    // Screen width for slider image
    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels

    // Slider image size (360x231 ratio)
    private val imageWidth = screenWidth
    /**
     * Keeps the 360:231 aspect ratio, computed in double then truncated; for example, 1080 px wide
     * gives 1080 * 231 / 360 = 693 px high.
     */
    private val imageHeight = (imageWidth * 231.0 / 360).toInt()
    /**
     * Animates values from 0 to 100. It is configured and started only by startSliderAnimation and
     * torn down in onDestroy.
     */
    private var sliderAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 100f)

    // === Package IDs ===
    private var yearlyPackageId: String = ""
    /**
     * Like the other two ids, empty until resolvePackageIds runs. The card binders and
     * updatePlanSelection must therefore run after onPostSetup. This field holds the weekly plan
     * id.
     */
    private var monthlyPackageId: String = ""
    private var lifetimePackageId: String = ""

    /**
     * Both loads start concurrently in lifecycleScope, and setBitmaps is called only after both
     * awaits return, so the slider never receives just one image.
     */
    private fun setImageSlider() {
        lifecycleScope.launch {
            // Load original + generated images
            val bitmapOriginDeferred = async { loadBitmap(DrawableIds.sliderOriginImage) }
            val bitmapAiDeferred = async { loadBitmap(DrawableIds.sliderAiImage) }
            binding.slider
                .setBitmaps(bitmapOriginDeferred.await(), bitmapAiDeferred.await())
        }
    }

    /** Build texts for yearly plan. */
    private fun buildYearlyPlanText(id: String): Triple<String, String, String> {
        val title = getString(ResourceIds2.yearlyPlanName)
        // Joins the view model's formatted price with the year unit string, for example "<price> /
        // <unit>". bindYearlyCard shows this as the card title.
        val perYear = getViewModel().getFormattedPrice(id) + " / " + getString(ResourceIds2.yearUnit)
        val dualPrice = AppConfig.getInstance().getSubscriptionPrice(id)
        return Triple(title, perYear, dualPrice)
    }

    /** Build texts for weekly plan. */
    private fun buildMonthlyPlanText(id: String): Triple<String, String, String> {
        // The Triple's first element is the plan name, and bindMonthlyCard shows it in the
        // subtitle. The second element is unused there, because titleText is set from the same
        // resource directly.
        val subtitle = getString(ResourceIds2.weeklyPlanName)
        val title = getString(ResourceIds2.weeklyPlanDetail)
        val dualPrice = AppConfig.getInstance().getSubscriptionPrice(id)
        return Triple(subtitle, title, dualPrice)
    }

    @SuppressLint("SetTextI18n")
    private fun bindYearlyCard() = with(binding.itemOne) {
        // The Triple is spread out of order: the price-per-year string goes to titleText, the plan
        // name to subtitleText and the dual price to valueText.
        val planText = buildYearlyPlanText(yearlyPackageId)
        titleText.text = planText.second
        val (mainTitle, _, dual) = planText
        subtitleText.text = mainTitle
        valueText.text = dual
    }

    /** Bind texts for weekly card. */
    private fun bindMonthlyCard() = with(binding.itemTwo) {
        val (detail, _, dual) = buildMonthlyPlanText(monthlyPackageId)
        subtitleText.text = detail
        titleText.text = getString(ResourceIds2.weeklyPlanDetail)
        valueText.text = dual
    }

    /** Bind texts for lifetime card (depends on onboarding flag). */
    private fun bindLifetimeCard() = with(binding.itemThree) {
        subtitleText.text = getString(ResourceIds2.lifetimePlanName)
        titleText.text = getString(ResourceIds2.lifetimePlanDetail)
        // These literal ids match the ones resolvePackageIds assigns to lifetimePackageId, so the
        // shown price tracks the id that a lifetime purchase will use.
        valueText.text = if (isOnboardingTrigger) {
            AppConfig.getInstance().getLifetimePrice("artimind.vip.lifetime.onboarding")
        } else {
            AppConfig.getInstance().getLifetimePrice("artimind.vip.lifetime.v203")
        }
    }

    /** Update UI selection and bind checkboxes. */
    private fun updatePlanSelection(yearly: Boolean, monthly: Boolean, lifetime: Boolean) {
        // Yearly
        if (yearly) {
            // The flags are checked independently in yearly, weekly, lifetime order, so if several
            // are true the last one decides selectedPackageId. If all are false, every card looks
            // unselected but selectedPackageId keeps its previous value.
            selectedPackageId = yearlyPackageId
            binding.itemOne.root.background = ContextCompat.getDrawable(
                this,
                DrawableIds.planSelectedBackground
            )
            binding.itemOne.checkbox.isChecked = true
        } else {
            binding.itemOne.root.background = ContextCompat.getDrawable(this, DrawableIds.planUnselectedBackground)
            binding.itemOne.checkbox.isChecked = false
        }

        // Weekly
        if (monthly) {
            selectedPackageId = monthlyPackageId
            binding.itemTwo.root.background = ContextCompat.getDrawable(
                this,
                DrawableIds.planSelectedBackground
            )
            binding.itemTwo.checkbox.isChecked = true
        } else {
            binding.itemTwo.root.background = ContextCompat.getDrawable(this, DrawableIds.planUnselectedBackground)
            binding.itemTwo.checkbox.isChecked = false
        }

        // Lifetime
        if (lifetime) {
            selectedPackageId = lifetimePackageId
            binding.itemThree.root.background = ContextCompat.getDrawable(
                this,
                DrawableIds.planSelectedBackground
            )
            binding.itemThree.checkbox.isChecked = true
        } else {
            binding.itemThree.root.background = ContextCompat.getDrawable(
                this,
                DrawableIds.planUnselectedBackground
            )
            binding.itemThree.checkbox.isChecked = false
        }
    }


    // ------------------------------------------------------------------------------------
    // Animations and image loading
    // ------------------------------------------------------------------------------------

    /** Start the looping slider animation. */
    private fun startSliderAnimation() {
        // One 5000 ms pass restarts forever. At 2500 ms the update listener receives fraction 0.5
        // and value 50, since the value is always the fraction times 100.
        sliderAnimator.duration = 5000
        sliderAnimator.repeatCount = ValueAnimator.INFINITE
        sliderAnimator.repeatMode = ValueAnimator.RESTART
        sliderAnimator.addUpdateListener { animator ->
            binding.slider.setProgress(
                animator.animatedFraction,
                animator.animatedValue as Float
            )
        }
        sliderAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Fires once when start() is called, not on each repeat, so the slider is reset
                // only before the first pass.
                binding.slider.reset()
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        sliderAnimator.start()
    }

    /** Suspend-friendly helper to load a bitmap via Glide. */
    private suspend fun loadBitmap(model: Any): Bitmap {
        // Suspends until BitmapTarget resumes with the decoded bitmap. Only String and Int models
        // start a Glide request.
        return suspendCoroutine { continuation ->
            when (model) {
                is String, is Int -> {
                    // Decodes at the slider size with center crop and caches both source and
                    // result on disk, so later openings can reuse the resized bitmap.
                    Glide.with(this)
                        .asBitmap()
                        .load(model)
                        .override(imageWidth, imageHeight)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(BitmapTarget(continuation))
                }
            }
        }
    }

    private fun resolvePackageIds() {
        // Onboarding triggers use the onboarding product set. Other triggers use the v203 set,
        // whose yearly plan has no trial.
        yearlyPackageId =
            if (isOnboardingTrigger) "artimind.vip.yearly.onboarding" else "artimind.vip.yearly.v203.notrial"
        monthlyPackageId =
            if (isOnboardingTrigger) "artimind.vip.weekly.onboarding" else "artimind.vip.weekly.v203"
        lifetimePackageId =
            if (isOnboardingTrigger)
                "artimind.vip.lifetime.onboarding"
            else "artimind.vip.lifetime.v203"
    }

    private fun openSubscriptionFlow(activity: Activity) {
        // Lifetime ids go through the one-time purchase call, while every other id goes through
        // the subscription call. The check compares both lifetime literals, so it holds for either
        // trigger mode.
        if (selectedPackageId == "artimind.vip.lifetime.v203" || selectedPackageId == "artimind.vip.lifetime.onboarding") {
            AppConfig.getInstance().purchase(activity, selectedPackageId)
        } else {
            AppConfig.getInstance().subscribe(activity, selectedPackageId)
        }
    }

    private fun getViewModel(): PricingViewModel = viewModel

    /**
     * Sets the selected state on six labels, two of which also act as the terms and privacy links.
     */
    private fun selectAllBadges() = with(binding) {
        labelOne.isSelected = true
        labelThree.isSelected = true
        labelFour.isSelected = true
        labelTwo.isSelected = true
        labelEight.isSelected = true
        labelSeven.isSelected = true
    }

    override fun onPostSetup() {
        super.onPostSetup()
        // Must run before onLoadData, because the variant, the trigger and isOnboardingTrigger all
        // feed resolvePackageIds and the card binding. A missing trigger extra leaves the view
        // model's trigger and the onboarding flag at their defaults.
        variant = AppPreferences.Companion.getInstance().getConvertTime()
        intent.getStringExtra("KEY_POSITION_TRIGGER")?.let {
            viewModel.trigger = it
            isOnboardingTrigger =
                it == "TRIGGER_AT_ONBOARDING" || it == "iap_onboarding_view"
        }
        fromNotification = intent.getBooleanExtra("trigger_from_notification", false)
        fromDeeplink = intent.getBooleanExtra("trigger_from_deeplink", false)
        // Called last, because the ids depend on isOnboardingTrigger, which is set just above.
        resolvePackageIds()
    }

    override fun onSetupViews() {
        super.onSetupViews()

        // === Back press: navigate home if needed ===
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Opening home passes the incoming extras through, or an empty bundle when there
                // are none. The activity finishes in every case.
                if (getViewModel().trigger == "TRIGGER_AT_ONBOARDING"
                    || fromNotification
                    || fromDeeplink
                ) {
                    Navigator.getInstance().openHome(this@UsSubscriptionConvertThreePackageActivity, intent.extras ?: bundleOf())
                }
                finish()
            }
        })

        // === Selection clicks ===
        binding.itemOne.root.setOnClickListener { updatePlanSelection(true, false, false) }
        binding.itemTwo.root.setOnClickListener { updatePlanSelection(false, true, false) }
        binding.itemThree.root.setOnClickListener { updatePlanSelection(false, false, true) }

        // === CTA ===
        binding.titleText.setOnClickListener {
            // The onboarding-specific event fires only for the exact onboarding trigger, while the
            // general click event fires for every trigger with the current selection.
            if (getViewModel().trigger == "TRIGGER_AT_ONBOARDING") {
                PackageInfoHelper.logOnboardingClickSubscribe(selectedPackageId)
            }
            PackageInfoHelper.logClickSubscribe(
                getViewModel().trigger,
                selectedPackageId
            )
            // Read by onDestroy to schedule the continue notification when the user left without
            // becoming premium.
            hasClickedContinue = true
            openSubscriptionFlow(this)
        }

        // === Links ===
        binding.labelEight.setOnClickListener {
            AppAnalytics.getInstance().onOpenExternalLink()
            openTermsOfService(this)
        }
        binding.labelSeven.setOnClickListener {
            AppAnalytics.getInstance().onOpenExternalLink()
            openPrivacyPolicy(this)
        }
        binding.imageTwo.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // === Purchase callbacks ===
        AppConfig.getInstance().setPurchaseListener(object : PurchaseListener {
            // Cancels pending subscription notifications, logs success with the currently selected
            // id, and then closes the screen.
            override fun onPurchaseSuccess(productId: String?, receipt: String?) {
                NotificationScheduler.create(this@UsSubscriptionConvertThreePackageActivity).cancelSubscriptionNotifications()
                if (getViewModel().trigger == "TRIGGER_AT_ONBOARDING") {
                    PackageInfoHelper.logOnboardingPurchaseSuccess(selectedPackageId)
                }
                PackageInfoHelper.logPurchaseSuccess(
                    getViewModel().trigger,
                    selectedPackageId
                )
                // Set before the back press so the result is already in place when the back
                // callback finishes the activity, possibly after opening home.
                setResult(Activity.RESULT_OK)
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onPurchaseFailed(errorMessage: String?) {
                // A failure only schedules a retry-style notification, and the screen stays open.
                NotificationScheduler.create(this@UsSubscriptionConvertThreePackageActivity).scheduleNotification(
                        "NOTIFICATION_SUBSCRIPTION_FAIL"
                    )
            }

            override fun onPurchaseCancelled() {
                // Records the package id and trigger that were selected when the purchase was
                // cancelled.
                AnalyticsLogger.logEventWithParams(
                    "purchase_cancel", mapOf(
                        "info_package_id" to selectedPackageId,
                        "info_trigger" to getViewModel().trigger
                    )
                )
            }
        })
    }

    override fun onDestroy() {
        // Non-onboarding triggers log the close of the screen.
        if (getViewModel().trigger != "TRIGGER_AT_ONBOARDING") {
            PackageInfoHelper.logSubscriptionDestroy()
        }
        // The first-view notification is scheduled once. Clearing the flag here stops later
        // non-onboarding views from scheduling it again.
        if (AppPreferences.Companion.getInstance()
                .getFirstViewSub() && getViewModel().trigger != "TRIGGER_AT_ONBOARDING"
        ) {
            AppPreferences.Companion.getInstance().setFirstViewSub(false)
            NotificationScheduler.create(this).scheduleNotification(
                    "NOTIFICATION_SUBSCRIPTION_FIRST_VIEW"
                )
        }
        // Runs for every trigger, including onboarding, when continue was pressed and PremiumGate
        // reports no premium, for example after a cancelled or failed purchase.
        if (!PremiumGate.getInstance().isPremium() && hasClickedContinue) {
            NotificationScheduler.create(this).scheduleNotification(
                    "NOTIFICATION_SUBSCRIPTION_CONTINUE"
                )
        }
        // Listeners are removed before cancel, so cancelling does not call back into code that
        // touches the binding while the activity is being destroyed.
        sliderAnimator.removeAllUpdateListeners()
        sliderAnimator.removeAllListeners()
        sliderAnimator.cancel()
        super.onDestroy()
    }

    /** Main render flow: images, cards, selection, and badges. */
    override fun onLoadData() {
        super.onLoadData()

        setHideNavBar(true)
        // A value of 1 is the default set in the field, so it applies until onPostSetup stores the
        // preference value.
        if (variant == 1) {
            binding.labelNine.text = getViewModel().getDefaultProductId(this)
        } else {
            binding.labelNine.text = getViewModel().getTriggerProductId(this)
        }

        // Logged before the cards are bound, once per onLoadData call.
        PackageInfoHelper.logViewSubscription(getViewModel().trigger)
        bindYearlyCard()
        bindMonthlyCard()
        bindLifetimeCard()

        // Default selection: weekly
        updatePlanSelection(
            yearly = false,
            monthly = true,
            lifetime = false
        )

        // Image slider
        setImageSlider()
        startSliderAnimation()
        // Only the two photo-quality triggers show the slider, and every other trigger shows the
        // static image. The animation above runs in both cases.
        if (getViewModel().trigger == "TRIGGER_AT_DOWNLOAD_QUALITY_PHOTO"
            || getViewModel().trigger == "TRIGGER_AT_WATERMARK"
        ) {
            binding.imageOne.visibility = View.GONE
            binding.slider.visibility = View.VISIBLE
        }else{
            binding.imageOne.visibility = View.VISIBLE
            binding.slider.visibility = View.GONE
        }
        selectAllBadges()
    }

    /**
     * Minimal target to resume the coroutine once the bitmap is ready.
     */
    private class BitmapTarget(private val continuation: Continuation<Bitmap>) :
        CustomTarget<Bitmap>() {
        /**
         * Resumes the suspended loadBitmap call with the ready bitmap. The target keeps no
         * reference to the bitmap, so onLoadCleared has nothing to release.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            continuation.resume(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // No-op
        }
    }
}
