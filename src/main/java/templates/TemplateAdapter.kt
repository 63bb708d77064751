/*
 * Shows a list of video templates, tracks a single selected position and reports taps. A tap
 * resolves the holder's current position, marks only that item selected, redraws every row, and
 * then hands the tapped template's project and name to the listener. The selected index also
 * drives getSelectedProject and isPremiumLocked, which return null or false while nothing is
 * selected or after setData shrinks the list below it.
 */
package templates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.elrino.artimindchatbox.R
import template.TemplateItem
import template.TemplateProject

/** The row of video templates: each card shows its name, an ad mark on premium ones when ads show, and the selection. */
class TemplateAdapter(private val context: Context) : RecyclerView.Adapter<TemplateAdapter.Holder>() {

    interface OnTemplateClickListener {
        fun onTemplateClick(templateProject: TemplateProject, templateName: String)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.txtTemplateName)
        val ad: TextView = view.findViewById(R.id.txtTemplateAd)
    }

    private val items = ArrayList<TemplateItem>()
    private var showAd = false
    private var selected = -1
    private var listener: OnTemplateClickListener? = null

    fun setShowAd(showAd: Boolean) {
        this.showAd = showAd
    }

    fun setOnTemplateClickListener(listener: OnTemplateClickListener) {
        this.listener = listener
    }

    fun setData(data: List<TemplateItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) {
        // Every item's flag is rewritten, so exactly one is true when position is in range and
        // none is true otherwise, e.g. for -1.
        items.forEachIndexed { index, item -> item.isSelected = index == position }
        selected = position
        notifyAllItems()
    }

    fun getSelectedProject(): TemplateProject? = items.getOrNull(selected)?.project

    /** Whether the selected template is a premium one shown with the ad mark. */
    fun isPremiumLocked(): Boolean = showAd && items.getOrNull(selected)?.isPremium == true

    fun notifyAllItems() = notifyItemRangeChanged(0, items.size)

    /** The cards are still pictures: nothing of theirs plays while the preview does. */
    fun stopAll() = Unit

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_us_video_template, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        // The ad mark needs both the adapter-wide flag and a premium item; setShowAd itself
        // redraws no row, so a change shows once rows are bound again.
        holder.ad.isVisible = showAd && item.isPremium
        holder.itemView.isSelected = item.isSelected == true
        holder.itemView.setOnClickListener {
            // The position captured at bind time can be stale after changes, so it is read at tap
            // time; a holder no longer in the adapter ignores the tap.
            val index = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener
            selectItem(index)
            listener?.onTemplateClick(items[index].project, items[index].name)
        }
    }
}
