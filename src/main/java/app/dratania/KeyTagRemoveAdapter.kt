/*
 * Lists keyword tags, each showing its keyword and a remove button whose tap passes that tag to
 * the listener set by setOnRemoveListener. The adapter never drops the tag from its own list, so
 * the caller must pass the shortened list back through setKeyTags, which redraws every row.
 */
package app.dratania

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.KeyTagRemoveBinding
import model.KeywordTag

class KeyTagRemoveAdapter : RecyclerView.Adapter<KeyTagRemoveAdapter.KeyTagRemoveViewHolder>() {
    private var onRemove: (KeywordTag) -> Unit = { }
    private var keyTags: List<KeywordTag> = emptyList()

    fun setKeyTags(keyTags: List<KeywordTag>) {
        this.keyTags = keyTags
        notifyDataSetChanged()
    }

    fun setOnRemoveListener(onRemove: (KeywordTag) -> Unit) {
        this.onRemove = onRemove
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyTagRemoveViewHolder {
        val binding = KeyTagRemoveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return KeyTagRemoveViewHolder(binding)
    }

    override fun onBindViewHolder(holder: KeyTagRemoveViewHolder, position: Int) {
        holder.bind(keyTags[position])
    }

    override fun getItemCount(): Int = keyTags.size


    inner class KeyTagRemoveViewHolder(
        private val binding: KeyTagRemoveBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(keyTag: KeywordTag) {
            binding.textView.text = keyTag.keyword
            // onRemove is read when the button is tapped, so a listener set after binding still
            // receives the tap.
            binding.removeButton.setOnClickListener {
                onRemove(keyTag)
            }
        }
    }
}
