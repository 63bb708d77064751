/*
 * Inflates a data-binding layout with this ViewGroup's context, using it as parent for layout
 * params but not attaching the view.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * default [inflateBinding] for [ViewGroup]
 */
fun <T : ViewDataBinding> ViewGroup.inflateBinding(layoutId: Int): T {
    return DataBindingUtil.inflate<T>(
        LayoutInflater.from(
            context
        ), layoutId, this, false
    )
}
