/*
 * Shows keyword tags as text chips, styled as selected or unselected, and forwards taps to the
 * listener without changing the selection itself. The list starts as every tag from KeyTagSource
 * with nothing selected. setKeyTags replaces both the tags and the selected subset and redraws
 * every row, so a caller that reacts to a tap must call it again for the new styling to appear.
 */
package app.dratania

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ColorRes
import app.ui.binding.SingleTextBinding
import commonres.KeyTagBackgrounds
import commonres.KeyTagFonts
import commonres.KeyTagTextColors
import androidx.core.content.res.ResourcesCompat
import model.KeyTagSource
import model.KeywordTag

class KeyTagSelectAdapter : RecyclerView.Adapter<KeyTagSelectAdapter.KeyTagSelectViewHolder>() {
    private var onSelectedKey: (KeywordTag) -> Unit = {}
    private var keyTags: List<KeywordTag> = KeyTagSource.getAllKeyTags()
    private var keyTagsSelected: List<KeywordTag> = emptyList()

    fun setKeyTags(
        keyTags: List<KeywordTag>,
        keyTagSelected: List<KeywordTag>
    ) {
        // Keeps only selected tags that are present in the new list, in that list's order and
        // without duplicates; for tags [a, b, c] and selected [c, x] the result is [c].
        this.keyTagsSelected = keyTags.intersect(keyTagSelected.toSet()).toList()
        this.keyTags = keyTags
        notifyDataSetChanged()
    }

    fun setOnSelectedKeyListener(onSelectedKey: (KeywordTag) -> Unit) {
        this.onSelectedKey = onSelectedKey
    }

    override fun onBindViewHolder(holder: KeyTagSelectViewHolder, position: Int) {
        val keyTag = keyTags[position]
        holder.bind(keyTag)
        holder.bindClick(keyTag)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyTagSelectViewHolder {
        val binding = SingleTextBinding.inflateWithParent(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return KeyTagSelectViewHolder(binding)
    }

    override fun getItemCount(): Int = keyTags.size


    inner class KeyTagSelectViewHolder(
        private val binding: SingleTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(keyTag: KeywordTag) {
            val context = binding.root.context

            // Membership uses KeywordTag equality, so an equal tag counts as selected even if it
            // is a different instance.
            val selected = keyTagsSelected.contains(keyTag)
            // Unselected tags have no root background
            val bgResId = if (selected) {
                KeyTagBackgrounds.rootSelected
            } else {
                0
            }
            // Unlike the root, the text view gets a background in both states.
            val bgTextResId = if (selected) {
                KeyTagBackgrounds.textSelected
            } else {
                KeyTagBackgrounds.textUnselected
            }

            val textColorId = if (selected) KeyTagTextColors.selected
            else ColorRes.keyTagUnselected

            binding.textView.setTextColor(
                ContextCompat.getColor(
                    context,
                    textColorId
                )
            )
            // The typeface, text and both backgrounds are set on every bind, so a recycled holder
            // keeps nothing from the tag it showed before.
            val font = ResourcesCompat.getFont(binding.root.context, KeyTagFonts.regular)
            binding.textView.typeface = font
            binding.textView.text = keyTag.keyword
            binding.textView.setBackgroundResource(bgTextResId)
            binding.root.setBackgroundResource(bgResId)
        }

        /**
         * The click captures the tag bound here; the selection list is left unchanged.
         */
        fun bindClick(keyTag: KeywordTag) {
            binding.root.setOnClickListener {
                onSelectedKey(keyTag)
            }
        }
    }
}
