package appconfig

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The shared app configuration that Navigator.initAppConfig fills in before a screen opens: the
 * application, its branding (logo, colours, drawables, typeface), the language code, the rate-prompt
 * steps and the service key. Each call replaces the value set before.
 */
class RemoteConfig private constructor() {
    var context: Context? = null; private set
    var debug = false; private set
    var applicationName = ""; private set
    var applicationId = ""; private set
    var pickExactPhoto = false; private set
    var removeInitAdPlacementInTier0 = false; private set
    var typefaceArtPro = ""; private set
    var splashLogo = 0; private set
    var labelSplashColor = 0; private set
    var labelOnboardingColor = 0; private set
    var backgroundSubscriptionColor = 0; private set
    var homeNamePrimaryColor = 0; private set
    var cameraColor = 0; private set
    var primaryDrawable = 0; private set
    var secondaryDrawable = 0; private set
    var languageCode = ""; private set
    var rateOutApp: String? = null; private set
    var rateSaveDone: String? = null; private set
    var apiKey = ""; private set

    fun context(value: Context) { context = value }
    fun debug(value: Boolean) { debug = value }
    fun applicationName(value: String) { applicationName = value }
    fun applicationId(value: String) { applicationId = value }
    fun pickExactPhoto(value: Boolean) { pickExactPhoto = value }
    fun removeInitAdPlacementInTier0(value: Boolean) { removeInitAdPlacementInTier0 = value }
    fun typefaceArtPro(value: String) { typefaceArtPro = value }
    fun splashLogo(value: Int) { splashLogo = value }
    fun labelSplashColor(value: Int) { labelSplashColor = value }
    fun labelOnboardingColor(value: Int) { labelOnboardingColor = value }
    fun backgroundSubscriptionColor(value: Int) { backgroundSubscriptionColor = value }
    fun homeNamePrimaryColor(value: Int) { homeNamePrimaryColor = value }
    fun cameraColor(value: Int) { cameraColor = value }
    fun primaryDrawable(value: Int) { primaryDrawable = value }
    fun secondaryDrawable(value: Int) { secondaryDrawable = value }
    /** The language code the onboarding pages are shown in. */
    fun onboardingAdapterListener(value: String) { languageCode = value }
    fun rateOutApp(value: String?) { rateOutApp = value }
    fun rateSaveDone(value: String?) { rateSaveDone = value }
    fun apiKey(value: String) { apiKey = value }

    /** Opens the store page of the maker's companion app; without a store app nothing opens. */
    fun openCrossPromo(activity: Activity, packageName: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
        }
    }

    companion object {
        private val instance = RemoteConfig()

        @JvmStatic
        fun get(): RemoteConfig = instance
    }
}
