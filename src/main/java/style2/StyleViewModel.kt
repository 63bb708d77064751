package style2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.main.dalritro.model.StyleModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class StyleViewModel @Inject constructor(
) : ViewModel() {
    /**
     * Assigning value directly means setStyle must run on the main thread; null clears the style.
     */
    val style = MutableLiveData<StyleModel?>()
    val scale = MutableLiveData(1F)
    var enabled = false
    fun setStyle(style: StyleModel?) {
        this.style.value = style
    }

    /** The home's secret-style dialog may open until it has been shown once (enabled). */
    fun canShowSecretDialog(): Boolean = !enabled

    fun setCanShowSecretDialog(value: Boolean) {
        enabled = !value
    }

}
