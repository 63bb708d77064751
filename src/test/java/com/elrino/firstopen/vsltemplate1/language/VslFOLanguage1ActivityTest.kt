/*
 * Follows the first-open flow from the first language screen through the second to onboarding. The
 * test applies a config with two languages, one ad config reused in every slot and one onboarding
 * page, then initialises the shared instance. It clicks the second language row, follows the
 * recorded intent into Language2 and presses Next. Last, it checks that the French code reaches
 * both the onboarding intent and the shared instance.
 */
package com.elrino.firstopen.vsltemplate1.language

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config10.LanguageConfig
import app.config10.NativeAdConfig
import app.config10.OnboardingConfig
import app.config10.OnboardingConfig.OnboardingItem.OnboardingContent
import app.instance.SharedInstance
import app.language3.VslFOLanguageModel
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingActivity
import firstopen.AppConfig
import firstopen.base.BaseConfig
import host.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import resources.R

@RunWith(RobolectricTestRunner::class)
class VslFOLanguage1ActivityTest {
    @Test
    fun pickedLanguageGoesThroughLanguage2AndIsSavedForTheOnboarding() {
        val ad = NativeAdConfig(listOf("ca-app-pub-0000000000000000/0000000003"), R.layout.t4_custom_native_ad_splash)
        val languages = listOf(VslFOLanguageModel(null, "English", "en-US"), VslFOLanguageModel(null, "Français", "fr"))
        // The same ad config fills both ad slots of the language config and the single onboarding
        // page.
        AppConfig.applyConfig(object : BaseConfig(null, LanguageConfig(R.layout.layout_language_switch_bottom,
            R.layout.layout_language_item, ad, ad, languages, null),
            OnboardingConfig(R.layout.activity_onboarding, listOf(OnboardingContent(R.layout.fragment_onboarding_ad_large, emptyList(), ad))), null) {})
        // Initialised after the config and before any screen, since the saved language code is
        // read back from it at the end.
        SharedInstance.getSharedInstance().initialize(ApplicationProvider.getApplicationContext<Application>(), "vsl_template1")

        val language1 = Robolectric.buildActivity(VslFOLanguage1Activity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val list = language1.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)
        // An explicit measure and layout at 1080 by 1920 makes the list bind its rows, so position
        // 1 has a view holder when it is asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Position 1 is the second model in languages, the one with code fr.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The !! fails the test when the click led to no started intent.
        val toLanguage2 = nextStarted(language1)!!
        assertEquals(VslFOLanguage2Activity::class.java.name, toLanguage2.component!!.className)

        val language2 = Robolectric.buildActivity(VslFOLanguage2Activity::class.java, toLanguage2).setup().get()
        ShadowLooper.idleMainLooper()
        language2.findViewById<View>(R.id.buttonLanguageNext).performClick()
        val toOnboarding = nextStarted(language2)!!
        assertEquals(VslFOOnboardingActivity::class.java.name, toOnboarding.component!!.className)
        assertEquals("fr", toOnboarding.getStringExtra(AppConfig.languageKey))
        assertEquals("fr", SharedInstance.getSharedInstance().getLanguageCode())
    }
}
