// Stand-in: the list adapter of BaseRecyclerViewAdapterHelper (served only by JitPack, not the
// registry): one row layout, the rows' data, a convert hook to bind a row and an item click.
package com.chad.library.adapter.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    @LayoutRes private val layoutResId: Int
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = mutableListOf()
        private set
    private val childClickViewIds = mutableListOf<Int>()
    private var onItemClick: ((BaseQuickAdapter<T, VH>, View, Int) -> Unit)? = null

    protected abstract fun convert(holder: VH, item: T)

    /** The views of a row that report their own clicks (the row's click still reports the item). */
    fun addChildClickViewIds(vararg ids: Int) {
        childClickViewIds.addAll(ids.toList())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<T>) {
        data = list.toMutableList()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T = data[position]

    fun setOnItemClick(listener: (BaseQuickAdapter<T, VH>, View, Int) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount(): Int = data.size

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        val holder = BaseViewHolder(view) as VH
        view.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(this, it, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) = convert(holder, data[position])
}
