/*
 * Generic RecyclerView adapter that hands view creation and item binding to subclasses through
 * data binding. onCreateViewHolder wraps the subclass's binding in a holder, and onBindViewHolder
 * passes the item at that position to bindItem. Items live in one internal list that subclasses
 * edit through getItems.
 */
package app.ui.adapter2

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class DataBindingAdapter<T, V : ViewDataBinding>(
) : RecyclerView.Adapter<BindingViewHolder<out V>>() {

    private var items = mutableListOf<T>()

    /**
     * Returns the live list, not a copy, so subclasses must notify the adapter themselves after
     * changing it.
     */
    protected fun getItems(): MutableList<T> {
        return items
    }


    override fun onBindViewHolder(holder: BindingViewHolder<out V>, position: Int) {
        bindItem(
            binding = holder.binding,
            item = items[position],
            position = position
        )
        // Applies the bindings at once so the row shows the new item now, not on the next frame.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<V> {
        val binding = createBinding(parent)
        return BindingViewHolder(binding = binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    protected abstract fun createBinding(parent: ViewGroup): V
    protected abstract fun bindItem(binding: V, item: T, position: Int)
}
