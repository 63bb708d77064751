/*
 * Onboarding page that takes its layout from the first layout segment instead of layoutId;
 * newInstance stores the content under ARG_SCREEN_TYPE so the base class can read screenType.
 */
package app.onboarding3

import android.os.Bundle

class FirstOnboardingFragment : BaseOnboardingFragment() {
    override fun getLayoutResId(): Int {
        return screenType.layoutSegments[0]
    }

    companion object {
        fun newInstance(data: app.config10.OnboardingConfig.OnboardingItem.OnboardingContent): FirstOnboardingFragment {
            return FirstOnboardingFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_SCREEN_TYPE, data)
                }
            }
        }
    }
}
