package app.adapter

/**
 * Told which item of a SelectableListAdapter was tapped.
 */
interface ItemClickListener<T> {
    fun onItemClick(item: T)
}
