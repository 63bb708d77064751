// Stand-in: the view holder of BaseRecyclerViewAdapterHelper (served only by JitPack, not the
// registry): finds a row's views by id and sets their text, image, colour and background.
package com.chad.library.adapter.base.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun <T : View> getView(id: Int): T = itemView.findViewById(id)

    fun setText(id: Int, value: CharSequence?): BaseViewHolder = apply { getView<TextView>(id).text = value }

    fun setTextColor(id: Int, color: Int): BaseViewHolder = apply { getView<TextView>(id).setTextColor(color) }

    fun setImageResource(id: Int, @DrawableRes resId: Int): BaseViewHolder =
        apply { getView<ImageView>(id).setImageResource(resId) }

    fun setBackgroundResource(id: Int, @DrawableRes resId: Int): BaseViewHolder =
        apply { getView<View>(id).setBackgroundResource(resId) }
}
