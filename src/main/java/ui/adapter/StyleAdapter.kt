/*
 * Shows style cards with a name and an avatar, and reports taps to the constructor callback with
 * the style and its position. setStyles replaces the whole list and rebinds every card, while
 * refresh rebinds without changing the data. Styles flagged as none show a fixed drawable; all
 * others load the URL stored under "key" in their thumbnail map.
 */
package ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.AvatarCardBinding

import com.elrino.artimindchatbox.utils.loadImageUrl
import com.elrino.artimindchatbox.utils.loadResourceId
import com.main.dalritro.model.StyleModel

import coreres.Drawables

class StyleAdapter(
    private val myContext: Context,
    private val onSelectStyle: (style: StyleModel, position: Int) -> Unit
) :
    RecyclerView.Adapter<StyleAdapter.StyleViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun setStyles(styles: List<StyleModel>) {
        this.styles.clear()
        this.styles.addAll(styles)
        notifyDataSetChanged()
    }

    /**
     * Declared after setStyles but still initialised during construction, before any method can
     * run.
     */
    private val styles = arrayListOf<StyleModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    class StyleViewHolder(val binding: AvatarCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        val it = styles[position]
        /**
         * The style and position are captured at bind time, so the callback reports what the card
         * showed when it was last bound.
         */
        holder.binding.root.setOnClickListener { view ->
            onStyleClicked(it, position, view)
        }

        holder.binding.name.text = it.name
        when {
            it.isNone -> holder.binding.avatar.loadResourceId(Drawables.icStyleNone)
            else -> {
                // With no such entry, the avatar is not reloaded and keeps the image the recycled
                // view last showed.
                it.thumbnails["key"]?.let { url ->
                    holder.binding.avatar.loadImageUrl(url)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder {
        // Inflating with the constructor context means the card takes its theme from that context.
        return StyleViewHolder(
            AvatarCardBinding.inflate(
                LayoutInflater.from(myContext),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return styles.size
    }

    private fun onStyleClicked(style: StyleModel, position: Int, view: View) {
        onSelectStyle.invoke(style, position)
    }
}
