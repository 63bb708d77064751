/*
 * Runs the app's startup work from the splash screen and answers three boolean preference
 * questions that decide where the splash screen goes next. initApp sets the analytics identity,
 * runs AppInitializer, configures the AiServiceClient singleton and an AppRegistration, then
 * starts clearing the style cache. The fetch methods launch on App's application-wide scope rather
 * than viewModelScope, so their work keeps running after this view model is cleared.
 */
package com.elrino.artimindchatbox.classes.main.splash

import a9.AnalyticsManager
import b9.AppInitializer
import com.elrino.artimindchatbox.App
import dagger.hilt.android.lifecycle.HiltViewModel
import com.elrino.integrity.IntegrityKit as AiServiceClient
import app.network.IntegrityListener as ServiceListener
import prefs.OnboardingAdapterListener as SharedPrefsApi
import javax.inject.Inject
import app.fashion.FashionStyleRepository as AlleDorRepository
import app.fashion.AiFashionRepository
import app.fashion.TextToImageRepository
import kd.UserSettings
import kotlinx.coroutines.launch
import ug.EventTracker as AppRegistration
import app.resources2.BooleanFlags as AppConfig
import app.viewmodel2.BaseViewModel
import prefs3.TaskStatusStore as AppDataStore

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val aiFashionRepository: AiFashionRepository,
    private val alleDorRepository: AlleDorRepository,
    private val textToImageRepo: TextToImageRepository,
    private val dataStore: AppDataStore,
) : BaseViewModel() {
    /**
     * Launches clearStyleCache and returns at once; callers cannot wait for it or observe its
     * failure.
     */
    fun getAlleDorDataFromApi() {
        App.getAppScope().launch {
            alleDorRepository.clearStyleCache()
        }
    }

    fun getFashionCategoryFromApi() {
        App.getAppScope().launch { aiFashionRepository.fetchCategoriesFromApi() }
    }

    fun getInspirationCategoryFromApi() {
        App.getAppScope().launch {
            textToImageRepo.getInspirationCategoryFromApi()
        }
    }

    /**
     * Field injection fills this only after construction, so calling any preference reader below
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sharedPrefsApi: SharedPrefsApi
    private fun configureSdk() {
        // The flag is read (and unboxed) but its value is not used
        val featureFlag: Boolean = AppConfig.falseFlag
        // Base URL and debug mode are set after setup, on the same singleton instance.
        AiServiceClient.getInstance().setup(
            App.getAppContext(),
            0L,
            "AI_Sample_Android",
            ServiceListener(),
            null,
            UserSettings.getInstance().getSdkToken()
        )
        AiServiceClient.getInstance().setBaseUrl("https://img-gen.example/")
        AiServiceClient.getInstance().setDebugMode(false)
    }

    /**
     * Runs strictly in this order, but the last step only launches a coroutine, so initApp returns
     * before the cache clear finishes.
     */
    fun initApp() {
        AnalyticsManager.apply {
            setAppName("AI_Sample_Android")
            setUserId(UserSettings.getInstance().getUserId())
        }
        AppInitializer.initialize(App.getAppContext())
        configureSdk()
        AppRegistration().configure("com.example.aiphoto.alledor.photoeditor", "AI_Sample_Android", UserSettings.getInstance().getUserId())
        getAlleDorDataFromApi()
    }

    /**
     * Defaults to false when the key has never been written.
     */
    fun isFirstSelectOnBoarding(): Boolean {
        return sharedPrefsApi.getBoolean("FIST_SELECT_ON_BOARDING", false)
    }

    /**
     * Defaults to true, so a fresh install with no stored value counts as a first login.
     */
    fun isFirstLogin(): Boolean {
        return sharedPrefsApi.getBoolean("FIST_LOGIN", true)
    }

    fun isDeepLinkEnabled(): Boolean {
        return sharedPrefsApi.getBoolean("DEEP_LINK_ENABLE", false)
    }
}
