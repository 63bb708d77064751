/*
 * Builds and launches the intents for the app's screens, choosing each target activity from values
 * read through AppPreferences: the US-region flag, UI variant strings, the onboarding style and a
 * stored convert counter, plus a sale countdown. The open* methods start the intent from the given
 * activity and, when requestInputImage is true, finish that activity afterwards; the create*
 * methods only return an intent for the caller to launch. Several entry points call initAppConfig
 * first, which pushes display settings, language and keys into the object from RemoteConfig.get()
 * before the next screen runs. Paywall routing runs createPaywallIntent to a subscription screen,
 * the entry-pack screen or createPositionedIntent, and that last path can write the trigger source
 * and the convert counter back to preferences.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.os.bundleOf

import com.elrino.artimindchatbox.App
import com.elrino.artimindchatbox.classes.india.generate.INGeneratePhotoActivity
import com.elrino.artimindchatbox.classes.india.home.HomeActivity
import com.elrino.artimindchatbox.classes.india.loading.INGenerateLoadingActivity
import com.elrino.artimindchatbox.classes.india.result.INGenerateResultActivity
import com.elrino.artimindchatbox.classes.india.result.InResultVideoUnavailableActivity
import com.elrino.artimindchatbox.classes.india.savesuccess.INSaveSuccessfullyActivity
import com.elrino.artimindchatbox.classes.main.enhance.preview.EnhancePreviewActivity
import com.elrino.artimindchatbox.classes.main.enhance.ui.intro.AiToolsIntroActivity
import com.elrino.artimindchatbox.classes.main.language.firstopen.LanguageFirstOpenActivity
import com.elrino.artimindchatbox.classes.main.onboard.OnBoardingByStepActivity
import com.elrino.artimindchatbox.classes.main.onboard.newboard.OnboardingNewActivity
import com.elrino.artimindchatbox.classes.main.onboardv2.OnboardingV2Activity
import com.elrino.artimindchatbox.classes.main.synevan.ui.expand.ExpandActivity
import com.elrino.artimindchatbox.classes.main.subscription.SubscriptionActivity
import com.elrino.artimindchatbox.classes.main.ui.savesuccessfully.SaveSuccessTextToImageActivity
import com.elrino.artimindchatbox.classes.pickphoto.PickPhotoActivity
import com.elrino.artimindchatbox.classes.us.generate.UsGeneratePhotoActivity
import com.elrino.artimindchatbox.classes.us.home.UsHomeActivity
import com.elrino.artimindchatbox.classes.us.loading.UsGenerateLoadingActivity
import com.elrino.artimindchatbox.classes.us.onboard.UsOnboardingActivity
import com.elrino.artimindchatbox.classes.us.result.UsGenerateResultActivity
import com.elrino.artimindchatbox.classes.us.result.newresult.UsResultActivity
import com.elrino.artimindchatbox.classes.us.result.premium.UsGeneratePremiumResultActivity
import com.elrino.artimindchatbox.classes.us.sub.UsSubscriptionEntryPackActivity
import com.elrino.artimindchatbox.classes.us.sub.convert.UsSubscriptionConvertSaleActivity
import com.elrino.artimindchatbox.classes.us.sub.convert.UsSubscriptionConvertThreePackageActivity
import com.elrino.artimindchatbox.classes.us.sub.convert.UsSubscriptionConvertUndefinedActivity
import com.elrino.artimindchatbox.utils.AppPreferences

import cropper.CropImageOptions

import app.editor.state.EditorScreen
import app.editor.state.PhotoManager

import app.config.BuildConfig
import app.resources2.ColorRes
import app.resources2.DrawableIds
import app.resources2.ResourceIds2

import appconfig.RemoteConfig

import prefs.OnboardingAdapterListener

import tracking.PackageInfoHelper

/**
 * Holds no fields of its own; all shared state lives in AppPreferences, PhotoManager and
 * RemoteConfig, so any Navigator behaves the same as the companion instance.
 */
class Navigator {

    /**
     * requestInputImage defaults to false, so openRemoveObjectFeature leaves the calling activity
     * on the back stack under the intro.
     */
    private fun launchRemoveObjectIntro(activity: Activity, requestInputImage: Boolean = false) {
        AiToolsIntroActivity.start(activity, "TYPE_REMOVE_OBJECT")
        if (requestInputImage) activity.finish()
    }

    /**
     * Targets the activity by package name and class-name string, not by class reference, so
     * className must be the full class name inside the hard-coded package. The three path extras
     * come from PhotoManager at call time. Any exception from building or starting the intent,
     * such as no matching activity, is caught and printed, so the caller gets no signal that
     * nothing opened.
     */
    fun startEditorActivity(
        fromActivity: Activity,
        className: String,
        ratio: String,
        data: Bundle,
    ) {
        try {
            // ORIGIN_PATH_EXTRA is null when PhotoManager has no photo; the receiving screen has
            // to cope with a missing origin path.
            val intent = Intent().setClassName("com.mindsync.aiphoto.alledor.photoeditor", className).apply {
                putExtra("RATIO_VIDEO_EXTRA", ratio)
                putExtra(
                    "ORIGIN_PATH_EXTRA",
                    PhotoManager.instance.photo?.picturePath,
                )
                putExtra(
                    "AI_PATH_EXTRA", PhotoManager.instance.outputPath,
                )
                putExtra("ORIGIN_CROPPED_PATH_EXTRA", PhotoManager.instance.resultPath)
            }
            // data is merged after the built-in extras, so a key in data with the same name
            // replaces the PhotoManager value.
            intent.putExtras(data)
            fromActivity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The backgroundStyle argument is stored under OUT_PAINT_PATH_IMAGE_KEY, so ExpandActivity
     * finds it under that key and not under any style key.
     */
    fun openExpand(activity: Activity, backgroundStyle: String?, requestInputImage: Boolean) {
        val intent = Intent(activity, ExpandActivity::class.java)
        intent.putExtra("OUT_PAINT_PATH_IMAGE_KEY", backgroundStyle)
        activity.startActivity(intent)
        if (requestInputImage) activity.finish()
    }


    fun openAiEnhanceIntro(activity: Activity, requestInputImage: Boolean = false) {
        AiToolsIntroActivity.start(activity, "TYPE_ENHANCE")
        if (requestInputImage) activity.finish()
    }

    /**
     * imagePath is passed on as is, null included; the caller is finished only when
     * requestInputImage is true.
     */
    fun openEnhancePreview(activity: Activity, imagePath: String?, requestInputImage: Boolean) {
        EnhancePreviewActivity.start(activity, imagePath)
        if (requestInputImage) activity.finish()
    }

    /**
     * Works like startEditorActivity but starts from any Context, and the origin path comes from
     * the argument for both ORIGIN_PATH_EXTRA and ORIGIN_CROPPED_PATH_EXTRA; only AI_PATH_EXTRA is
     * still read from PhotoManager. Exceptions are caught and printed in the same way.
     */
    fun startExternalEditor(
        context: Context,
        className: String,
        ratio: String,
        data: Bundle,
        originPath: String
    ) {
        try {
            val intent = Intent().setClassName("com.mindsync.aiphoto.alledor.photoeditor", className).apply {
                putExtra("RATIO_VIDEO_EXTRA", ratio)
                putExtra(
                    "ORIGIN_PATH_EXTRA",
                    originPath,
                )
                putExtra(
                    "AI_PATH_EXTRA", PhotoManager.instance.outputPath,
                )
                putExtra("ORIGIN_CROPPED_PATH_EXTRA", originPath)
            }
            intent.putExtras(data)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Declared as a member extension, so it can only be called where a Navigator is the receiver
     * in scope, for example inside with(Navigator.instance). When getShowRemoveObjIntro returns
     * false the intro opens; when it returns true the photo picker opens with KEY_OPEN_FEATURE set
     * to RemoveObj.
     */
    fun Activity.openRemoveObjectFeature() {
        if (!AppPreferences.getInstance().getShowRemoveObjIntro()) {
            launchRemoveObjectIntro(this)
        } else {
            val intent = createPickPhotoIntent(this)
            intent.putExtra("KEY_OPEN_FEATURE", "RemoveObj")
            startActivity(intent)
        }
    }

    /**
     * Sets the editor screen to SPLASH before the picker opens, so the picker sees that state on
     * launch. NEW_TASK together with CLEAR_TASK clears the existing task and makes the picker its
     * root, which is why the caller is not finished explicitly.
     */
    fun openFromNotification(fromActivity: Activity, notifyStyleId: String) {
        initAppConfig(fromActivity)
        PhotoManager.instance.screen = EditorScreen.SPLASH
        val intent = createPickPhotoIntent(fromActivity)
        intent.putExtra("KEY_STYLE_ID", notifyStyleId)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        fromActivity.startActivity(intent)
    }

    /**
     * The ratio goes under ratio_size, a different key from the RATIO_VIDEO_EXTRA used by the
     * editor launches, and the output path is read from PhotoManager at call time.
     */
    fun openVideoUnavailable(
        fromActivity: Activity, ratio: String, requestInputImage: Boolean
    ) {
        val intent = Intent(fromActivity, InResultVideoUnavailableActivity::class.java)
        intent.putExtras(bundleOf(
            "AI_PATH_EXTRA" to PhotoManager.instance.outputPath,
            "ratio_size" to ratio,
        ))
        fromActivity.startActivity(intent)
        if (requestInputImage) {
            fromActivity.finish()
        }
    }

    /**
     * Same extras as openVideoUnavailable, but it takes a Context and never finishes anything.
     */
    fun openVideoUnavailableFromContext(context: Context, ratio: String) {
        val intent = Intent(context, InResultVideoUnavailableActivity::class.java)
        intent.putExtras(bundleOf(
            "AI_PATH_EXTRA" to PhotoManager.instance.outputPath,
            "ratio_size" to ratio,
        ))
        context.startActivity(intent)
    }

    /**
     * Unlike most open* methods, requestInputImage defaults to true here, so the caller is
     * finished unless told otherwise. The uri is stored as its toString() form under
     * intent_key_uri.
     */
    fun openSaveSuccess(
        fromActivity: Activity,
        uri: Uri?,
        requestInputImage: Boolean = true,
        isPhotoResult: Boolean = true,
        templateName: String? = "",
    ) {
        val intent = Intent(fromActivity, INSaveSuccessfullyActivity::class.java)
        intent.putExtras(
            bundleOf(
                "intent_key_uri" to uri.toString(),
                "IS_PHOTO_RESULT" to isPhotoResult,
                "template_name" to templateName,
            ),
        )
        fromActivity.startActivity(intent)
        if (requestInputImage) {
            fromActivity.finish()
        }
    }

    /**
     * The crop source, crop options and style id are nested in one Bundle under
     * CROP_IMAGE_EXTRA_BUNDLE, while REGENERATE_WITH_OTHER_STYLE sits at the top level, so the
     * receiver reads them at two levels. The caller is never finished.
     */
    fun openGeneratePhoto(
        fromActivity: Activity, uri: Uri, cropImageOptions: CropImageOptions, styleId: String?, regenerateWithOtherStyle: Boolean
    ) {
        val intent = if (AppPreferences.getInstance().isRegionUs()) {
            Intent(fromActivity, UsGeneratePhotoActivity::class.java)
        } else {
            Intent(fromActivity, INGeneratePhotoActivity::class.java)
        }

        val bundle = Bundle().apply {
            putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri)
            putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions)
            putString("KEY_STYLE_ID", styleId)
        }
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        intent.putExtras(bundleOf("REGENERATE_WITH_OTHER_STYLE" to regenerateWithOtherStyle))

        fromActivity.startActivity(intent)
    }

    /**
     * Only picks the regional loading screen and copies extraData in; launching is left to the
     * caller.
     */
    fun createGenerateLoadingIntent(fromActivity: Activity, extraData: Bundle = bundleOf()): Intent {
        val intent = if (AppPreferences.getInstance().isRegionUs()) {
            Intent(fromActivity, UsGenerateLoadingActivity::class.java)
        } else {
            Intent(fromActivity, INGenerateLoadingActivity::class.java)
        }
        intent.putExtras(extraData)
        return intent
    }

    /**
     * Routing: US with sub UI "old" goes to SubscriptionActivity and any other US value goes to
     * the entry-pack screen; outside the US, getSubConvertUiIndia true goes to
     * createPositionedIntent and false to SubscriptionActivity. The sub UI value is read before
     * initAppConfig runs.
     */
    fun createPaywallIntent(fromActivity: Activity, trigger: String, data: Bundle = bundleOf()): Intent {
        val style = AppPreferences.getInstance().getSubUi()
        initAppConfig(fromActivity)
        val intent =  if (AppPreferences.getInstance().isRegionUs()) {
            if (style == "old") {
                createSubscriptionIntent(fromActivity, trigger)
            } else {
                Intent(fromActivity, UsSubscriptionEntryPackActivity::class.java)
            }
        } else {
            if (AppPreferences.getInstance().getSubConvertUiIndia()) {
                createPositionedIntent(fromActivity, trigger, data)
            } else createSubscriptionIntent(fromActivity, trigger)
        }
        // triggerFrom is set on every branch here, which is the only place the entry-pack screen
        // gets it; data is merged last, so a triggerFrom key in data wins.
        intent.putExtra("triggerFrom", trigger)
        intent.putExtras(data)
        return intent
    }

    /**
     * isDefined starts as PackageInfoHelper.isDefined(trigger) and picks between the three-package
     * screen (true) and the undefined screen (false). On TRIGGER_AT_HOME with the square UI flag
     * set it is forced false, so home always gets the undefined screen in that case.
     */
    fun createConvertFlowIntent(fromActivity: Activity, trigger: String, data: Bundle = bundleOf()): Intent {
        var isDefined = PackageInfoHelper.isDefined(trigger)

        if (trigger == "TRIGGER_AT_HOME" && AppPreferences.getInstance().getSubSquareUi()) {
            isDefined = false
        }

        val prefs = AppPreferences.getInstance()
        // The trigger is saved as the subscription source before the counter is read, so it is
        // stored whichever screen is chosen.
        prefs.setTriggerSubscriptionSource(trigger)
        val convertTime = prefs.getConvertTime()

        // Convert counter 1 or 2 opens the convert screen; 3 opens the sale screen while the sale
        // timer runs, else the convert screen; any other value opens the convert screen. Example:
        // a counter of 0 is raised to 4 and opens the convert screen; a counter of 7 is left
        // unchanged.
        val intent = when {
            convertTime == 1 || convertTime == 2 -> {
                createConvertIntent(fromActivity, isDefined).apply {
                    putExtra("KEY_POSITION_TRIGGER", trigger)
                }
            }
            convertTime == 3 -> {
                if (!SaleCountdownTimer.isSaleFinished()) {
                    createSaleIntent(fromActivity).apply {
                        putExtra("KEY_POSITION_TRIGGER", trigger)
                    }
                } else {
                    // convertTime is 3 in this branch, so this stores 4 once the sale is over, and
                    // later calls fall into the else branch.
                    if (convertTime < 4) prefs.setConvertTime(4)
                    createConvertIntent(fromActivity, isDefined).apply {
                        putExtra("KEY_POSITION_TRIGGER", trigger)
                    }
                }
            }
            else -> {
                // Values below 4, such as 0 or negatives, are raised to 4; values of 4 or more are
                // left as they are, so every later call lands here again.
                if (convertTime < 4) prefs.setConvertTime(4)
                createConvertIntent(fromActivity, isDefined).apply {
                    putExtra("KEY_POSITION_TRIGGER", trigger)
                }
            }
        }

        intent.putExtras(data)
        return intent
    }

    /**
     * With clear set, CLEAR_TOP plus NEW_TASK reuses a home activity already in the task and drops
     * the activities above it; with clear false, a new home is stacked on top.
     */
    fun openHome(fromActivity: Activity, data: Bundle = bundleOf(), clear: Boolean = true, requestInputImage: Boolean = false) {
        initAppConfig(fromActivity)

        val intent = if (AppPreferences.getInstance().isRegionUs()) {
            Intent(fromActivity, UsHomeActivity::class.java)
        } else {
            Intent(fromActivity, HomeActivity::class.java)
        }

        if (clear) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        intent.putExtras(data)
        fromActivity.startActivity(intent)
        if (requestInputImage) {
            fromActivity.finish()
        }
    }

    /**
     * Always applies CLEAR_TOP plus NEW_TASK and always finishes the caller, with no option to
     * keep either.
     */
    fun restartHome(fromActivity: Activity, data: Bundle = bundleOf()) {
        initAppConfig(fromActivity)
        val intent = if (AppPreferences.getInstance().isRegionUs()) {
            Intent(fromActivity, UsHomeActivity::class.java)
        } else {
            Intent(fromActivity, HomeActivity::class.java)
        }
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtras(data)
        fromActivity.startActivity(intent)
        fromActivity.finish()
    }

    /**
     * Unlike openHome, the flags option uses CLEAR_TASK, which removes the whole task and not just
     * the activities above home.
     */
    fun openHomeWithFlags(fromActivity: Activity, data: Bundle = bundleOf(), flags: Boolean = true, requestInputImage: Boolean = false) {
        initAppConfig(fromActivity)

        val intent = if (AppPreferences.getInstance().isRegionUs()) {
            Intent(fromActivity, UsHomeActivity::class.java)
        } else {
            Intent(fromActivity, HomeActivity::class.java)
        }

        if (flags) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        intent.putExtras(data)
        fromActivity.startActivity(intent)
        if (requestInputImage) {
            fromActivity.finish()
        }
    }

    /**
     * Always finishes the caller and sets no flags, so the language screen simply replaces the
     * current activity.
     */
    fun openLanguageFirstOpen(fromActivity: Activity, data: Bundle) {
        initAppConfig(fromActivity)
        val intent = Intent(fromActivity, LanguageFirstOpenActivity::class.java)
        intent.putExtras(data)
        fromActivity.startActivity(intent)
        fromActivity.finish()
    }

    /**
     * Assigning intent.flags replaces any flags instead of adding to them; the data extras are
     * copied before the flags are set.
     */
    fun openOnboardingNew(fromActivity: Activity, data: Bundle, flags: Boolean = true, requestInputImage: Boolean = false) {
        this.initAppConfig(fromActivity)
        val intent = Intent(fromActivity, OnboardingNewActivity::class.java).apply {
            this.putExtras(data)
        }
        if (flags) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        fromActivity.startActivity(intent)
        if (requestInputImage) {
            fromActivity.finish()
        }
    }

    /**
     * Outside the US the IN result screen is always used. In the US, a premium style with the new
     * premium flow, or any style with the new result flow, opens UsGenerateResultActivity when
     * isPredictAi is true; otherwise it opens the premium result or UsResultActivity respectively.
     */
    fun openResultScreen(
        fromActivity: Activity,
        extraData: Bundle = bundleOf(),
        requestInputImage: Boolean = false,
        isPremiumStyle: Boolean = false,
        isPredictAi: Boolean = false,
    ) {
        val intent =
            if (AppPreferences.getInstance().isRegionUs()) {
                if (isPremiumStyle && AppPreferences.getInstance().isPremiumStyleFlowNew) {
                    if (isPredictAi) {
                        Intent(fromActivity, UsGenerateResultActivity::class.java)
                    } else {
                        Intent(fromActivity, UsGeneratePremiumResultActivity::class.java)
                    }
                } else if (AppPreferences.getInstance().isResultFlowNew) {
                    if (isPredictAi) {
                        Intent(fromActivity, UsGenerateResultActivity::class.java)
                    } else {
                        Intent(fromActivity, UsResultActivity::class.java)
                    }
                } else {
                    // This writes into the caller's own extraData bundle. Example: premium style,
                    // both new flows off and a user who is not premium gives style_locked true; a
                    // non-premium style always gives false.
                    extraData.putBoolean("style_locked", isPremiumStyle && !PremiumGate.instance.isPremium)
                    Intent(fromActivity, UsGenerateResultActivity::class.java)
                }
            } else {
                Intent(fromActivity, INGenerateResultActivity::class.java)
            }

        intent.putExtras(extraData)
        fromActivity.startActivity(intent)
        if (requestInputImage) {
            fromActivity.finish()
        }
    }

    // ==================== Helpers ====================

    private fun initAppConfig(context: Activity) {
        // Called again at each entry point, so the preference-backed values (language code, rate
        // flags, API key) are read fresh each time. Colours and drawables are passed as resource
        // ids, the app name is resolved through the activity's resources, and the app-wide context
        // comes from App.context() rather than the activity.
        val config = RemoteConfig.get()

        config.context(App.context())
        config.debug(BuildConfig.DEBUG)
        config.applicationName(context.getString(ResourceIds2.app_name))
        config.applicationId("com.mindsync.aiphoto.alledor.photoeditor")
        config.pickExactPhoto(false)
        config.removeInitAdPlacementInTier0(true)
        config.typefaceArtPro("Pixora")
        config.splashLogo(DrawableIds.splash_logo)
        config.labelSplashColor(ColorRes.primary)
        config.labelOnboardingColor(ColorRes.primary)
        config.backgroundSubscriptionColor(ColorRes.subscription_background)
        config.homeNamePrimaryColor(ColorRes.primary)
        config.cameraColor(ColorRes.primary)
        config.primaryDrawable(DrawableIds.primary_drawable)
        config.secondaryDrawable(DrawableIds.secondary_drawable)

        // The language code is read under LanguageAppCode and falls back to en when nothing is
        // stored.
        config.onboardingAdapterListener(
            OnboardingAdapterListener(context).getString("LanguageAppCode", "en")
        )
        config.rateOutApp(AppPreferences.getInstance().getRateOutApp())
        config.rateSaveDone(AppPreferences.getInstance().getRateSaveDone())
        config.apiKey(AppPreferences.getInstance().getServiceApiKey())
    }

    /**
     * Sets only triggerFrom; createPaywallIntent then sets the same key again and merges data on
     * top.
     */
    fun createSubscriptionIntent(activity: Activity, triggerFrom: String): Intent {
        return Intent(activity, SubscriptionActivity::class.java).apply {
            putExtra("triggerFrom", triggerFrom)
        }
    }
    /**
     * The result uri travels under intent_key_uri, the same key openSaveSuccess uses, and the
     * prompt under KEY_POSITIVE_PROMPT.
     */
    fun createSaveTextToImageIntent(
        activity: Activity,
        resultUri: String,
        prompt: String
    ): Intent {
        return Intent(activity, SaveSuccessTextToImageActivity::class.java).apply {
            putExtras(bundleOf(
                "intent_key_uri" to resultUri,
                "KEY_POSITIVE_PROMPT" to prompt
            ))
        }
    }

    /**
     * true selects the three-package screen and false the undefined screen. Because the default is
     * true, callers that omit the argument, such as createPositionedIntent, always get the
     * three-package screen.
     */
    private fun createConvertIntent(context: Context, isFakeCaseA: Boolean = true): Intent {
        return if (isFakeCaseA) {
            Intent(context, UsSubscriptionConvertThreePackageActivity::class.java)
        } else {
            Intent(context, UsSubscriptionConvertUndefinedActivity::class.java)
        }
    }

    /**
     * Follows the same counter branching as createConvertFlowIntent, including storing the trigger
     * source and raising the counter to 4, but without the isDefined check, so only the sale and
     * three-package screens can result.
     */
    private fun createPositionedIntent(activity: Activity, triggerFrom: String, mergeBundle: Bundle): Intent {
        val prefs = AppPreferences.getInstance()
        prefs.setTriggerSubscriptionSource(triggerFrom)
        val convertTime = prefs.getConvertTime()

        val intent = when {
            convertTime == 1 || convertTime == 2 -> {
                createConvertIntent(activity).apply {
                    putExtra("KEY_POSITION_TRIGGER", triggerFrom)
                }
            }

            convertTime == 3 -> {
                if (!SaleCountdownTimer.isSaleFinished()) {
                    createSaleIntent(activity).apply {
                        putExtra("KEY_POSITION_TRIGGER", triggerFrom)
                    }
                } else {
                    if (convertTime < 4) prefs.setConvertTime(4)
                    createConvertIntent(activity).apply {
                        putExtra("KEY_POSITION_TRIGGER", triggerFrom)
                    }
                }
            }

            else -> {
                if (convertTime < 4) prefs.setConvertTime(4)
                createConvertIntent(activity).apply {
                    putExtra("KEY_POSITION_TRIGGER", triggerFrom)
                }
            }
        }

        intent.putExtras(mergeBundle)
        return intent
    }

    /**
     * Carries no extras; every caller adds KEY_POSITION_TRIGGER itself.
     */
    private fun createSaleIntent(context: Context): Intent {
        return Intent(context, UsSubscriptionConvertSaleActivity::class.java)
    }

    /**
     * A bare picker intent; openRemoveObjectFeature and openFromNotification add their own extras
     * and flags.
     */
    fun createPickPhotoIntent(fromActivity: Activity): Intent {
        return Intent(fromActivity, PickPhotoActivity::class.java)
    }

    // ==================== Onboarding ====================

    fun openOnboarding(
        fromActivity: Activity,
        data: Bundle = bundleOf(),
        flags: Boolean = true,
        requestInputImage: Boolean = false,
    ) {
        initAppConfig(fromActivity)

        // In the US, getOnboardingUi "v1" or "v2" opens UsOnboardingActivity, and "v0" or any
        // other value, null included, opens the step-by-step screen. Elsewhere,
        // getOnboardingStyle1 equal to sub opens OnboardingV2Activity and anything else opens the
        // step-by-step screen.
        val intent = if (AppPreferences.getInstance().isRegionUs()) {
            when (AppPreferences.getInstance().getOnboardingUi()) {
                "v0" -> Intent(fromActivity, OnBoardingByStepActivity::class.java)
                "v1", "v2" -> Intent(fromActivity, UsOnboardingActivity::class.java)
                else -> Intent(fromActivity, OnBoardingByStepActivity::class.java)
            }
        } else {
            if (AppPreferences.getInstance().getOnboardingStyle1() == "sub") {
                Intent(fromActivity, OnboardingV2Activity::class.java)
            } else {
                Intent(fromActivity, OnBoardingByStepActivity::class.java)
            }
        }

        if (flags) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        intent.putExtras(data)
        fromActivity.startActivity(intent)
        if (requestInputImage) {
            fromActivity.finish()
        }
    }

    /**
     * instance, getInstance() and get() all return the same object; JvmField lets Java code read
     * instance as a plain static field.
     */
    companion object {
        // Shared navigator instance
        @JvmField
        val instance: Navigator = Navigator()

        fun getInstance(): Navigator = instance

        fun get(): Navigator = instance
    }
}
