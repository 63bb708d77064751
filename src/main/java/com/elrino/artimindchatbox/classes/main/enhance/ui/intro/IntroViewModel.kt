/*
 * Drives an intro screen for one of two features, chosen by a string read from the saved state.
 * updateIntroState records a flag in preferences and publishes title, description, button text and
 * two drawable ids through a state flow, which stays null for any other type. loadImageIntro takes
 * two drawable ids, decodes both on the IO dispatcher and emits them together as one pair on a
 * channel-backed flow.
 */
package com.elrino.artimindchatbox.classes.main.enhance.ui.intro

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmapOrNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.resources2.DrawableIds
import app.resources2.ResourceIds2
import com.elrino.artimindchatbox.utils.AppPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class IntroViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    data class UiState(
        val title: String,
        val description: String,
        val buttonText: String,
        val imageSlider: Pair<Int, Int>,
    )

    /**
     * A Channel built with no capacity is a rendezvous, so send suspends until a collector takes
     * the pair. Because of receiveAsFlow, each pair reaches only one collector.
     */
    private val _bitmapPairs = Channel<Pair<Bitmap?, Bitmap?>>()
    val bitmapPairs: Flow<Pair<Bitmap?, Bitmap?>> = _bitmapPairs.receiveAsFlow()

    /**
     * Null when the key is absent. Then updateIntroState matches neither branch and uiState keeps
     * its initial null.
     */
    private val introType = savedStateHandle.get<String>("BUNDLE_TYPE_INTRO")

    fun getIntroType(): String? = introType

    private val _uiState = MutableStateFlow<UiState?>(null)
    val uiState = _uiState.asStateFlow()

    // Blocking Glide load; falls back to drawing the drawable directly if Glide fails.
    private fun loadBitmap(context: Context, drawableResId: Int, width: Int, height: Int): Bitmap? {
        // submit().get() blocks the calling thread until decoding ends, so it is only called here
        // from the IO dispatcher. With both caches off, every call decodes again. On an exception,
        // the drawable is drawn straight to width by height, without the center crop.
        return try {
            Glide.with(context).asBitmap().load(drawableResId).override(width, height).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).submit().get()
        } catch (t: Exception) {
            AppCompatResources.getDrawable(context, drawableResId)?.toBitmapOrNull(width, height)
        }
    }

    fun updateIntroState(context: Context) {
        // The preference flag is set before the state is published, in both branches.
        if (introType == "TYPE_ENHANCE") {
            AppPreferences.getInstance().setShowEnhanceIntro(true)
            _uiState.update {
                UiState(
                    title = context.getString(ResourceIds2.enhance_intro_title),
                    description = context.getString(ResourceIds2.enhance_intro_description),
                    buttonText = context.getString(ResourceIds2.enhance_intro_button),
                    imageSlider = Pair(
                        DrawableIds.enhance_intro_slide_first, DrawableIds.enhance_intro_slide_second
                    )
                )
            }

        } else if (introType == "TYPE_REMOVE_OBJECT") {
            AppPreferences.getInstance().setShowRemoveObjIntro(true)
            _uiState.update {
                UiState(
                    title = context.getString(ResourceIds2.remove_object_intro_title),
                    description = context.getString(ResourceIds2.remove_object_intro_description),
                    context.getString(ResourceIds2.remove_object_intro_title),
                    imageSlider = Pair(
                        DrawableIds.remove_object_intro_slide_first, DrawableIds.remove_object_intro_slide_second,
                    )
                )
            }
        }
    }

    fun loadImageIntro(
        context: Context, before: Int, after: Int, pairWidthHeight: Pair<Int, Int>,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both loads run at once. The await order puts the before image first and the after
            // image second. A null from either load is still sent inside the pair.
            val beforeDeferred = async { loadBitmap(context, before, pairWidthHeight.first, pairWidthHeight.second) }
            val afterDeferred = async { loadBitmap(context, after, pairWidthHeight.first, pairWidthHeight.second) }
            _bitmapPairs.send(Pair(beforeDeferred.await(), afterDeferred.await()))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Closing the channel ends the flow for its collectors once the ViewModel is cleared.
        _bitmapPairs.close()
    }
}
