/*
 * Stores a screen position index in SavedStateHandle under one key, so it survives configuration
 * changes and process recreation. The getter falls back to 0 when the key is unset, and
 * hasCurrentPosition tells an unset key apart from a stored 0.
 */
package com.elrino.artimindchatbox.classes.india.home

import androidx.lifecycle.SavedStateHandle
import app.fashion.FashionStyleRepository
import androidx.lifecycle.ViewModel
import com.elrino.artimindchatbox.data.NotificationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import prefs3.TaskStatusStore
import javax.inject.Inject

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val alleDorRepository: FashionStyleRepository,
    private val savedStateHandle: SavedStateHandle,
    private val dataManager: NotificationRepository,
    private val dataStore: TaskStatusStore,
) : ViewModel() {

    fun getCurrentPosition(): Int {
        // Example: before any setCurrentPosition call this returns 0, which is the same as after
        // setCurrentPosition(0).
        return savedStateHandle.get<Int>(CURRENT_POSITION_FRAGMENT) ?: 0
    }

    fun hasCurrentPosition(): Boolean {
        return savedStateHandle.get<Int>(CURRENT_POSITION_FRAGMENT) != null
    }

    fun setCurrentPosition(position: Int) {
        // Replaces any earlier value under the same key.
        savedStateHandle[CURRENT_POSITION_FRAGMENT] = position
    }

    companion object {
        private const val CURRENT_POSITION_FRAGMENT = "CURRENT_POSITION_FRAGMENT"
    }
}
