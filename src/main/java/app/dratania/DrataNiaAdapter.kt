/*
 * Displays InspirationItem rows in a RecyclerView, each showing the item text and a styled length
 * counter against 800, and forwards taps to a KeyTagActionListener. updateDrataNia swaps in a new
 * list and redraws every row, onBindViewHolder reads rows by position from that list, and each
 * bind attaches fresh click listeners that capture the bound item.
 */
package app.dratania

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources2.StyleRes
import app.ui.binding.ItemDividerBinding
import com.elrino.artimindchatbox.utils.copyToClipboard
import model.InspirationItem

class DrataNiaAdapter(
    private val context: Context,
    private val listener: KeyTagActionListener
) : RecyclerView.Adapter<DrataNiaAdapter.PromptViewHolder>() {

    /**
     * Replaced wholesale by updateDrataNia and never changed in place.
     */
    private var drataNia: List<InspirationItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromptViewHolder {
        val binding =
            ItemDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PromptViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PromptViewHolder, position: Int) {
        val item = drataNia[position]
        holder.bind(item)
    }

    override fun getItemCount() = drataNia.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateDrataNia(drataNia: List<InspirationItem>) {
        this.drataNia = drataNia
        // Full refresh with no diffing, so every visible row is rebound after any change.
        notifyDataSetChanged()
    }

    inner class PromptViewHolder(private val binding: ItemDividerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: InspirationItem) {
            binding.primaryText.text = item.text
            // For 25 characters this yields "25/800"; the last four characters are always "/800",
            // so countSpan covers 0 until 2 and suffixSpan covers 2 until 6, and empty text gives
            // "0/800".
            val remainingText = "${item.text.length}/800"
            val spannable = SpannableString(remainingText)
            spannable.setSpan(StyleRes.countSpan, 0, remainingText.length - 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleRes.suffixSpan, remainingText.length - 4, remainingText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.secondaryText.text = spannable
            // The start icon copies the text and then asks the listener to clear all, the end icon
            // selects the item, and a tap on the row itself deselects it.
            binding.startIcon.setOnClickListener {
                context.copyToClipboard(item.text)
                listener.onClearAll()
            }
            binding.endIcon.setOnClickListener {
                listener.onSelect(item)
            }

            binding.root.setOnClickListener {
                listener.onDeselect(item)
            }
        }

    }

}
