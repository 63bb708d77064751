/*
 * Lists the detected objects and keeps each row's selection on the ImageItem itself, so
 * selectedItems and hasSelection read straight from the list. A tap flips the item's flag, redraws
 * that row and calls the listener; setItemSelected changes the flag from outside without calling
 * it, and submitItems or clearItems replace the whole list.
 */
package eh

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.editor.item.ImageItem
import app.ui.binding.GroupCardBinding
import com.bumptech.glide.RequestManager

/**
 * The objects the remove-object screen found in the photo: each row shows the object's crop and
 * label; a tap toggles it and tells [listener] the new state.
 */
class ObjectSelectAdapter(
    private val glide: RequestManager,
    private val listener: (item: ImageItem, selected: Boolean) -> Unit,
) : RecyclerView.Adapter<ObjectSelectAdapter.ObjectHolder>() {

    /**
     * Holds references to the ImageItems given to submitItems, so a selection change here is also
     * seen through the caller's list.
     */
    private val items = arrayListOf<ImageItem>()

    val selectedItems: List<ImageItem>
        get() = items.filter { it.selected }

    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(list: List<ImageItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun hasSelection(): Boolean = items.any { it.selected }

    /** Marks the row of [id] without calling the listener. */
    fun setItemSelected(id: String, selected: Boolean) {
        val index = items.indexOfFirst { it.id == id }
        // Returns without a redraw for an id that is not listed or a state that is already set.
        if (index >= 0 && items[index].selected != selected) {
            items[index].selected = selected
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ObjectHolder(GroupCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ObjectHolder, position: Int) {
        val item = items[position]
        glide.load(item.bitmap).into(holder.binding.photo)
        holder.binding.caption.text = item.label
        holder.binding.badge.visibility = if (item.selected) View.VISIBLE else View.GONE
        holder.binding.root.setOnClickListener {
            item.selected = !item.selected
            // Uses the holder's current position rather than the bound one, since the row may have
            // moved after binding; the captured item is still the one toggled.
            notifyItemChanged(holder.bindingAdapterPosition)
            listener(item, item.selected)
        }
    }

    class ObjectHolder(val binding: GroupCardBinding) : RecyclerView.ViewHolder(binding.root)
}
