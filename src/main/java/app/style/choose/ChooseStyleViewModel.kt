/*
 * View model that loads style categories and styles from a repository, groups the styles by
 * category and exposes the styles of one chosen category. fetchData, started from init, combines
 * the two repository flows. On each new pair it rebuilds allStyles, categories and
 * stylesByCategory, selects the first category into filteredStyles and then emits true on signal.
 * selectCategory only reads stylesByCategory, so it yields styles only after the first rebuild.
 */
package app.style.choose

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.viewModelFactory
import app.viewmodel2.BaseViewModel
import app.fashion.createFashionRepository
import app.fashion.FashionStyleRepository
import com.main.dalritro.model.StyleCategory
import com.main.dalritro.model.StyleModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ChooseStyleViewModel(context: Context) : BaseViewModel() {
    companion object {
        /**
         * Builds the view model from the Application found in the creation extras under
         * APPLICATION_KEY.
         */
        val initializer: ViewModelProvider.Factory = viewModelFactory {
            addInitializer(ChooseStyleViewModel::class) {
                ChooseStyleViewModel(this[APPLICATION_KEY] as Application)
            }
        }
    }

    private val allStyles = arrayListOf<StyleModel>()
    val categories = arrayListOf<StyleCategory>()
    private val stylesByCategory = hashMapOf<String,ArrayList<StyleModel>>()
    val filteredStyles = arrayListOf<StyleModel>()

    private var repository: FashionStyleRepository = context.createFashionRepository()
    /**
     * replay = 1 lets a collector that subscribes late still receive the last true.
     */
    private val mutableSignal = MutableSharedFlow<Boolean>(replay = 1)
    val signal: SharedFlow<Boolean> = mutableSignal.asSharedFlow()

    init {
        fetchData()
    }

    fun fetchData(){
        viewModelScope.launch {
            // combine emits only once both flows have produced a value, then again whenever either
            // one does; each emission repeats the whole rebuild below.
            combine(
                repository.observeCategories(),
                repository.observeAllStyles()
            ){ categoryList, styleList ->
                allStyles.clear()
                allStyles.addAll(styleList)
                categories.clear()
                categories.addAll(categoryList.map { category ->
                    StyleCategory(
                        id = category.id,
                        name = category.name,
                        styles = ArrayList(allStyles.filter { it.category == category.id })
                    )
                })
                // Each style of a category is looked up again by id in allStyles, taking the first
                // match. For category "a" holding styles 1 and 2, the map gets "a" -> [style 1,
                // style 2].
                for (category in categories) {
                    val styles = ArrayList<StyleModel>()
                    for (item in category.styles) {
                        allStyles.find({ it.id == item.id })?.let {
                            styles.add(it)
                        }
                    }
                    stylesByCategory[category.id] = styles
                }
                // Every rebuild resets the selection to the first category; with no categories,
                // filteredStyles keeps its old contents.
                categories.firstOrNull()?.let {
                    selectCategory(it.id)
                }
                mutableSignal.emit(true)
            }.stateIn(viewModelScope)
        }
    }

    fun selectCategory(categoryId: String) {
        filteredStyles.clear()
        // An unknown id leaves filteredStyles empty rather than keeping the previous selection.
        stylesByCategory[categoryId]?.let { filteredStyles.addAll(it) }
    }
}
