/*
 * Onboarding page whose frAds frame hosts an ad. In setupListeners it hands that frame and the
 * header shimmer container to the host OnBoardingByStepActivity's interstitialAd helper, then
 * resets its load state to None. With another host activity or a null helper, nothing happens.
 */
package app.onboarding.fragment

import app.ui.base2.BaseFragment
import com.ads.control.helper.adnative.params.NativeLoadState
import com.elrino.artimindchatbox.classes.main.onboard.OnBoardingByStepActivity
import app.ui.binding.FrameContainerBinding3
import app.resources2.LayoutIds

class OnBoardingAdFragment : BaseFragment<FrameContainerBinding3>() {

    override fun getLayoutId(): Int = LayoutIds.onboardingAd

    companion object {
        fun newInstance(): OnBoardingAdFragment {
            return OnBoardingAdFragment()
        }
    }

    override fun setupListeners() {
        (requireActivity() as? OnBoardingByStepActivity)
            ?.interstitialAd
            ?.setContainer(binding.frAds)
            ?.setShimmerContainer(binding.headerBar.shimmerContainerNative)
            ?.setNativeLoadState(NativeLoadState.Status.None)
    }

}
