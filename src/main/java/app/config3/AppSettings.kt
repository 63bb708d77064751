/*
 * Declares the contract for reading and writing app settings: launch and session counters, user
 * id, language, ad, reward and premium flags, and an API key. The interface holds no storage, so
 * where and how values persist is up to the implementing class.
 */
package app.config3

interface AppSettings {
    fun setLaunchCount(count: Int)
    fun setUserId(userId: String)
    fun setOnboardingDone(done: Boolean)
    fun setLanguage(language: String)
    fun setRetryCount(count: Int)
    
    fun setSessionCount(count: Int)
    fun clearSession()
    
    fun setAdCount(count: Int)
    fun setPremiumEnabled(enabled: Boolean)
    
    fun setNotificationEnabled(enabled: Boolean)
    fun setRewardEnabled(enabled: Boolean)
    fun setSplashEnabled(enabled: Boolean)
    
    fun getLaunchCount(): Int
    fun isFirstLaunch(): Boolean
    fun getUserId(): String
    fun getLanguage(): String
    fun getSessionCount(): Int
    fun getRewardCount(): Int
    fun isPremium(): Boolean
    fun isNotificationEnabled(): Boolean
    fun setApiKeyValue(apiKey: String)
    fun getApiKey(): String
}
