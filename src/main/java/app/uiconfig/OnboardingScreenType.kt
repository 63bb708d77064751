/*
 * Onboarding screen layouts, with exactly three values: ONB1, ONB2 and ONB4.
 */
package app.uiconfig

enum class OnboardingScreenType {
    ONB1, ONB2, ONB4,
}
