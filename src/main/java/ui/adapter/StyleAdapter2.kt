/*
 * Shows styles in a RecyclerView with two separate selection states. selectedIndex marks the
 * single highlighted row. selectedIds marks rows whose image is shown. A click on a row calls
 * setSelectedIndex, which redraws the old and new rows, then calls onStyleClick. setStyles
 * replaces the list and resets selectedIndex but keeps selectedIds. The enabled flag is only
 * stored and read back.
 */
package ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.resources2.DrawableIds
import app.ui.binding.CardItemBinding5
import com.elrino.artimindchatbox.utils.loadImageUrl
import com.main.dalritro.model.StyleModel

class StyleAdapter2(
    private val onStyleClick: (StyleModel, Int) -> Unit
) : RecyclerView.Adapter<StyleAdapter2.StyleViewHolder>() {

    private val styles: MutableList<StyleModel> = mutableListOf()
    private val selectedIds: MutableList<String> = mutableListOf()

    /**
     * A value of -1 means no highlighted row, and getSelectedStyle then returns null.
     */
    private var selectedIndex: Int = -1

    private var enabled: Boolean = true

    override fun getItemCount(): Int = styles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder {
        val binding =
            CardItemBinding5.inflate(LayoutInflater.from(parent.context), parent, false)
        return StyleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        val style = styles[position]
        holder.bind(style, position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setStyles(styles: List<StyleModel>) {
        this.styles.clear()
        this.styles.addAll(styles)
        selectedIndex = -1
        notifyDataSetChanged()
    }

    inner class StyleViewHolder(private val binding: CardItemBinding5) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(style: StyleModel, position: Int) {

            binding.title.text = style.name

            val isSeleted = selectedIds.contains(style.id)

            if (isSeleted) {
                binding.image.isVisible = true
                // A row in selectedIds hides its divider only when it is also the highlighted row.
                binding.divider.isVisible = position != selectedIndex
            } else {
                binding.image.isVisible = false
                binding.divider.isVisible = false
            }

            // The avatar is loaded only when the thumbnails map has an entry under this key.
            style.thumbnails["key"]?.let { thumbnail ->
                binding.avatar.loadImageUrl(thumbnail)
            }
            if (selectedIndex == position) {
                binding.container.setBackgroundResource(DrawableIds.bg_selected_style)
            } else {
                // Resource 0 clears the background, so a reused view does not keep the highlight.
                binding.container.setBackgroundResource(
                    0
                )
            }

            binding.container.setOnClickListener {
                onItemClick(
                    position,
                    this@StyleAdapter2,
                    style,
                    it
                )
            }
        }

        private fun onItemClick(position: Int, adapter: StyleAdapter2, style: StyleModel, view: View) {
            // Clicking the row that is already highlighted triggers neither a redraw nor the
            // callback.
            if (position == adapter.selectedIndex) {
                return
            }
            adapter.setSelectedIndex(position)
            adapter.onStyleClick.invoke(style, position)
        }
    }

    fun setSelectedIndex(index: Int) {
        // Indexes above the list size are ignored.
        if (index > this.styles.size) return

        val oldIndex = this.selectedIndex
        this.selectedIndex = index

        // Both rows are notified, so the old row loses its highlight and the new row gains it. For
        // example, moving from 2 to 5 redraws rows 5 and 2.
        if (index > -1) {
            this.notifyItemChanged(index)
        }

        if (oldIndex > -1) {
            this.notifyItemChanged(oldIndex)
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled(): Boolean {
        return this.enabled
    }

    fun updateSelection(vararg ids: String) {
        // The new ids are joined to the existing ones, and no id is ever removed. For example,
        // with {a} already selected, updateSelection("b") gives {a, b}, and only row b is redrawn.
        val mergedIds = buildSet<String> {
            addAll(ids)
            addAll(selectedIds)
        }
        this.selectedIds.apply {
            clear()
            addAll(mergedIds)
        }
        // Refresh the rows whose ids were passed in
        styles.filterIndexed { index, styleModel ->
            if (styleModel.id in ids) {
                // The list that filterIndexed returns is discarded, so the call is used only to
                // visit each index.
                this@StyleAdapter2.notifyItemChanged(index)
                return@filterIndexed true
            }
            false
        }
    }

    fun getSelectedStyle() = if (selectedIndex > -1) styles[selectedIndex] else null
}
