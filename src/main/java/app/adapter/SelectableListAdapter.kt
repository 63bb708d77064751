package app.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A list with at most one selected item. Subclasses inflate and fill the rows and draw the
 * selected state in bindItem; a tap on a row is handed to the click listener, whose owner then
 * sets the new selection.
 */
abstract class SelectableListAdapter<T, VH : BaseViewHolder2> : RecyclerView.Adapter<VH>() {

    protected val items: MutableList<T> = mutableListOf()
    private var selectedItem: T? = null
    private var itemClickListener: ItemClickListener<T>? = null

    abstract fun bindItem(holder: VH, selected: Boolean, position: Int)

    /** Runs on every row tap, before the click listener. */
    open fun onItemClicked() {}

    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setSelectedItem(item: T?) {
        selectedItem = item
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: ItemClickListener<T>) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        bindItem(holder, item == selectedItem, position)
        holder.itemView.setOnClickListener {
            onItemClicked()
            itemClickListener?.onItemClick(item)
        }
    }
}
