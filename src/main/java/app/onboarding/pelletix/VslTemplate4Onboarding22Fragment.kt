/*
 * Onboarding page whose content comes from the arguments set in newInstance and whose layout is
 * the second layout segment of that content, parsed as an integer resource id; the rest of its
 * behaviour comes from the base fragment.
 */
package app.onboarding.pelletix

import app.config10.OnboardingConfig
import androidx.core.os.bundleOf

class VslTemplate4Onboarding22Fragment : VslTemplate4Onboarding2BaseFragment() {
    companion object {
        fun newInstance(data: OnboardingConfig.OnboardingItem.OnboardingContent) =
            VslTemplate4Onboarding22Fragment().apply {
                arguments = bundleOf(ARG_SCREEN_TYPE to data)
            }
    }

    override val screenTag: String
        get() = "VslTemplate4Onboarding22Fragment"

    override fun getLayoutResId(): Int = screenType.layoutSegments[1].toInt()
}
