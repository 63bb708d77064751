/*
 * Drives a language picker screen on top of a shared base activity. It supplies the layout, config
 * holder, views and adapter, and builds the starting list from remote settings, reordered around
 * the device language with the first entry preselected. setupViews checks the required view ids,
 * then binds the Next button, whose enabled look follows the selection through ButtonEnabledFlow.
 * Pressing Next runs the onBeforeNext hook, stores the chosen code and the selected flag in the
 * base config, and replaces this screen with the question or onboarding flow.
 */
package app.language2

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.elrino.firstopen.melrotia.onboarding.VslTemplate3OnboardingActivity
import com.elrino.firstopen.melrotia.question.VslTemplate3Question1Activity
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import language.LanguageActivity as BaseLanguageActivity
import language.LanguageActivity.LanguageUiState
import languagelist.LanguageListAdapter
import model.LanguageItem
import prefs.BaseConfigHolder
import app.config10.LanguageConfig
import app.resources.R
import ads.R as AdsR

abstract class LanguageActivity : BaseLanguageActivity<LanguageItem>() {
    /**
     * Resolved once, on first use, from the SDK config; getLayoutId is its only reader here.
     */
    private val languageConfig: LanguageConfig by lazy {
        app.melrotia.VslTemplate3Sdk.config().languageConfig()
    }

    // **************************************************************************
    //  BASIC CONFIGURATION
    // **************************************************************************

    // SUPPLY: Layout resource ID
    override fun getLayoutId(): Int {
        return languageConfig.getLayoutId()
    }


    /**
     * Picks the question screen when the remote setting enables questions, otherwise onboarding;
     * finish() closes this activity so Back does not return to the picker.
     */
    private fun openNextScreen() {
        // SUPPLY: next screen navigation
        val intent =
            if (app.remoteconfig3.AdSettings.get()
                    .isQuestionEnabled()
            ) VslTemplate3Question1Activity::class.java else VslTemplate3OnboardingActivity::class.java
        val intent1 = Intent(this, intent)
        startActivity(intent1)
        finish()
    }

    // **************************************************************************
    //  MISC DAO
    // **************************************************************************

    override fun getBaseConfig(): BaseConfigHolder {
        return app.host.SingletonApp.Factories.baseConfig()
    }

    // **************************************************************************
    //  VIEWS
    // **************************************************************************

    override fun getRecyclerView(): RecyclerView {
        // SUPPLY: view ID for RecyclerView used in your layout
        return findRequiredView(R.id.recyclerViewLanguageList, "recyclerViewLanguageList") as RecyclerView
    }

    override fun getShimmerLayout(): ShimmerFrameLayout? {
        return findRequiredView(AdsR.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout
    }

    override fun getAdContainer(): FrameLayout? {
        return findViewById(R.id.nativeAdView)
    }

    /**
     * Each required id is checked before any binding, so a layout missing one fails at once with
     * an IllegalArgumentException naming that id instead of failing later on a null view.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        if(findViewById<View>(R.id.recyclerViewLanguageList) == null){
            throw IllegalArgumentException("Require id recyclerViewLanguageList as RecyclerView for activity_language.xml")
        }
        if(findViewById<View>(R.id.buttonLanguageNext) == null){
            throw IllegalArgumentException("Require id buttonLanguageNext as View for activity_language.xml")
        }
        if(findViewById<View>(R.id.nativeAdView) == null){
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for activity_language.xml")
        }
        if(findViewById<View>(AdsR.id.shimmer_container_native) == null){
            throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for activity_language.xml")
        }
        findViewById<View>(R.id.buttonLanguageNext).setOnClickListener {
            // Save the selected language and navigate
            onBeforeNext()
            getBaseConfig().setLanguageSelected(true)
            // Reads the selection from the current state value at click time, so it saves whatever
            // item is selected when the button is pressed.
            getBaseConfig().setLanguageCode(getState().value.selectedLanguage!!.languageCode())
            openNextScreen()
        }
        // Enable the next button only when a language is selected
        ButtonEnabledFlow(getState())
            .distinctUntilChanged()
            .onEach { enabled ->
                findViewById<View>(R.id.buttonLanguageNext).isEnabled = enabled
                // Disabled buttons are drawn at half opacity; distinctUntilChanged means these
                // view updates run for the first value and then only when the enabled value flips,
                // and launchIn(lifecycleScope) stops them once the activity's lifecycle is
                // destroyed.
                findViewById<View>(R.id.buttonLanguageNext).alpha = if (enabled) 1.0f else 0.5f
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Open no-op so subclasses can add work to the Next click without reimplementing the save and
     * navigation.
     */
    protected open fun onBeforeNext() {
        // Hook called before saving the language and opening the next screen
    }

    // **************************************************************************
    //  LISTING & DATA
    // **************************************************************************

    override fun getInitialState(): LanguageUiState<LanguageItem> {
        // Language of the device's primary system locale as a bare code, such as fr, compared
        // below against item language codes.
        val localeLanguage = Resources.getSystem().configuration.locales.get(0).language
        // Items are built from the remote language list settings and copied into a mutable list so
        // the else branch can move an entry in place.
        val tempList =
            support.ItemFactory.createItems(
                this,
                app.remoteconfig3.AdSettings.get().languageListConfig(),
                LanguageItem::class
            ).toMutableList()
        val sortLanguage: MutableList<LanguageItem>
        val hindi = "hi"
        val english = "en-US"
        val french = "fr"
        // For French, hi, en-US and fr lead in that order and the rest keep their order. A code
        // missing from the list is skipped.
        if (localeLanguage == french) {
            val newFrenchItem = tempList.firstOrNull { it.languageCode() == french }
            val englishItem = tempList.firstOrNull { it.languageCode() == english }
            val hindiItem = tempList.firstOrNull { it.languageCode() == hindi }
            val topFour = listOfNotNull(hindiItem, englishItem, newFrenchItem)
            // Drops every item with one of the three lead codes, so if a code appears twice only
            // its first item survives, through the lead list.
            val sortedRemaining = tempList.filterNot { it.languageCode() in listOf(french, english, hindi) }
            sortLanguage = (topFour + sortedRemaining).toMutableList()
        } else if (localeLanguage != english) {
            // Any other locale found in the list is moved to index 2, behind the first two items,
            // or to the end if fewer than two other items remain.
            val currentLanguage = tempList.firstOrNull { it.languageCode() == localeLanguage }
            if (currentLanguage != null) {
                // Worked example: items [A, B, C, D] with D matching the locale; removing D gives
                // [A, B, C], then inserting at minOf(2, 3) = 2 gives [A, B, D, C]. With [A, D] the
                // index is minOf(2, 1) = 1, giving [A, D].
                tempList.remove(currentLanguage)
                tempList.add(minOf(2, tempList.size), currentLanguage)
            }
            sortLanguage = tempList
        } else {
            sortLanguage = tempList
        }

        // The first item after reordering becomes the preselected language, so the Next button
        // starts enabled; distinct removes later equal items and leaves that first item in place.
        return LanguageUiState<LanguageItem>(
            languages = sortLanguage.distinct(),
            selectedLanguage = sortLanguage[0]
        )
    }

    // **************************************************************************
    //  ADAPTER
    // **************************************************************************

    override fun getAdapter(): app.adapter.SelectableListAdapter<LanguageItem, LanguageListAdapter.ViewHolder> {
        // A new adapter instance is created on each call.
        return LanguageListAdapter()
    }
}
