package onboarding

import app.config10.OnboardingConfig
import androidx.core.os.bundleOf

class Onboarding3Fragment : OnboardingBaseFragment() {
    companion object {
        fun newInstance(data: OnboardingConfig.OnboardingItem.OnboardingContent) =
            Onboarding3Fragment().apply { arguments = bundleOf("ARG_SCREEN_TYPE" to data) }
    }

    override fun screenTag() = "VslTemplate4Onboarding13Fragment"
    /**
     * Uses layout segment 2; the config needs at least three segments or indexing throws.
     */
    override fun getLayoutResId(): Int = screenType.layoutSegments[2]
}
