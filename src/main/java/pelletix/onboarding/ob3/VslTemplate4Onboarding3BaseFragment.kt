/*
 * Shows a full-screen onboarding page that holds either a native ad or a default full-screen view,
 * switching between them through one Boolean LiveData. That value starts from device and preload
 * checks, becomes true when the ad is clicked, and follows the ad helper's load-state flow while
 * the page is resumed. onViewCreated checks that the layout has the required views, wires the next
 * and skip buttons, and observes the LiveData to toggle the ad container, skip button, default
 * view and the host's dots indicator. onPageVisible records the start time that every completion
 * log measures from.
 */
package pelletix.onboarding.ob3

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.resources.R
import com.ads.control.helper.adnative.params.NativeAdLoadState
import app.adsconfig.ThemeHolder
import app.ads.NativeAdPreloader
import app.ads.EvmeTixPreloader
import app.config10.OnboardingConfig
import app.firstopen.template4.Template4Sdk
import app.onboarding2.OnboardingActivity
import app.onboarding2.OnboardingNativeAdFragment
import support.AnalyticsLogger2
import support.DeviceInfo
import com.elrino.firstopen.pelletix.VslOnboardingNextButton
import com.elrino.firstopen.pelletix.onboarding.VslTemplate4OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import nativead.NativeAdHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import androidx.core.os.bundleOf
import admodel.AdError as AdError2

open class VslTemplate4Onboarding3BaseFragment : OnboardingNativeAdFragment() {
    /**
     * Set in onPageVisible; the skip button, the next button outside its first state, and
     * onPageHidden each log the time elapsed since this value.
     */
    private var startedAtMillis: Long = 0L
    private var adStateJob: Job? = null

    // true shows the default full-screen view instead of the native ad
    private val skipVisibilityLiveData by lazy {
        // Being lazy, the first access needs an attached activity, because requireActivity throws
        // otherwise.
        val activity = requireActivity()
        val shouldSkip =
            !DeviceInfo.isLowEndDevice(activity) && !EvmeTixPreloader.hasFullScreenPreloads
        // The value is true when native ads are disabled, or when the device is not low-end and
        // has no full-screen preloads. A low-end device with native ads enabled gets false, so the
        // ad container shows first.
        val initialSkipStatus =
            !EvmeTixPreloader.isNativeEnabled() || shouldSkip
        MutableLiveData(initialSkipStatus)
    }

    private val screenType: OnboardingConfig.OnboardingItem.OnboardingAdFullScreen by lazy {
        // newInstance stores this argument. If it is missing, the first access throws, and
        // getLayoutResId is what triggers that access.
        arguments?.getParcelable<OnboardingConfig.OnboardingItem.OnboardingAdFullScreen>("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
    }

    protected open val fragmentTag: String
        get() = "VslTemplate4Onboarding3BaseFragment"

    /**
     * Each access looks the view up again, so it only works while the fragment's view exists.
     */
    override val container: FrameLayout
        get() = requireView().findViewById<FrameLayout>(R.id.nativeAdView)

    override val shimmerView: ShimmerFrameLayout
        get() = requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_container_native)

    override fun isNativeAdVisible(): Boolean {
        return false
    }

    override fun onAdClicked(adError: AdError2?) {
        super.onAdClicked(adError)
        // A click switches the page to the default view through the observer.
        skipVisibilityLiveData.value = true
    }

    override fun createAdHelper(): NativeAdHelper? {
        // The host activity must be an OnboardingActivity, or the cast throws.
        return (requireActivity() as OnboardingActivity).getNordaZo(NativeAdPreloader.getShowingAdConfig())
    }

    override fun getLayoutResId(): Int {
        return screenType.layoutId
    }

    override fun onPageVisible() {
        startedAtMillis = System.currentTimeMillis()
        AnalyticsLogger2.logOb3View()
        val nativeAdHelper = nativeAdHelper
        // Cancelling here stops repeated visibility calls from stacking several collectors.
        adStateJob?.cancel()
        if (nativeAdHelper != null) {
            adStateJob = lifecycleScope.launch {
                // Collection stops when the lifecycle drops below RESUMED and restarts on each
                // resume. collectLatest drops the handling of an older state when a newer one
                // arrives.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    nativeAdHelper.adNativeState.collectLatest {
                        if (it is NativeAdLoadState.Loaded) {
                            // postValue delivers later on the main thread, so the visibility read
                            // below may still see the previous value.
                            skipVisibilityLiveData.postValue(false)
                        } else if (it is NativeAdLoadState.Loading) {
                            skipVisibilityLiveData.postValue(true)
                        } else if (it is NativeAdLoadState.Failed) {
                            // A failure changes views only when no ad is loaded. It shows the
                            // dots, hides the default view, and shows the skip button unless the
                            // theme is dark. The LiveData is left unchanged.
                            if (!nativeAdHelper.isAdLoaded) {
                                val activity =
                                    activity as VslTemplate4OnboardingActivity
                                activity.dotsIndicator.setVisibility(View.VISIBLE)
                                val fullScreenView = findFullScreenView()
                                fullScreenView.setVisibility(View.GONE)
                                val btnSkip = findSkipButton()
                                btnSkip.setVisibility(if (ThemeHolder.getInstance().isDarkTheme()) View.GONE else View.VISIBLE)
                            }
                        } else {
                            // nothing todo
                        }
                    }
                }
            }
        }

        // false, meaning the ad is shown, hides the dots. true or null shows them, which matches
        // the observer's rule.
        val visibility = if (skipVisibilityLiveData.value == false) View.INVISIBLE else View.VISIBLE
        (getActivity() as VslTemplate4OnboardingActivity).dotsIndicator.setVisibility(visibility)
        super.onPageVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Template4Sdk.log("$fragmentTag is showing")

        // Every required id is checked before super.onViewCreated, so a layout missing one fails
        // at once with a message naming it.
        if (view.findViewById<View?>(R.id.nativeAdView) == null) {
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for fragment_onboarding_ad_full_screen.xml")
        }

        if (view.findViewById<View?>(R.id.shimmer_container_native) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding_ad_full_screen.xml")
        }

        if (view.findViewById<View?>(R.id.fullScreenDefaultView) == null) {
            throw IllegalArgumentException("Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml")
        }

        if (view.findViewById<View?>(R.id.btnSkip) == null) {
            throw IllegalArgumentException("Require id btnSkip as View for fragment_onboarding_ad_full_screen.xml")
        }

        super.onViewCreated(view, savedInstanceState)
        val btnNext = requireView().findViewById<VslOnboardingNextButton>(R.id.btnNext)
        // The next button is optional in the layout, so a null lookup only skips this wiring.
        if (btnNext != null) {
            btnNext.setFirstState(ThemeHolder.getInstance().isDarkTheme())
            btnNext.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Completion is logged only when the button has left its first state, but the
                    // parent onboarding is released either way.
                    if (!btnNext.isFirstState()) {
                        AnalyticsLogger2.logOb3Complete(System.currentTimeMillis() - startedAtMillis)
                    }
                    parentOnboarding.onRelease()
                }
            })
        }

        findSkipButton().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AnalyticsLogger2.logOb3Complete(System.currentTimeMillis() - startedAtMillis)
                parentOnboarding.onRelease()
            }
        })

        // The observer is tied to the view lifecycle, so it is removed at onDestroyView. It
        // receives the current value once that owner is started, which applies the initial state.
        skipVisibilityLiveData.observe(getViewLifecycleOwner(), object : Observer<Boolean> {
            override fun onChanged(isSkipVisibility: Boolean) {
                // With true, the container is gone, the skip button hidden, the default view
                // visible and the dots visible. With false, the container shows, the skip button
                // shows unless the theme is dark, the default view is gone and the dots are
                // invisible.
                container.setVisibility(if (isSkipVisibility) View.GONE else View.VISIBLE)
                val isHidden =
                    isSkipVisibility || ThemeHolder.getInstance().isDarkTheme()
                findSkipButton().setVisibility(if (isHidden) View.GONE else View.VISIBLE)
                findFullScreenView().setVisibility(if (isSkipVisibility) View.VISIBLE else View.GONE)
                (getActivity() as VslTemplate4OnboardingActivity).dotsIndicator.setVisibility(
                    if (isSkipVisibility) View.VISIBLE else View.INVISIBLE
                )
            }
        })
    }

    override fun onDestroyView() {
        // The job is cancelled together with the view, because the collector touches views through
        // requireView.
        adStateJob?.cancel()
        adStateJob = null
        super.onDestroyView()
    }

    override fun onPageHidden() {
        super.onPageHidden()
        // Completion is logged after the superclass handles hiding.
        AnalyticsLogger2.logOb3Complete(System.currentTimeMillis() - startedAtMillis)
    }

    private fun findSkipButton(): View {
        return requireView().findViewById<View>(R.id.btnSkip)
    }

    private fun findFullScreenView(): View {
        return requireView().findViewById<View>(R.id.fullScreenDefaultView)
    }

    companion object {
        fun newInstance(data: OnboardingConfig.OnboardingItem.OnboardingAdFullScreen): VslTemplate4Onboarding3BaseFragment {
            // This always builds the base class, so subclasses overriding fragmentTag need their
            // own factory.
            val fragment = VslTemplate4Onboarding3BaseFragment()
            val bundle = bundleOf(
                Pair("ARG_SCREEN_TYPE", data)
            )
            fragment.setArguments(bundle)

            return fragment
        }
    }
}
