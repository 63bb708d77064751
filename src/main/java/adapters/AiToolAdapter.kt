package adapters

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrino.artimindchatbox.data.model.AiTool

/**
 * The home's row of AI tools: each shows its icon and name; a tap hands on the tool's type and
 * whether it is still coming soon.
 */
class AiToolAdapter(
    private val onToolClick: (type: Int, comingSoon: Boolean) -> Unit
) : RecyclerView.Adapter<AiToolAdapter.ToolViewHolder>() {
    private val tools = mutableListOf<AiTool>()

    class ToolViewHolder(val item: LinearLayout, val icon: ImageView, val name: TextView) :
        RecyclerView.ViewHolder(item)

    @SuppressLint("NotifyDataSetChanged")
    fun setTools(tools: List<AiTool>) {
        this.tools.clear()
        this.tools.addAll(tools)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
        val context = parent.context
        val size = (56 * context.resources.displayMetrics.density).toInt()
        val icon = ImageView(context)
        val name = TextView(context).apply { gravity = Gravity.CENTER }
        val item = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(icon, LinearLayout.LayoutParams(size, size))
            addView(name)
        }
        return ToolViewHolder(item, icon, name)
    }

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        val tool = tools[position]
        holder.icon.setImageResource(tool.iconRes)
        holder.name.setText(tool.nameRes)
        holder.item.setOnClickListener { onToolClick(tool.type, tool.isComingSoon) }
    }

    override fun getItemCount(): Int = tools.size
}
