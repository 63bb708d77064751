/*
 * Gives onboarding screens two streams: cached onboarding items, parsed from a JSON string in app
 * preferences on the IO dispatcher and shared as a StateFlow, and a millisecond countdown. The
 * countdown stores its remaining time in SavedStateHandle after every tick, so a later collector
 * carries on from the stored value. A first-selection flag is written through sharedPrefsApi.
 */
package com.elrino.artimindchatbox.classes.main.onboard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.elrino.artimindchatbox.data.model.UsOnboardingInfoItemResponse
import com.elrino.artimindchatbox.utils.AppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import base.BaseViewModel
import prefs.OnboardingAdapterListener

class OnBoardingViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {
    /**
     * Must be assigned before setFirstSelectDone runs, because reading a lateinit property that is
     * still unset throws.
     */
    lateinit var sharedPrefsApi: OnboardingAdapterListener

    // Holds null until the cached onboarding info has been loaded
    private val onboardingInfoFlow: StateFlow<List<UsOnboardingInfoItemResponse>?> =
        createOnboardingInfoFlow().stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), null
        )
    private var countDownStartTime = ONBOARDING_FIRST_DURATION_TIME

    private fun loadCachedOnboardingInfo(): List<UsOnboardingInfoItemResponse> {
        val response = AppPreferences.getInstance().getOnboardingScreen()
        return try {
            val listType = object : TypeToken<List<UsOnboardingInfoItemResponse>>() {}.type
            Gson().fromJson(response, listType)
        } catch (e: Exception) {
            // Any parse failure yields an empty list, so collectors can tell an empty result apart
            // from the initial null.
            listOf()
        }
    }

    private fun createOnboardingInfoFlow(): Flow<List<UsOnboardingInfoItemResponse>> {
        return flow {
            emit(loadCachedOnboardingInfo())
        }.flowOn(Dispatchers.IO)
    }

    private fun loadStartTime(): Int {
        // With no stored value the countdown starts at 5900 ms.
        return savedStateHandle[ARG_START_TIME] ?: ONBOARDING_FIRST_DURATION_TIME
    }

    private fun saveStartTime(it: Int) {
        countDownStartTime = it
        savedStateHandle[ARG_START_TIME] = it
    }

    // Emits the remaining time every 100 ms and keeps it in the saved state until it drops below zero
    fun getCountDownFlow(): Flow<Int> = flow {
        // A countdown that has already run out is stored as a negative value, so collecting again
        // emits nothing.
        if (loadStartTime() < 0) return@flow
        delay(100)
        while (loadStartTime() >= 0) {
            emit(loadStartTime())
            // Starting from 5900, the flow emits 5900, 5800 and so on down to 0, which is sixty
            // values about 100 ms apart, and then saving -100 ends the loop.
            saveStartTime(loadStartTime() - 100)
            if (loadStartTime() < 0) break
            delay(100)
        }
    }

    val onBoardingInfoFlow: StateFlow<List<UsOnboardingInfoItemResponse>?>
        get() = onboardingInfoFlow

    fun setFirstSelectDone(isSelected: Boolean) {
        sharedPrefsApi.putBoolean("FIST_SELECT_ON_BOARDING", isSelected)
    }

    companion object {
        private const val ARG_START_TIME = "ARG_START_TIME"
        private const val ONBOARDING_FIRST_DURATION_TIME = 5900
    }
}
