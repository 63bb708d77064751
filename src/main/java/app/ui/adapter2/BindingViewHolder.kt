/*
 * Pairs a data-binding object with its root view so adapters can bind items through the binding.
 */
package app.ui.adapter2

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<T : ViewDataBinding>(val binding: T) :
    RecyclerView.ViewHolder(binding.root)
