/*
 * Read-only boolean flags for app state and preferences, such as launch, onboarding, dark mode,
 * ads and premium status.
 */
package app.theme

interface FeatureFlags {

    val isFirstLaunch: Boolean

    val isOnboardingDone: Boolean

    val isDarkMode: Boolean

    val isNotificationsEnabled: Boolean

    val isSoundEnabled: Boolean

    val isVibrationEnabled: Boolean

    val isAdsEnabled: Boolean

    val isRated: Boolean

    val isTrackingAllowed: Boolean

    val isPremium: Boolean
}
