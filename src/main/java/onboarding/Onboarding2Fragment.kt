package onboarding

import app.config10.OnboardingConfig
import androidx.core.os.bundleOf

class Onboarding2Fragment : OnboardingBaseFragment() {
    companion object {
        fun newInstance(data: OnboardingConfig.OnboardingItem.OnboardingContent) =
            Onboarding2Fragment().apply { arguments = bundleOf("ARG_SCREEN_TYPE" to data) }
    }

    override fun screenTag() = "VslTemplate4Onboarding12Fragment"
    /**
     * Uses layout segment 1; the config needs at least two segments or indexing throws.
     */
    override fun getLayoutResId(): Int = screenType.layoutSegments[1]
}
