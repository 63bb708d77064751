/*
 * Shows a list of BitmapShape rows, each with a thumbnail, a caption and overlays for the selected
 * and disabled states. A click toggles selection and reports the item to the listener. Selection
 * is stored on the shared item objects, while the disabled state is kept in an id-keyed map that
 * stays in place across setItems. Binding only stores the bitmap on the holder. Glide loads it
 * when the row attaches to the window and clears it when the row detaches.
 */
package adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import app.databinding.ItemRowBinding
import app.ui.shape.BitmapShape

import com.bumptech.glide.RequestManager

import java.lang.ref.WeakReference

class ItemAdapter(
    private val glide: RequestManager,
    private val listener: (item: BitmapShape, Boolean) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Only true is ever written, so a missing id means enabled. setItems leaves this map alone, so
     * a new item with a previously disabled id still shows as disabled.
     */
    private val disabledIds = mutableMapOf<String, Boolean>()
    /**
     * addAll copies references, so toggling isSelected here also changes the caller's BitmapShape
     * objects.
     */
    private val items = arrayListOf<BitmapShape>()

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(listObject: ArrayList<BitmapShape>) {
        items.clear()
        items.addAll(listObject)

        notifyDataSetChanged()
    }

    /**
     * Stops at the first matching id and never calls the listener. It rebinds only when the state
     * actually changes, and an unknown id does nothing.
     */
    fun setItemSelected(id: String, selected: Boolean) {
        items.forEachIndexed { index, item ->
            if (item.id == id) {
                if (item.isSelected != selected) {
                    item.isSelected = selected
                    notifyItemChanged(index)
                }
                return
            }
        }
    }

    private fun toggleSelected(item: BitmapShape, position: Int) {
        item.isSelected = !item.isSelected
        notifyItemChanged(position)
    }

    /**
     * disabled is the value captured at bind time. For example, clicking an unselected enabled
     * item sets isSelected to true and calls listener(item, true).
     */
    private fun onItemClick(
        disabled: Boolean,
        item: BitmapShape,
        position: Int
    ) {
        if (disabled) return
        toggleSelected(item, position)
        listener(item, item.isSelected)
    }

    /**
     * Each selected item becomes disabled and unselected, and its row is rebound. The listener is
     * not called.
     */
    fun disableSelected() {
        items.forEachIndexed { i, item ->
            if (item.isSelected) {
                disabledIds[item.id] = true
                item.isSelected = false
                notifyItemChanged(i)
            }
        }
    }

    fun getSelectedItems(): List<BitmapShape> = items.filter { it.isSelected }

    fun hasSelection(): Boolean = items.any { it.isSelected }

    /**
     * Both branches of each visibility check are set so that a recycled holder does not keep the
     * previous row's overlays. The click lambda captures this item and this position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = when (holder) {
        is ItemHolder -> with(items[position]) {
            val disabled = disabledIds[this.id] == true
            if (disabled) {
                holder.binding.viewDisable.visibility = View.VISIBLE
                holder.binding.tvCaption.alpha = 0.6f
            } else {
                holder.binding.viewDisable.visibility = View.GONE
                holder.binding.tvCaption.alpha = 1f
            }
            holder.binding.root.setOnClickListener {
                onItemClick(disabled, this, position)
            }
            holder.bitmap = this.bitmap
            holder.binding.tvCaption.text = this.caption
            if (this.isSelected) {
                holder.binding.viewSelected.visibility = View.VISIBLE
            } else {
                holder.binding.viewSelected.visibility = View.GONE
            }
        }
        else -> {}
    }

    /**
     * The load runs only when the holder has a bitmap and its ImageView is still reachable.
     * override(200) asks Glide for a 200x200 pixel target.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is ItemHolder -> {
                holder.bitmap?.let {
                    val imageView = holder.imageRef.get()
                    if (imageView != null) {
                        glide.asBitmap().load(it).override(200).into(imageView)
                    }
                }
            }
        }
    }

    /**
     * Clearing cancels or releases the Glide request tied to this thumbnail.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is ItemHolder -> {
                val imageView = holder.imageRef.get()
                if (imageView != null) {
                    glide.clear(imageView)
                }
            }
        }
    }

    /**
     * Every holder created here is an ItemHolder, so the else and non-matching branches elsewhere
     * do nothing for rows from this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(
            ItemRowBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))

    inner class ItemHolder(
        val binding: ItemRowBinding
    ) : ViewHolder(binding.root) {
        val imageRef = WeakReference(binding.ivThumb)
        var bitmap: Bitmap? = null
    }
}
