/*
 * Answers every FeatureFlags query with a constant and reads no stored setting. The first six
 * flags report false and the last four report true.
 */
package app.torvetix

import app.theme.FeatureFlags

class DefaultFeatureFlags : FeatureFlags {
    override val isFirstLaunch: Boolean
        get() = false
    override val isOnboardingDone: Boolean
        get() = false
    override val isPremium: Boolean
        get() = false
    override val isNotificationsEnabled: Boolean
        get() = false

    /**
     * Stays false whatever isPremium says, because each getter stands alone.
     */
    override val isAdsEnabled: Boolean
        get() = false
    override val isDarkMode: Boolean
        get() = false
    override val isSoundEnabled: Boolean
        get() = true
    override val isVibrationEnabled: Boolean
        get() = true
    override val isRated: Boolean
        get() = true
    override val isTrackingAllowed: Boolean
        get() = true
}
