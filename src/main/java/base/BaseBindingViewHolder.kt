package base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A view holder over the root of its item's binding. */
open class BaseBindingViewHolder<B : ViewBinding>(binding: B) : RecyclerView.ViewHolder(binding.root)
