// Stand-in: BaseRecyclerViewAdapterHelper's view holder (not served here): it sets the row's views by id.
package com.chad.library.adapter.base.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Calls findViewById on every lookup, where the library keeps each view it has found in a
     * cache.
     */
    fun <T : View> getView(viewId: Int): T = itemView.findViewById(viewId)

    fun setText(viewId: Int, value: CharSequence?): BaseViewHolder = apply { getView<TextView>(viewId).text = value }

    fun setTextColor(viewId: Int, color: Int): BaseViewHolder = apply { getView<TextView>(viewId).setTextColor(color) }

    fun setBackgroundResource(viewId: Int, backgroundRes: Int): BaseViewHolder =
        apply { getView<View>(viewId).setBackgroundResource(backgroundRes) }

    fun setImageResource(viewId: Int, imageResId: Int): BaseViewHolder =
        apply { getView<ImageView>(viewId).setImageResource(imageResId) }
}
