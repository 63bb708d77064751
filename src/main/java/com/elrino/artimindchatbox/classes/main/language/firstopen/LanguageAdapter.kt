/*
 * Shows the language choices in a RecyclerView as a ListAdapter, diffing items by language code so
 * a changed item is updated in place. When only an item's isSelected flag differs, the diff emits
 * a payload, and the payload overload of onBindViewHolder re-applies just the selection state
 * instead of rebinding the whole row. A row click hands the bound item to the callback registered
 * with setOnItemSelected. The adapter never changes selection itself, so the caller must submit a
 * new list for the highlight to move. getItemViewType and onCreateViewHolder together pick which
 * binding each row inflates.
 */
package com.elrino.artimindchatbox.classes.main.language.firstopen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.IconPairBinding
import app.ui.binding.ImageLabelBinding

class LanguageAdapter :
    ListAdapter<LanguageViewModel.LanguageItem, LanguageAdapter.BaseViewHolder2>(diffCallback) {

    /**
     * A shared base lets both onBindViewHolder overloads call bind and bindSelection without
     * knowing which binding backs the row; bindSelection does nothing unless a holder overrides
     * it.
     */
    abstract class BaseViewHolder2(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(item: LanguageViewModel.LanguageItem)
        open fun bindSelection(item: LanguageViewModel.LanguageItem) = Unit
    }

    /**
     * The empty default means a click before setOnItemSelected is called is silently dropped.
     */
    private var onItemSelected: (itemModel: LanguageViewModel.LanguageItem) -> Unit = { }

    companion object {
        private const val PAYLOAD_SELECTED = "PAYLOAD_SELECTED"
        private val diffCallback =
            object : DiffUtil.ItemCallback<LanguageViewModel.LanguageItem>() {
                override fun areItemsTheSame(
                    oldItem: LanguageViewModel.LanguageItem,
                    newItem: LanguageViewModel.LanguageItem
                ): Boolean {
                    // Identity is the language code only, so an item whose selection flips is
                    // treated as the same row and updated in place, not removed and re-inserted.
                    return oldItem.languageCode == newItem.languageCode
                }

                override fun areContentsTheSame(
                    oldItem: LanguageViewModel.LanguageItem,
                    newItem: LanguageViewModel.LanguageItem
                ): Boolean {
                    // Data class equality compares all four fields, so a change to isSelected
                    // alone makes the contents differ and triggers getChangePayload.
                    return oldItem == newItem
                }

                override fun getChangePayload(
                    oldItem: LanguageViewModel.LanguageItem,
                    newItem: LanguageViewModel.LanguageItem
                ): Any? {
                    // Called only for same-code items whose contents differ. Example: "en" going
                    // from unselected to selected returns PAYLOAD_SELECTED, while a changed name
                    // id with an unchanged flag returns the default (null), which leads to a full
                    // bind.
                    return if (oldItem.isSelected != newItem.isSelected) PAYLOAD_SELECTED else super.getChangePayload(
                        oldItem,
                        newItem
                    )
                }
            }

    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports type 2, which onCreateViewHolder maps to ItemViewHolder.
        return 2
    }

    /**
     * Replaces any earlier callback and returns the adapter so the call can be chained after
     * construction.
     */
    fun setOnItemSelected(onItemSelected: (itemModel: LanguageViewModel.LanguageItem) -> Unit): LanguageAdapter {
        this@LanguageAdapter.onItemSelected = onItemSelected
        return this@LanguageAdapter
    }


    /**
     * Both branches call bind; the override on the concrete holder decides which views are filled.
     */
    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                holder.bind(getItem(position))
            }

            else -> {
                holder.bind(getItem(position))
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder2,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // RecyclerView may merge several payloads into one list, so the marker is looked for
        // anywhere in it; an empty or unrelated list falls through to super, which performs the
        // full two-argument bind.
        if (payloads.contains(PAYLOAD_SELECTED)) {
            when (holder) {
                is ItemViewHolder -> {
                    holder.bindSelection(getItem(position))
                }

                else -> {
                    holder.bindSelection(getItem(position))
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder2 {
        // Type 2 inflates ImageLabelBinding and any other value inflates IconPairBinding; the view
        // is not attached to the parent because RecyclerView adds it itself.
        return if (viewType == 2) {
            ItemViewHolder(
                ImageLabelBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {
            PlainViewHolder2(
                IconPairBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    inner class PlainViewHolder2(private val binding: IconPairBinding) :
        BaseViewHolder2(binding) {
        override fun bind(item: LanguageViewModel.LanguageItem) {
            with(binding) {
                val context = binding.root.context
                label.text = context.getString(item.languageNameStrId)
                rightIcon.setImageResource(item.languageIconDrawId)

                // Applying the flag during the full bind stops a recycled view from keeping the
                // previous row's highlight.
                bindSelection(item)

                // The listener is replaced on each full bind and captures that bind's item;
                // payload binds leave it in place, so the captured item keeps the isSelected value
                // from the last full bind.
                root.setOnClickListener { view ->

                    onItemClick(this@LanguageAdapter,item,view)
                }
            }
        }

        private fun onItemClick(
            adapter: LanguageAdapter,
            item: LanguageViewModel.LanguageItem,
            view: View
        ) {
            // Only forwards the item; the highlight changes once the caller submits a list with
            // new flags.
            adapter.onItemSelected(item)
        }

        override fun bindSelection(item: LanguageViewModel.LanguageItem) {
            // toggle selection on the left icon
            binding.leftIcon.isSelected = item.isSelected
        }
    }

    /**
     * Inner, like PlainViewHolder2, so its click handler can reach the adapter's onItemSelected.
     */
    inner class ItemViewHolder(private val binding: ImageLabelBinding) : BaseViewHolder2(binding) {
        override fun bind(item: LanguageViewModel.LanguageItem) {
            with(binding) {
                val context = root.context
                label.text = context.getString(item.languageNameStrId)
                rightIcon.setImageResource(item.languageIconDrawId)

                bindSelection(item)

                // As in PlainViewHolder2, this listener captures the item from the last full bind,
                // and selection payloads do not replace it.
                root.setOnClickListener { view ->
                    onItemClick(this@LanguageAdapter, item, view)
                }
            }
        }

        private fun onItemClick(
            adapter: LanguageAdapter,
            item: LanguageViewModel.LanguageItem,
            view: View
        ) {
            adapter.onItemSelected(item)
        }

        override fun bindSelection(item: LanguageViewModel.LanguageItem) {
            // toggle selection on the left icon
            binding.leftIcon.isSelected = item.isSelected
        }
    }

}
