package onboarding

import app.config10.OnboardingConfig
import androidx.core.os.bundleOf

class Onboarding4Fragment : OnboardingBaseFragment() {
    companion object {
        fun newInstance(data: OnboardingConfig.OnboardingItem.OnboardingContent) =
            Onboarding4Fragment().apply { arguments = bundleOf("ARG_SCREEN_TYPE" to data) }
    }

    override fun screenTag() = "VslTemplate4Onboarding14Fragment"
    /**
     * Uses layout segment 3; the config needs at least four segments or indexing throws.
     */
    override fun getLayoutResId(): Int = screenType.layoutSegments[3]
}
