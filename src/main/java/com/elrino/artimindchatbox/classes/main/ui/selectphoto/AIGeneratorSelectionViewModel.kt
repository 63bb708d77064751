/*
 * A Hilt view model for a photo-selection screen. On creation it deletes the file
 * "sample_photo.webp" and then builds a one-entry list holding a sample Photo that points at that
 * file's path. loadFolder fills photosFlow with folder entries from the picker repository, and
 * loadPhotosByIdFolder turns that repository's paged items into Photo objects. The two sync
 * methods tie PhotoManager's screen and style to SavedStateHandle, so a restored view model puts
 * back the values captured on its first call.
 */
package com.elrino.artimindchatbox.classes.main.ui.selectphoto

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.main.dalritro.model.Photo
import com.main.dalritro.model.StyleModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.editor.state.EditorScreen
import app.editor.state.PhotoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.FolderItem
import repository.ClothesRepository2
import app.fashion.ImageStorage
import java.io.File
import javax.inject.Inject

@HiltViewModel
class AIGeneratorSelectionViewModel @Inject constructor(
    private val localFileRepo: ImageStorage,
    private val photoPickerRepo: ClothesRepository2,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the deletion
     * happens before photos below is built.
     */
    init {
        localFileRepo.deleteImage("sample_photo.webp")
    }

    /**
     * A getter, so the path is rebuilt from the current image directory on every read.
     */
    private val samplePhotoPath: String
        get() = File(localFileRepo.getImageDirectory(), "sample_photo.webp").path

    private fun createSamplePhoto(): Photo = Photo(
        "sample_photo.webp",
        samplePhotoPath,
        null,
        samplePhotoPath,
        true
    )

    /**
     * Built once at construction; it never changes afterwards.
     */
    val photos = listOf(createSamplePhoto())
    /**
     * Starts empty and stays empty until loadFolder finishes.
     */
    private val photoState = MutableStateFlow<List<FolderItem>>(emptyList())
    val photosFlow: StateFlow<List<FolderItem>> = photoState.asStateFlow()

    /** Keys stored in SavedStateHandle. */
    companion object {
        const val KEY_SCREEN_DIRECTION = "KEY_SCREEN_DIRECTION"
        const val KEY_STYLE_SELECTED = "KEY_STYLE_SELECTED"
    }

    /**
     * Saves PhotoManager.screen to SavedStateHandle on the first call and restores it from there afterwards.
     */
    fun syncScreenDirection() {
        if (!savedStateHandle.contains(KEY_SCREEN_DIRECTION)) {
            // The enum is stored by name. A name that matches no EditorScreen constant makes
            // valueOf below throw IllegalArgumentException.
            savedStateHandle[KEY_SCREEN_DIRECTION] = PhotoManager.instance.screen.name
        } else {
            savedStateHandle.get<String>(KEY_SCREEN_DIRECTION)?.let {
                PhotoManager.instance.screen = EditorScreen.valueOf(it)
            }
        }
    }

    /**
     * Saves the selected style to SavedStateHandle on the first call and restores it from there afterwards.
     */
    fun syncStyleSelection() {
        if (!savedStateHandle.contains(KEY_STYLE_SELECTED)) {
            // If styleModel is null here, the key still counts as present, so later calls read
            // back null and leave PhotoManager unchanged.
            savedStateHandle[KEY_STYLE_SELECTED] = PhotoManager.instance.styleModel
        } else {
            savedStateHandle.get<StyleModel>(KEY_STYLE_SELECTED)?.let {
                PhotoManager.instance.styleModel = it
            }
        }
    }

    fun loadFolder() {
        // Each call replaces the whole list, and a null result from loadItems becomes an empty
        // list.
        viewModelScope.launch(Dispatchers.IO) {
            val folders = photoPickerRepo.loadItems()
            photoState.update { folders ?: emptyList() }
        }
    }

    /**
     * A null idFolder is passed through to observeItems unchanged. flowOn runs the observation and
     * mapping on IO, and distinctUntilChanged drops a list that equals the one before it. Every
     * call returns a new flow that must be collected on its own.
     */
    fun loadPhotosByIdFolder(idFolder: String? = null): Flow<List<Photo>> =
        photoPickerRepo.observeItems(idFolder, pageSize = 50)
            .map { items ->
                items.map { item ->
                    Photo().apply {
                        picturePath = item.picturePath
                        setImageUri(item.imageUri.toString())
                    }
                }
            }.distinctUntilChanged().flowOn(Dispatchers.IO)

}
