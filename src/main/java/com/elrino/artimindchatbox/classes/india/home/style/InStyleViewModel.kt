/*
 * Hilt-injected view model whose one method fetches a style model by id through the repository.
 */
package com.elrino.artimindchatbox.classes.india.home.style

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.fashion.FashionStyleRepository as AlleDorRepository
import com.elrino.artimindchatbox.utils.AppPreferences as PrefStore

@HiltViewModel
class InStyleViewModel @Inject constructor(
    private val repository: AlleDorRepository,
    private val pref: PrefStore,
) : ViewModel() {
    /**
     * Must be called from a coroutine; the repository's result or exception passes to the caller
     * unchanged.
     */
    suspend fun fetchStyle(id: String) = repository.getStyleModel(id)
}
