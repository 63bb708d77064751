/*
 * Top-level UI settings: an optional LFO button plus ordered onboarding screens.
 */
package app.uiconfig

data class AppUiConfig(
    val lfoConfig: LfoUiConfig?,
    val onboardingScreens: List<OnboardingUiScreen>,
)
