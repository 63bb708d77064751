/*
 * Shows a list of feature items and a native ad in an onboarding flow, using a view model shared
 * with the host activity. The adapter is created once in onCreate and the binding once in
 * onCreateView, so both outlive a rebuilt view. onViewCreated then connects the list, the Next
 * button and the step observer, and starts the ad load. The list is filled only when the view
 * model reports the last step, and the Next button shows only while the adapter reports a
 * selection. Tapping Next asks the host activity to go to the next page.
 */
package app.onboard2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.onboard.OnBoardingNewViewModel
import app.reload.Visibility
import app.resources2.LayoutIds
import app.ui.binding.RecyclerHostBinding
import app.ui.feature.FeatureAdapter
import com.elrino.artimindchatbox.classes.main.onboard.newboard.OnboardingNewActivity
import com.elrino.artimindchatbox.utils.AppPreferences
import com.ads.control.helper.adnative.params.NativeLoadState
import nativead.AdRequestBuilder
import nativead.NativeAdHelper
import mediation.AdNetwork
import mediation.AdNetworkParams
import adconfig.AdConfig
import adsdk.AdManager

/**
 * Fragment to display features and native ads.
 */
class OnboardingAdFragment : Fragment() {

    private lateinit var binding: RecyclerHostBinding
    /**
     * Created in onCreate rather than with the view, so its items and selection stay in place when
     * the view is rebuilt.
     */
    private lateinit var adapter: FeatureAdapter

    /**
     * Scoped to the activity, so every fragment of the same activity reads the same step state and
     * feature items.
     */
    private val viewModel: OnBoardingNewViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = FeatureAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates only on the first call and returns the same root on later calls, so the old
        // view hierarchy is reused after the view is destroyed.
        if (!::binding.isInitialized) {
            binding = DataBindingUtil.inflate(inflater, LayoutIds.fragmentOnboardingAd, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        // With no item animator, item updates are drawn at once, without change animations.
        binding.recyclerView.itemAnimator = null
        // Sets the starting visibility from the adapter's current selection, before any selection
        // callback arrives.
        binding.tvNextAction.isVisible = adapter.hasSelection

        setupListeners()

        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and
        // registered again on the next onViewCreated.
        viewModel.stepState.observe(viewLifecycleOwner) { step ->
            refreshAdapterIfReady(step)
        }

        loadNativeAd()
    }

    /**
     * Refreshes adapter items if at the last onboarding step.
     */
    private fun refreshAdapterIfReady(step: Int?) {
        if (viewModel.isAtLastStep) {
            adapter.setItems(viewModel.featureItems)
        }
    }

    /**
     * Sets up UI listeners and adapter selection logic.
     */
    private fun setupListeners() {
        binding.tvNextAction.setOnClickListener { onNextClicked(it) }
        adapter.onSelectionChanged = { hasSelection -> updateNextVisibility(hasSelection) }
    }

    /**
     * Requires OnboardingNewActivity as the host, because the cast fails for any other host or a
     * detached fragment.
     */
    private fun onNextClicked(view: View) {
        (activity as OnboardingNewActivity).goToNextPage()
    }

    /**
     * Updates visibility of the "Next" button based on selection.
     */
    private fun updateNextVisibility(isVisible: Boolean) {
        binding.tvNextAction.isVisible = isVisible
    }

    /**
     * Determines the native ad layout resource from the app preferences.
     */
    fun getNativeLayoutRes(): Int {
        return if (AppPreferences.Companion.getInstance().isUiAdEvmeTixNew) {
            LayoutIds.nativeAdOnboardingNew
        } else {
            LayoutIds.nativeAdOnboarding
        }
    }

    /**
     * Requests and displays a native ad in the layout container.
     */
    fun loadNativeAd() {

        val keyAdNative = AppPreferences.Companion.getInstance().getEvmeTix2()

        // Uses the fallback layout when AdManager is disabled, and the preference-chosen layout
        // otherwise.
        val layoutId =
            if (AdManager.getInstance().isEnabled()) getNativeLayoutRes() else LayoutIds.nativeAdOnboardingFallback

        val adRequest = AdRequestBuilder(
            "ca-app-pub-0000000000000000/0000000000",
            keyAdNative,
            true,
            layoutId
        )
        // The Facebook entry always uses the preference-chosen layout, even when the main request
        // gets the fallback.
        adRequest.setNetworkParams(
            arrayOf(
                AdNetworkParams(
                    network = AdNetwork.FACEBOOK,
                    layoutId = getNativeLayoutRes()
                )
            )
        )

        // Skipped when there is no activity. viewLifecycleOwner must exist, so call this only
        // while the fragment's view is alive.
        activity?.let { ctx ->
            viewLifecycleOwner.let { owner ->
                NativeAdHelper(ctx, owner, adRequest).apply {
                    // Starts with the ad invisible. The container and shimmer views are passed in
                    // before requestAds, which starts the load as the last step.
                    setAdVisibility(Visibility.INVISIBLE)
                    setEnabled(true)
                    setConfig(
                        AdConfig.Builder.create().setEnabled(false).build()
                    )
                    setNativeContainer(binding.flNativeAds)
                    setShimmerLayout(binding.innerBinding.shimmerContainerNative)
                    requestAds(NativeLoadState.Status.create())
                }
            }
        }
    }

}
