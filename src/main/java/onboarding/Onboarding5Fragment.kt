package onboarding

import app.config10.OnboardingConfig
import androidx.core.os.bundleOf

class Onboarding5Fragment : OnboardingBaseFragment() {
    companion object {
        fun newInstance(data: OnboardingConfig.OnboardingItem.OnboardingContent) =
            Onboarding5Fragment().apply { arguments = bundleOf("ARG_SCREEN_TYPE" to data) }
    }

    override fun screenTag() = "VslTemplate4Onboarding15Fragment"
    /**
     * Uses layout segment 4; the config needs at least five segments or indexing throws.
     */
    override fun getLayoutResId(): Int = screenType.layoutSegments[4]
}
