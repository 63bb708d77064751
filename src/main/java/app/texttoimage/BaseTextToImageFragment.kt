package app.texttoimage

import androidx.databinding.ViewDataBinding
import base.BaseBindingFragment

/**
 * Base of the India text-to-image tab: the bound home-tab fragment, its layout given by getLayoutResId().
 */
abstract class BaseTextToImageFragment<V : ViewDataBinding> : BaseBindingFragment<V>() {

    abstract fun getLayoutResId(): Int

    override fun getLayoutId(): Int = getLayoutResId()
}
