/*
 * Language picker screen built on the base language activity: it builds an ordered language list,
 * wires a next button or an image button that replaces it, and on confirmation shows an
 * interstitial, stores the chosen code and opens onboarding or the splash flow. Two lazily built
 * sources feed it: the SDK's language config supplies the layout id, and a stored UI config
 * decides through canShowAd whether the image button is used. The base class's state flow drives
 * which button is enabled, and the save step reads the selection from that same state. onCreate
 * calls restartApp when the SDK is disabled or not initialized, before the base setup runs.
 */
package pelletix.language

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.uiconfig.AppUiConfig
import app.uiconfig.LanguageItemLv as ConfigLanguageItem
import app.uiconfig.validateLfoConfig
import app.uiconfig.validateUiConfig
import app.cache.ImageCacheManager
import app.cache.UiConfigDataStore
import app.adapter.SelectableListAdapter
import app.config10.LanguageConfig
import app.ads2.InterstitialAdManager
import app.adsconfig.ThemeHolder
import app.resources.R
import app.nativead.R as NativeAdR
import app.firstopen.template4.Template4Sdk
import app.vsl.template4.VslTemplate4Module
import com.elrino.firstopen.pelletix.onboarding.VslTemplate4OnboardingActivity
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import language.LanguageActivity as BaseLanguageActivity
import language.LanguageActivity.LanguageUiState
import support.LanguageItemFactory
import firstopenutils.restartApp
import ui.language.LanguageListAdapter
import androidx.core.os.bundleOf

abstract class LanguageActivity : BaseLanguageActivity<ConfigLanguageItem>() {
    /**
     * Built on first access from the SDK's config; remoteConfig only forwards to it.
     */
    private val settings: LanguageConfig by lazy {
        createRemoteConfig()
    }
    /**
     * Read once from the data store and may be null; a null value makes canShowAd return false, so
     * only the plain next button is used.
     */
    private val languageData: AppUiConfig? by lazy { createLanguageData(this) }

    private val remoteConfig: LanguageConfig
        get() = settings

    protected val languageModel: AppUiConfig?
        get() = languageData

    /**
     * The layout comes from SDK config, which is why setupViews checks that the required ids exist
     * in it.
     */
    override fun getLayoutId(): Int = remoteConfig.layoutId

    /**
     * Every read and write of the language preferences goes through this module instance.
     */
    fun getPreferences(): VslTemplate4Module {
        return VslTemplate4Module.getInstance()
    }

    override fun getShimmerLayout(): ShimmerFrameLayout? {
        return findViewById(NativeAdR.id.shimmer_container_native)
    }

    override fun getAdContainer(): FrameLayout? {
        return findViewById(R.id.nativeAdView)
    }

    override fun getRecyclerView(): RecyclerView {
        return findViewById(R.id.recyclerViewLanguageList)
    }

    override fun getInitialState(): LanguageUiState<ConfigLanguageItem> {
        // Device default language
        val defaultLang = Resources.getSystem().configuration.locales[0].language
        // Create language list from factory
        val items: MutableList<ConfigLanguageItem> = LanguageItemFactory
            .buildLanguageItems<ConfigLanguageItem>(
                this,
                ThemeHolder.defaultTheme.getLanguages(),
                ConfigLanguageItem::class
            ).toMutableList()

        // The French branch expects items with codes fr, en-US and hi to be present, and orders
        // them hi, en-US, fr ahead of all other items in their original order.
        if (defaultLang == "fr") {
            val french: ConfigLanguageItem = items.find { it.languageCode == "fr" }!!
            val english: ConfigLanguageItem = items.find { it.languageCode == "en-US" }!!
            val hindi: ConfigLanguageItem = items.find { it.languageCode == "hi" }!!
            val list: List<ConfigLanguageItem> = mutableListOf(
                hindi, english, french
            ).plus(items.filter { it.languageCode !in listOf("fr", "en-US", "hi") })
            items.clear()
            items.addAll(list)
        } else if (defaultLang != "en-US") {
            // Otherwise a matching device language moves to index 2 so it shows third, or to the
            // end if fewer than two other items remain. Without a match the order stays
            // unchanged.
            val item: ConfigLanguageItem? = items.find { it.languageCode == defaultLang }
            if (item != null) {
                items.remove(item)
                // Example: with [en-US, es, it, de] and device language de, removal leaves three
                // items and de is inserted at index 2, giving [en-US, es, de, it]; with only
                // [en-US, de] it lands at index 1, the end.
                items.add(minOf(2, items.size), item)
            }
        }

        // distinct drops repeated items by data class equality; the preselected item is the first
        // after reordering, so on a French device it is the Hindi entry, and the list must not be
        // empty.
        return LanguageUiState(
            listLanguage = items.distinct(),
            languageSelected = items[0] // Auto-select first language initially
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate still runs after restartApp, since there is no return here.
        if (!Template4Sdk.isEnabled() || !Template4Sdk.isInitialized()) {
            restartApp()
        }
        super.onCreate(savedInstanceState)
    }

    override fun buildAdapter(): SelectableListAdapter<ConfigLanguageItem, LanguageListAdapter.LanguageViewHolder> {
        return LanguageListAdapter()
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // These checks throw IllegalArgumentException when the configured layout lacks any id that
        // the other methods look up.
        require(findViewById<View?>(R.id.recyclerViewLanguageList) != null) {
            "Require id recyclerViewLanguageList as RecyclerView for activity_language.xml"
        }
        require(findViewById<View?>(R.id.buttonLanguageNext) != null) {
            "Require id buttonLanguageNext as View for activity_language.xml"
        }
        require(findViewById<View?>(R.id.nativeAdView) != null) {
            "Require id nativeAdView as FrameLayout for activity_language.xml"
        }
        require(findViewById<View?>(NativeAdR.id.shimmer_container_native) != null) {
            "Require id shimmer_container_native as ShimmerFrameLayout for activity_language.xml"
        }

        // Next button
        findViewById<View>(R.id.buttonLanguageNext).setOnClickListener { view -> onNextClicked(view) }

        // Replace the next button with the LFO button when its config is valid
        lifecycleScope.launch {
            // canShowAd is evaluated once here; when true, the plain button is hidden and the
            // image button takes over the clicks.
            if (canShowAd()) {
                val buttonLanguageNext = findViewById<View?>(R.id.buttonLanguageNext)
                val lfoButton = findViewById<ImageView?>(R.id.lfoImage)

                // INVISIBLE keeps the button's space in the layout while the image button is
                // shown.
                buttonLanguageNext?.visibility = View.INVISIBLE
                if (lfoButton != null) {
                    lfoButton.visibility = View.VISIBLE
                    // With no lfo config, Glide is given a null source, and the tint is applied
                    // only when a color string is present.
                    val lfoConfig = languageModel?.lfoConfig
                    Glide.with(this@LanguageActivity).load(lfoConfig?.buttonUrlOrPath).into(lfoButton)
                    lfoConfig?.buttonColorHex?.let { color ->
                        lfoButton.setColorFilter(
                            Color.parseColor(color),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                    // A transparent background leaves only the loaded and tinted image visible.
                    lfoButton.setBackgroundColor(Color.TRANSPARENT)
                    lfoButton.setOnClickListener { view -> onNextClickFromAd(view) }
                }
            }
            // Observe selection state to enable/disable next button
            state
                .map { it.languageSelected != null } // true if a language is selected
                .distinctUntilChanged()
                .onEach { isValid -> setNextButtonEnabled(isValid) }
                .launchIn(lifecycleScope)
        }
    }

    /**
     * A disabled view is drawn at half opacity; a null view is ignored.
     */
    private fun setViewEnabled(view: View?, enabled: Boolean) {
        view?.apply {
            isEnabled = enabled
            alpha = if (enabled) 1f else 0.5f
        }
    }

    /**
     * Both click handlers ignore the view and share proceedToNext, so either button leads to the
     * same flow.
     */
    private fun onNextClicked(view: View) {
        proceedToNext()
    }

    private fun onNextClickFromAd(view: View) {
        proceedToNext()
    }

    /**
     * canShowAd is checked again on each call, so it can differ from the result in setupViews;
     * when it is true, the layout must contain lfoImage, and the button that is currently visible
     * is the one toggled.
     */
    open fun setNextButtonEnabled(enabled: Boolean) {
        val lfoButton = findViewById<View?>(R.id.lfoImage)
        val buttonLanguageNext = findViewById<View?>(R.id.buttonLanguageNext)

        if (canShowAd()) {
            if (lfoButton!!.visibility == View.VISIBLE) {
                setViewEnabled(lfoButton, enabled)
            } else {
                setViewEnabled(buttonLanguageNext, enabled)
            }
        } else {
            setViewEnabled(buttonLanguageNext, enabled)
        }
    }

    /**
     * True only when the stored config exists, passes validateUiConfig, image preloading is done
     * and the lfo config validates.
     */
    private fun canShowAd(): Boolean {
        val config = languageModel ?: return false
        if (!validateUiConfig(config).isValid)
            return false

        val nordaZoStatus = ImageCacheManager.requireInstance().isPreloadDone()

        // Comparing with true makes a null lfo config or a null validation result count as false.
        return nordaZoStatus && (config.lfoConfig?.validateLfoConfig()?.isValid == true)
    }

    /**
     * The save-and-navigate step is passed as a callback together with the theme's interstitial
     * flag.
     */
    private fun proceedToNext() {
        // Show the interstitial ad, then continue
        InterstitialAdManager.showAdOrProceed(
            this,
            ThemeHolder.defaultTheme.showInterSplashOb1
        ) {
            onSettingsLoaded()
        }
    }

    /**
     * Hook for subclasses, empty by default, that runs before the selection is saved.
     */
    protected open fun onPreNavigate() {

    }

    /**
     * Saving comes before navigateNext because that method reads the language code back from
     * preferences.
     */
    private fun onSettingsLoaded() {
        onPreNavigate()
        // Save language selection and navigate to next screen
        getPreferences().setLanguageSelected(true)
        // Requires a selected language; the state observer enables the buttons only while the
        // selection is non-null.
        getPreferences().setLanguageCode(state.value.languageSelected!!.languageCode)
        navigateNext()
    }

    private fun navigateNext() {
        // Reuses the incoming extras, or an empty bundle, and adds the saved code under the SDK's
        // language key before forwarding them.
        val next: Bundle = intent.getExtras() ?: bundleOf()
        val key: String = Template4Sdk.languageKey
        next.putString(key, getPreferences().getLanguageCode())
        // The onboarding check picks either the onboarding activity or the SDK splash callback,
        // and finish runs in both cases so this screen leaves the back stack.
        if (getPreferences().shouldShowOnboarding()) {
            startActivity(Intent(this, VslTemplate4OnboardingActivity::class.java).putExtras(next))
        } else {
            Template4Sdk.onSplashStarted(this, next)
        }
        finish()
    }

    private fun createRemoteConfig(): LanguageConfig {
        return Template4Sdk.config.languageConfig
    }

    /**
     * Returns the stored UI config, or null when none is available.
     */
    private fun createLanguageData(activity: LanguageActivity): AppUiConfig? {
        return UiConfigDataStore(activity).getConfig()
    }
}
