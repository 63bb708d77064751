/*
 * Shows the first-open language picker, using a list from the SDK config that is reordered around
 * the device language and has its first entry preselected. The base class drives the list through
 * createAdapter, getRecyclerView and the state flow. onInitViews first checks that the layout
 * holds each required view, then wires the Next button. Next is enabled only while a language is
 * selected; pressing it saves the choice and replaces this screen with the next step.
 */
package app.bravonex.language

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SelectableListAdapter
import app.base.DefaultInstanceHolder
import app.base.BaseConfigHolder
import app.config5.RemoteConfigHolder
import app.ids.R_Ids
import app.resources.R
import app.ui.language.LanguageAdapter
import com.elrino.firstopen.bravonex.onboarding.VslTemplate2OnboardingActivity
import com.elrino.firstopen.bravonex.question.VslTemplate2Question1Activity
import com.facebook.shimmer.ShimmerFrameLayout
import firstopen.bravonex.VslTemplate2FirstOpenSdk
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import language.LanguageActivity
import app.config10.LanguageConfig
import bravonex.model.LanguageModel

abstract class VslTemplate2LanguageActivity : LanguageActivity<LanguageModel>() {
    /**
     * Resolved on first use, so the SDK config is read only once getLayoutResId or getInitialState
     * needs it.
     */
    private val languageSource: LanguageConfig by lazy {
        createLanguageSource()
    }

    private fun createLanguageSource(): LanguageConfig = VslTemplate2FirstOpenSdk.instance.config

    override fun getLayoutResId(): Int {
        return languageSource.layoutId
    }

    override fun getConfigHolder(): BaseConfigHolder {
        val holder = DefaultInstanceHolder.instance
        return holder
    }

    override fun onInitViews(savedInstanceState: Bundle?) {
        // Fails fast with the missing id named, before any later lookup depends on these views.
        if (findViewById<RecyclerView>(R_Ids.recyclerViewLanguageList) == null) {
            throw IllegalArgumentException("Require id recyclerViewLanguageList as RecyclerView for activity_language.xml")
        }
        if (findViewById<View>(R_Ids.buttonLanguageNext) == null) {
            throw IllegalArgumentException("Require id buttonLanguageNext as View for activity_language.xml")
        }
        if (findViewById<FrameLayout>(R_Ids.nativeAdView) == null) {
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for activity_language.xml")
        }
        if (findViewById<ShimmerFrameLayout>(R.id.shimmer_container_native) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for activity_language.xml")
        }
        findViewById<View>(R_Ids.buttonLanguageNext).setOnClickListener { onNextClicked(it) }

        // Maps the state to whether a language is chosen and drops repeats, so the button changes
        // only when that answer flips; collection stops when lifecycleScope ends with the
        // activity.
        state.map { state -> state.selectedLanguage != null }
            .distinctUntilChanged()
            .onEach { hasSelection ->
                val btn = findViewById<View>(R_Ids.buttonLanguageNext)

                btn.isEnabled = hasSelection
                btn.alpha = if (hasSelection) 1f else 0.5f
            }
            .launchIn(lifecycleScope)
    }

    override fun createAdapter(): SelectableListAdapter<LanguageModel, LanguageAdapter.LanguageViewHolder> {
        return LanguageAdapter()
    }

    override fun getShimmerLayout(): ShimmerFrameLayout? =
        findRequiredView(R.id.shimmer_container_native, "shimmer_container_native")

    override fun getAdContainer(): FrameLayout? = findViewById(R_Ids.nativeAdView)

    override fun getRecyclerView(): RecyclerView {
        return findRequiredView(R_Ids.recyclerViewLanguageList, "recyclerViewLanguageList")
    }

    override fun getInitialState(): LanguageUiState<LanguageModel> {
        // Only the language part of the first system locale is compared, so a French-Canada locale
        // gives "fr".
        val systemLanguage = Resources.getSystem().configuration.locales[0].language
        val sourceLanguages = languageSource.listLanguage.map { it as LanguageModel }.toMutableList()

        // On a French device the config must offer fr, en and hi, or the !! lookups throw; the
        // result starts hi, en, fr, then the rest in config order.
        val modifiedList = if (systemLanguage == "fr") {
            val french = sourceLanguages.find { it.languageCode == "fr" }!!
            val english = sourceLanguages.find { it.languageCode == "en" }!!
            val hindi = sourceLanguages.find { it.languageCode == "hi" }!!
            val orderedLanguages = arrayListOf(hindi, english, french)
            orderedLanguages + sourceLanguages.filter { it.languageCode !in listOf("fr", "en", "hi") }
        } else if (systemLanguage == "en") {
            sourceLanguages
        } else {
            // Move the system language, if offered, to the third position
            val selectedLanguage = sourceLanguages.find { it.languageCode == systemLanguage }
            selectedLanguage?.let { selected ->
                sourceLanguages.remove(selected)
                // If fewer than two entries remain after the removal, it goes at the end instead.
                // For example, [en, es, de, pt] with system es becomes
                // [en, de, es, pt].
                sourceLanguages.add(minOf(2, sourceLanguages.size), selected)
            }
            sourceLanguages
        }.distinct()

        // Preselects the first entry, so the list must not be empty: hi on a French device, the
        // config's own first entry otherwise.
        return LanguageUiState(
            listLanguage = modifiedList,
            selectedLanguage = modifiedList[0],
        )
    }

    /**
     * Empty hook that subclasses can override to act before the choice is saved and the next
     * screen opens.
     */
    protected open fun onBeforeNext() {
    }

    private fun onNextClicked(view: View) {
        onBeforeNext()

        getConfigHolder().setLanguageSelected(true)
        // A disabled view gets no clicks, and the observer keeps Next disabled while
        // selectedLanguage is null.
        getConfigHolder().setLanguageCode(state.value.selectedLanguage!!.languageCode)

        openNextScreen()
    }

    private fun openNextScreen() {
        // The remote flag picks question screens when on and onboarding otherwise; finish()
        // removes this screen so Back does not return to it.
        val nextIntent = if (RemoteConfigHolder.get().isQuestionEnabled) {
            Intent(this, VslTemplate2Question1Activity::class.java)
        } else {
            Intent(this, VslTemplate2OnboardingActivity::class.java)
        }
        startActivity(nextIntent)
        finish()
    }
}
