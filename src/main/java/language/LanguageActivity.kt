/*
 * Base screen that shows a selectable list of languages, with an optional native ad above it.
 * onCreate sets up the ad and the list, starts two collectors on a private StateFlow, and then
 * fills that flow from getInitialState and the intent. The collectors pass the list and the
 * selection to the adapter, each only when its own value changes. A click updates the selection
 * and redraws the old and new rows. navigateTo passes the selection and the scroll offset through
 * intent extras to another language screen, which reads them back in onCreate and
 * setupRecyclerView.
 */
package language

import app.adapter.ItemClickListener
import app.adapter.SelectableListAdapter
import adconfig.AdConfig
import mediation.AdNetwork
import mediation.AdNetworkParams
import app.nordazo.NordaZoParams
import app.ads2.AdFactory
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import com.ads.control.helper.adnative.params.NativeLoadState
import com.facebook.shimmer.ShimmerFrameLayout
import config.AppConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import language.model.LanguageItem
import nativead.NativeAdHelper

abstract class LanguageActivity<LanguageModel : LanguageItem> : BaseActivity() {
    abstract override fun getAdConfig(): NordaZoParams?

    abstract fun getRecyclerView(): RecyclerView

    abstract fun getAdContainer(): FrameLayout?

    abstract fun getShimmerLayout(): ShimmerFrameLayout?

    abstract fun buildAdapter(): SelectableListAdapter<LanguageModel, *>

    abstract fun getInitialState(): LanguageUiState<LanguageModel>

    /**
     * Lazy, so the abstract buildAdapter is only called on first use in setupRecyclerView, not
     * while this base class is being constructed.
     */
    private val adapter: SelectableListAdapter<LanguageModel, *> by lazy { buildAdapter() }

    /**
     * Stays null when getAdConfig returns null, and then setupNativeAd hides the ad views.
     */
    protected val nativeAdHelper: NativeAdHelper? by lazy {
        getAdConfig()?.let { adConfig ->
            AdFactory.createConfig(
                adConfig.adUnitId,
                adConfig.keepAlive,
                true,
                adConfig.slotIndex
            ).apply {
                // Network params are set only when a count is configured.
                if (adConfig.count != null) setNetworkParams(AdNetworkParams(AdNetwork.FACEBOOK, adConfig.count))
            }.let { config ->
                AdFactory.createNativeAdController(this, this, config).apply {
                    usePreloadAd(adConfig.autoLoad, adConfig.preloadKey)
                    onNativeAdCreated(
                        withAdConfig(
                            AdConfig.builder()
                                .setReloadOnFail(false)
                                .build()
                        )
                    )
                }
            }
        }
    }

    open fun onNativeAdCreated(nativeAdHelper: NativeAdHelper) {}
    open fun onLanguageSelected(language: LanguageModel) {}

    data class LanguageUiState<LanguageModel : LanguageItem>(
        val listLanguage: List<LanguageModel>,
        val languageSelected: LanguageModel?
    )

    /**
     * Starts empty, and the real list and selection arrive at the end of onCreate.
     */
    private val _state = MutableStateFlow(
        LanguageUiState<LanguageModel>(
            listLanguage = emptyList(),
            languageSelected = null
        )
    )
    val state: StateFlow<LanguageUiState<LanguageModel>> = _state.asStateFlow()

    private fun setupNativeAd() {
        /**
         * If either view is missing, no ad is requested and no visibility is changed.
         */
        val adContainerView = getAdContainer() ?: return
        val shimmerView = getShimmerLayout() ?: return

        /**
         * When ads are off, only the shimmer is hidden, and the container's visibility is left as
         * it is.
         */
        if (AppConfig.getInstance().isAdFree()) {
            shimmerView.isVisible = false
            return
        }

        val helper = nativeAdHelper ?: run {
            adContainerView.isVisible = false
            shimmerView.isVisible = false
            return
        }
        helper
            .setAdContainer(adContainerView)
            .setShimmerLayout(shimmerView)
            .requestAds(NativeLoadState.Status.create())
    }

    private fun setupRecyclerView() {
        val recyclerView = getRecyclerView()
        // The saved value is a positive scroll distance, so it becomes a negative offset from item
        // 0. For example, 240 puts the first row 240px above the top.
        val layoutManager = LinearLayoutManager(this)

        // Restores the scroll offset handed over by the previous language screen
        getOffsetArg()?.let { layoutManager.scrollToPositionWithOffset(0, it * -1) }
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter

        adapter.setItemClickListener(object : ItemClickListener<LanguageModel> {
            override fun onItemClick(language: LanguageModel) {
                val listLanguage = _state.value.listLanguage
                // indexOf returns -1 for a null selection or an item not in the list, and takeIf
                // skips those rows. Clicking the current item notifies the same row twice.
                listLanguage.indexOf(_state.value.languageSelected).takeIf { it >= 0 }
                    ?.let { adapter.notifyItemChanged(it) }
                listLanguage.indexOf(language).takeIf { it >= 0 }
                    ?.let { adapter.notifyItemChanged(it) }
                // This change reaches the adapter through the selection collector in observeState.
                _state.update {
                    it.copy(languageSelected = language)
                }
                onLanguageSelected(language)
            }
        })
    }

    private fun observeState() {
        // distinctUntilChanged stops setItems from running again when only the selection changes.
        _state.map { it.listLanguage }
            .distinctUntilChanged()
            .onEach { languages -> adapter.setItems(languages) }
            .launchIn(lifecycleScope)

        _state.map { it.languageSelected }
            .distinctUntilChanged()
            .onEach { selectedItem -> adapter.setSelectedItem(selectedItem) }
            .launchIn(lifecycleScope)
    }

    private fun getLanguageArg(): LanguageModel? {
        return intent.getParcelableExtra(EXTRA_LFO_ITEM)
    }

    private fun getOffsetArg(): Int? {
        // -1 marks a missing offset, so a stored offset of -1, or a null one from a failed
        // computeVerticalScrollOffset, is not restored.
        return intent.getIntExtra(EXTRA_OFFSET_RECYCLER_VIEW, -1).takeIf { it != -1 }
    }

    fun <T : LanguageActivity<*>> navigateTo(clazz: Class<T>) {
        val resultIntent = Intent(this, clazz).apply {
            // The current intent's extras are copied into the new one first, so arguments received
            // by this screen travel on to the next while the new selection and offset take precedence.
            putExtras(intent)
            // May be null when nothing is selected, and then the next screen falls back to its own
            // initial selection.
            putExtra(EXTRA_LFO_ITEM, _state.value.languageSelected)
            putExtra(
                EXTRA_OFFSET_RECYCLER_VIEW,
                kotlin.runCatching { getRecyclerView().computeVerticalScrollOffset() }
                    .getOrNull()
            )
        }
        startActivity(resultIntent)
        // This screen is finished, so it does not stay in the back stack, and the zero transition
        // makes the swap look like it happens in place.
        finish()
        overridePendingTransition(0, 0)
    }

    private companion object {
        const val EXTRA_LFO_ITEM = "ARG_LFO_ITEM"
        const val EXTRA_OFFSET_RECYCLER_VIEW = "ARG_OFFSET_RECYCLER_VIEW"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNativeAd()
        setupRecyclerView()
        observeState()
        // The selection from the intent overrides the one from getInitialState.
        _state.update {
            val stateArg = getInitialState()
            it.copy(
                listLanguage = stateArg.listLanguage,
                languageSelected = getLanguageArg() ?: stateArg.languageSelected
            )
        }
    }
}
