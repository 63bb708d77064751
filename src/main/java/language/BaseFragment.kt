package language

import android.content.Context
import androidx.databinding.ViewDataBinding

/**
 * A fragment that sets up its views in initViews, once its binding and the language list exist.
 */
abstract class BaseFragment<T : ViewDataBinding> : app.ui.base2.BaseFragment<T>() {
    abstract fun initViews()

    override fun setupViews() {
        initViews()
    }

    fun getFragmentContext(): Context = myContext
}
