package com.elrino.artimindchatbox.classes.us.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrino.artimindchatbox.utils.AppPreferences
import com.main.dalritro.model.StyleModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.fashion.FashionStyleRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class UsStyleViewModel @Inject constructor(
    private val repository: FashionStyleRepository,
    private val pref: AppPreferences
) : ViewModel() {

    private var _styles: Flow<List<StyleModel>>? = null
    val styles: Flow<List<StyleModel>>?
        get() = _styles

    /**
     * styles stays null, or keeps the previous flow, until this coroutine has assigned the new
     * one.
     */
    fun getStyleByCateId(categoryId: String, styleItemSelectedId: Int) {
        viewModelScope.launch {
            val flow = repository.observeStylesByCategory(categoryId)
            _styles = flow.map { list ->
                filterStyles(list, styleItemSelectedId)
            }
        }
    }

    /**
     * Suspend function to get StyleModel by ID.
     *
     * @param id The style ID
     * @return The StyleModel from the repository
     */
    suspend fun getStyleById(id: String): StyleModel? {
        return repository.getStyleModel(id)
    }

    /**
     * Clears the current styles.
     */
    fun clearStyles() {
        _styles = null
    }

    /**
     * Filter styles based on secret style preference and style item selected ID.
     *
     * @param styleModels The list of style models to filter
     * @param styleItemSelectedId The selected style item ID; the secret style is only inserted when it is 0
     * @return The filtered list of style models
     */
    fun filterStyles(
        styleModels: List<StyleModel>, 
        styleItemSelectedId: Int
    ): List<StyleModel> {
        var mixStyle = styleModels
        val isSecretStyleOn = pref.isSecretStyleOn()
        if (isSecretStyleOn) {
            val mStyleMix = ArrayList<StyleModel>()
            // The secret entry is added before the sixth style. For 8 styles the result has 9,
            // with the secret at index 5. With 5 or fewer styles it is never added.
            if (styleItemSelectedId == 0) {
                for (i in mixStyle.indices) {
                    // Size is exactly 5 only once, because the insert pushes it to 6 and it only
                    // grows.
                    if (mStyleMix.size == 5) {
                        mStyleMix.add(
                            StyleModel(
                                id = "secret_style_id",
                                name = "secret_style_name",
                            )
                        )
                    }
                    mStyleMix.add(mixStyle[i])
                }
                mixStyle = mStyleMix
            }
        }
        return mixStyle
    }
}
