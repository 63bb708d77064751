/*
 * Builds the first onboarding page. newInstance stores its content under "ARG_SCREEN_TYPE", which
 * the base class reads, and the page inflates layoutSegments element 0.
 */
package onboarding

import app.config10.OnboardingConfig
import androidx.core.os.bundleOf

class Onboarding1Fragment : OnboardingBaseFragment() {
    companion object {
        fun newInstance(data: OnboardingConfig.OnboardingItem.OnboardingContent) =
            Onboarding1Fragment().apply { arguments = bundleOf("ARG_SCREEN_TYPE" to data) }
    }

    override fun screenTag() = "VslTemplate4Onboarding11Fragment"
    override fun getLayoutResId(): Int = screenType.layoutSegments[0]
}
