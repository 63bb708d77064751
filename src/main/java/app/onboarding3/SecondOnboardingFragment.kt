/*
 * Onboarding page that takes its layout from the second layout segment, so layoutSegments needs at
 * least two entries; newInstance stores the content under ARG_SCREEN_TYPE for the base class.
 */
package app.onboarding3

import android.os.Bundle

class SecondOnboardingFragment : BaseOnboardingFragment() {

    override fun getLayoutResId(): Int {
        return screenType.layoutSegments[1]
    }

    companion object {
        fun newInstance(data: app.config10.OnboardingConfig.OnboardingItem.OnboardingContent): SecondOnboardingFragment {
            return SecondOnboardingFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_SCREEN_TYPE, data)
                }
            }
        }
    }
}
