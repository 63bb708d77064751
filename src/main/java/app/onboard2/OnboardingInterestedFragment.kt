/*
 * Shows the user a list of interests to pick from, lays them out in wrapping rows, and places a
 * native ad below them. A tap on an item goes to the view model's toggleItem. The view model then
 * emits a new uiState, and two observers react to it: one sends the item list to the adapter, the
 * other shows and enables the next action when anything is selected. Next hands control to the
 * hosting onboarding activity. The binding is inflated once and reused, and the view model's reset
 * runs only when the fragment itself is destroyed.
 */
package app.onboard2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import adconfig.AdConfig
import nativead.AdRequestBuilder
import nativead.NativeAdHelper
import adsdk.AdManager
import mediation.AdNetwork
import mediation.AdNetworkParams
import app.interests.InterestAdapter
import app.interests.InterestsViewModel
import app.interests.InterestsViewModel.InterestItemUiState
import app.reload.Visibility
import app.resources2.LayoutIds
import app.ui.binding.RecyclerHostBinding
import com.ads.control.helper.adnative.params.NativeLoadState
import com.elrino.artimindchatbox.classes.main.onboard.newboard.OnboardingNewActivity
import com.elrino.artimindchatbox.utils.AppPreferences
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class OnboardingInterestedFragment : Fragment() {
    /**
     * Scoped to this fragment, so the selection survives view recreation until onDestroy resets
     * it.
     */
    private val viewModel: InterestsViewModel by viewModels()
    /**
     * Holds the first inflated layout for the fragment's whole life, so a recreated view reuses
     * the same root and child views.
     */
    private lateinit var binding: RecyclerHostBinding
    private lateinit var adapter: InterestAdapter

    private fun initObservers() {
        // Collected in the view's lifecycleScope and paused below STARTED; on restart the
        // latest list is submitted again.
        viewModel.uiState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .map { it.items }
            .distinctUntilChanged()
            .onEach { interests -> adapter.submitList(interests) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Because of distinctUntilChanged, the button changes only when the selection goes from
        // none to some or back, not on every toggle.
        viewModel.uiState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .map { it.hasSelectedItems() }
            .distinctUntilChanged()
            .onEach { hasSelectedItems ->
                binding.tvNextAction.visibility = if (hasSelectedItems) View.VISIBLE else View.INVISIBLE
                // INVISIBLE rather than GONE keeps the button's layout space, so the list does not
                // shift when it appears.
                binding.tvNextAction.isEnabled = hasSelectedItems
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Nothing changes locally; the updated list comes back through the uiState observer.
     */
    private fun onItemSelected(uiState: InterestItemUiState) {
        viewModel.toggleItem(uiState)
    }

    /**
     * Requires the fragment to be hosted by OnboardingNewActivity, because the cast is unchecked.
     */
    private fun onNextClick(view: View) {
        (activity as OnboardingNewActivity).goToNextPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = InterestAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On a later onCreateView the existing root is returned without inflating again.
        if (!::binding.isInitialized) {
            binding = DataBindingUtil.inflate(
                inflater,
                LayoutIds.FRAGMENT_ONBOARDING_INTERESTED,
                container,
                false
            )
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment is destroyed, not on every view teardown.
        viewModel.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replaces the adapter built in onCreate with one that has the click callback; the list
        // observers send their lists to this instance.
        adapter = InterestAdapter().apply {
            onItemClick = { uiState -> onItemSelected(uiState) }
        }

        binding.recyclerView.adapter = adapter
        // Without a context the method returns here, so the click listener, ad and observers are
        // not set up.
        binding.recyclerView.layoutManager = FlexboxLayoutManager(context ?: return).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }

        binding.tvNextAction.setOnClickListener(::onNextClick)

        loadNativeAd()
        // Runs after the adapter is assigned, so the first emitted list reaches the adapter that
        // has the click handler.
        initObservers()
    }

    /**
     * Picks the new ad layout only when the isUiAdEvmeTixNew preference is true.
     */
    val adLayoutRes: Int
        get() = if (AppPreferences.getInstance().isUiAdEvmeTixNew) {
            LayoutIds.NATIVE_AD_NEW
        } else {
            LayoutIds.NATIVE_AD_DEFAULT
        }

    fun loadNativeAd() {
        val adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        val canShowAd = AppPreferences.getInstance().getEvmeTixInterest()

        // If ads are enabled, the request uses adLayoutRes; otherwise it falls back to
        // NATIVE_AD_FALLBACK.
        val adConfig = AdRequestBuilder(
            adUnitId,
            canShowAd,
            true,
            if (AdManager.getInstance()
                    .isAdEnabled()
            ) adLayoutRes else LayoutIds.NATIVE_AD_FALLBACK
        )
        // The Facebook mediation entry always uses adLayoutRes, even when the main request uses
        // the fallback layout.
        adConfig.setAdNetworks(arrayOf(AdNetworkParams(AdNetwork.FACEBOOK, adLayoutRes)))

        // Stops before building the helper if the fragment is detached.
        val activity = activity ?: return
        val nativeAdHelper = NativeAdHelper(activity, viewLifecycleOwner, adConfig)
        // The ad starts invisible, may be preloaded, and is not reloaded after a failed load.
        nativeAdHelper.setAdVisibility(Visibility.INVISIBLE)
        nativeAdHelper.setPreloadEnabled(true)
        nativeAdHelper.setAdConfig(
            AdConfig.Builder.getInstance()
                .setReloadOnFail(false)
                .build()
        )
        nativeAdHelper.setContainer(binding.flNativeAds)
        nativeAdHelper.setShimmerContainer(binding.innerBinding.shimmerContainerNative)
        nativeAdHelper.setLoadState(NativeLoadState.Status.create())
    }

    companion object {
        fun createFragment(): OnboardingInterestedFragment {
            return OnboardingInterestedFragment()
        }
    }
}
