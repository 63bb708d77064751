/*
 * Shows the onboarding pages as icon and label rows in a recycler, with a Next button that is
 * visible only while the adapter reports a selection, and loads a native ad into a container
 * below. onCreate fills the adapter once. onCreateView reuses an existing binding. onViewCreated
 * attaches the adapter, sets the button's starting visibility, wires the listeners and requests
 * the ad. Pressing Next hands control to the host activity.
 */
package app.onboard2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import adconfig.AdConfig
import adsdk.AdManager
import mediation.AdNetwork
import mediation.AdNetworkParams
import nativead.AdRequestBuilder
import nativead.NativeAdHelper
import app.reload.Visibility
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds2
import app.ui.binding.RecyclerScreenBinding2
import app.ui.feature.IconLabelAdapter
import com.ads.control.helper.adnative.params.NativeLoadState
import com.elrino.artimindchatbox.classes.main.onboard.newboard.OnboardingNewActivity
import com.elrino.artimindchatbox.utils.AppPreferences

class OnboardingIntroFragment : Fragment() {

    private lateinit var binding: RecyclerScreenBinding2

    /**
     * Owned by the fragment rather than the view, so its items and selection persist when the view
     * is destroyed and rebuilt.
     */
    private val pageAdapter = IconLabelAdapter()

    // Icon and label of each onboarding page, in display order
    private fun buildPageList(): List<Pair<Int, Int>> = listOf(
        DrawableIds.firstPageIcon to ResourceIds2.firstPageLabel,
        DrawableIds.secondPageIcon to ResourceIds2.secondPageLabel,
        DrawableIds.thirdPageIcon to ResourceIds2.thirdPageLabel,
        DrawableIds.fourthPageIcon to ResourceIds2.fourthPageLabel,
        DrawableIds.fifthPageIcon to ResourceIds2.fifthPageLabel,
        DrawableIds.sixthPageIcon to ResourceIds2.sixthPageLabel,
        DrawableIds.seventhPageIcon to ResourceIds2.seventhPageLabel,
        DrawableIds.eighthPageIcon to ResourceIds2.eighthPageLabel
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Items are set here rather than in onViewCreated, so they are loaded once per fragment
        // instance and not again on each view rebuild.
        pageAdapter.setItems(buildPageList())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding outlives view destruction, so returning from the back stack reuses the same
        // view hierarchy instead of inflating a new one.
        if (!::binding.isInitialized) {
            binding = DataBindingUtil.inflate(inflater, LayoutIds.fragmentOnboardingIntro, container, false)
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.adapter = pageAdapter
        // Turns off item change animations, so selection updates redraw rows directly.
        binding.recycler.itemAnimator = null
        // The starting state comes from the adapter because the selection callback only fires on
        // later changes.
        binding.btnNextAction.visibility = if (pageAdapter.hasSelection) View.VISIBLE else View.GONE
        setupListeners()
        loadNativeAd()
    }

    private fun loadNativeAd() {

        val nativeEnabled = AppPreferences.get().getEvmeTix1()

        // Uses the onboarding layout from getAdLayoutRes when AdManager asks for it, otherwise the
        // default native layout.
        val layoutRes = if (AdManager.getInstance().useOnboardingNativeLayout()) getAdLayoutRes()
        else LayoutIds.nativeAdDefault

        val request = AdRequestBuilder(
            "ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN",
            nativeEnabled,
            true,
            layoutRes
        )
        // The mediation params always take getAdLayoutRes, whichever layout was chosen above.
        request.setMediationParams(
            AdNetworkParams(AdNetwork.FACEBOOK, getAdLayoutRes())
        )

        // With no attached activity, no ad is requested and the container is left as it is.
        activity?.let { activity ->
            NativeAdHelper(
                activity,
                viewLifecycleOwner,
                request
            ).apply {
                setEmptyVisibility(Visibility.INVISIBLE)
                setEnabled(true)
                setConfig(
                    AdConfig.builder()
                        .setEnabled(false)
                        .build()
                )
                setAdContainer(binding.flNativeAds)
                setShimmerLayout(binding.toolbar.shimmerContainerNative)
                requestAds(
                    NativeLoadState.Status.create()
                )
            }
        }
    }
    private fun setupListeners() {
        // Keeps the Next button in step with the adapter's selection after the initial state set
        // in onViewCreated.
        pageAdapter.onSelectionChanged = {
            updateNextButtonVisibility(it)
        }

        binding.btnNextAction.setOnClickListener {
            onNextClicked(it)
        }
    }

    private fun updateNextButtonVisibility(hasSelection: Boolean) {
        binding.btnNextAction.visibility = if (hasSelection) View.VISIBLE else View.GONE
    }

    /**
     * The host must be OnboardingNewActivity, because the cast fails for any other activity.
     */
    private fun onNextClicked(view: View) {
        (activity as OnboardingNewActivity).goToNextPage()
    }

    /**
     * The preference flag chooses between the new and the standard onboarding ad layout.
     */
    fun getAdLayoutRes(): Int {
        return if (AppPreferences.get().isUiAdEvmeTixNew) LayoutIds.nativeAdOnboardingNew
        else LayoutIds.nativeAdOnboarding
    }

    companion object
}
