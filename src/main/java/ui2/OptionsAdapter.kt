/*
 * Shows a fixed list of three option cards, each built from the same position in three parallel
 * resource-ID lists, and reports the tapped card's position through a single optional callback.
 */
package ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources2.DrawableIds
import app.resources2.ResourceIds2
import app.ui.binding.DialogButtonBinding

class OptionsAdapter() : RecyclerView.Adapter<OptionsAdapter.ViewHolder>() {
    private val titleIds = listOf(
            ResourceIds2.option_title_1,
            ResourceIds2.option_title_2,
            ResourceIds2.option_title_3
        )

        private val subtitleIds = listOf(
            ResourceIds2.option_subtitle_1,
            ResourceIds2.option_subtitle_2,
            ResourceIds2.option_subtitle_3
        )

        private val backgroundIds = listOf(
             DrawableIds.option_background_1,
            DrawableIds.option_background_2,
            DrawableIds.option_background_3
        )

    /**
     * Null until setOnClickListener runs, so taps before then are ignored.
     */
    private var onClickListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = DialogButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Hard-coded to match the three list sizes; raising it to 4 would make bind index position 3
     * and throw IndexOutOfBoundsException.
     */
    override fun getItemCount(): Int = 3

    fun setOnClickListener(onClickButton: (Int) -> Unit) {
        onClickListener = onClickButton
    }

    inner class ViewHolder(private val binding: DialogButtonBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding.root.background = ContextCompat.getDrawable(binding.root.context, backgroundIds[position])
            binding.messageText.text = binding.root.resources.getString(titleIds[position])
            binding.titleText.text = binding.root.resources.getString(subtitleIds[position])
            // The listener field is read at tap time, so a listener set after binding still
            // receives clicks.
            binding.confirmButton.setOnClickListener {
                onClickListener?.invoke(position)
            }
        }
    }
}
