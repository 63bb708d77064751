package ai.tools.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextItemBinding2
import com.elrino.artimindchatbox.data.model.AiTool

/**
 * The home art tab's row of AI tools: each row shows the tool's icon and name. A tap hands on the
 * tool's type and whether it is not open to use yet (a coming-soon tool).
 */
class ToolAdapter(private val onToolClick: (id: Int, isPro: Boolean) -> Unit) :
    RecyclerView.Adapter<ToolAdapter.ToolViewHolder>() {

    private val tools = mutableListOf<AiTool>()

    @SuppressLint("NotifyDataSetChanged")
    fun setTools(list: List<AiTool>) {
        tools.clear()
        tools.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tools.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder =
        ToolViewHolder(ImageTextItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        holder.bind(tools[position])
    }

    inner class ToolViewHolder(private val binding: ImageTextItemBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun bind(tool: AiTool) {
            binding.imageView.setImageResource(tool.iconRes)
            binding.titleView.setText(tool.nameRes)
            binding.subtitleView.visibility = if (tool.isComingSoon) View.VISIBLE else View.GONE
            binding.root.setOnClickListener { onToolClick(tool.type, tool.isComingSoon) }
        }
    }
}
