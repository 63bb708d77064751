/*
 * Shows selectable style cards, each with a name and either a bundled placeholder drawable or a
 * thumbnail loaded from its "key" URL. setStyles replaces the whole list. A tap passes the style
 * and its row position to onSelectStyle.
 */
package app.style.adapter2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.resources2.R
import app.ui.binding.CardImageBinding
import com.elrino.artimindchatbox.utils.loadImageUrl
import com.main.dalritro.model.StyleModel

class StyleSelectAdapter(
    private val context: Context,
    private val onSelectStyle: (StyleModel, Int) -> Unit,
) : RecyclerView.Adapter<StyleSelectAdapter.StyleSelectViewHolder>() {

    private val styles = ArrayList<StyleModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun setStyles(list: List<StyleModel>) {
        styles.clear()
        styles.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = styles.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StyleSelectViewHolder {
        // Inflates with the adapter's own context rather than the parent's.
        val binding = CardImageBinding.inflate(LayoutInflater.from(context), parent, false)
        return StyleSelectViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StyleSelectViewHolder, position: Int) {
        val item = styles[position]
        // The position is the one captured at bind time.
        holder.binding.root.setOnClickListener { onSelectStyle(item, position) }
        holder.binding.title.text = item.name
        // Rows marked isNone show the bundled style_none drawable and load no URL.
        if (item.isNone) {
            holder.binding.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.style_none))
        } else {
            // The image is cleared first so a style with no "key" thumbnail does not keep what the
            // recycled view last showed.
            holder.binding.image.setImageDrawable(null)
            item.thumbnails["key"]?.let {
                holder.binding.image.loadImageUrl(it)
            }
        }
    }

    class StyleSelectViewHolder(val binding: CardImageBinding) : RecyclerView.ViewHolder(binding.root)
}
