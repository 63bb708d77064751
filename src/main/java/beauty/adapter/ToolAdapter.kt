/*
 * Lists beauty tools in a RecyclerView backed by a plain mutable list. submitTools replaces that
 * list and rebinds everything. Each bind sets the row's left padding, icon, styled label and a
 * badge for a selected tool, and wires a click that forwards the tool to onToolClick.
 */
package beauty.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.arch.ModuleFactory
import app.databinding.HeaderLayoutBinding
import app.ui.util3.applyTextStyle
import model.BeautyToolModel
import app.core.DimenRes
import ui.click.setOnSingleClickListener

class ToolAdapter(private val uiConfig: ModuleFactory<*, *, *, *, *>) :
    RecyclerView.Adapter<ToolAdapter.ToolViewHolder>() {

    private val tools = mutableListOf<BeautyToolModel>()
    /**
     * Defaults to a no-op, so clicks that come before a handler is set are ignored without a null
     * check.
     */
    var onToolClick: (BeautyToolModel) -> Unit = ::ignoreTool

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        // Padding is set on every bind because rows are recycled: with 3 tools only row 0 gets
        // itemPadding, while with 5 tools every row does.
        holder.itemView.setPadding(
            if (position == 0 || tools.size > 4) {
                holder.itemView.context.resources.getDimensionPixelSize(DimenRes.itemPadding)
            } else {
                0
            }, 0, 0, 0
        )
        tools.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
        val binding =
            HeaderLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ToolViewHolder(binding)
    }

    override fun getItemCount(): Int = tools.size

    @SuppressLint("NotifyDataSetChanged")
    fun submitTools(toolsBeautyModel: List<BeautyToolModel>) {
        tools.clear()
        tools.addAll(toolsBeautyModel)
        notifyDataSetChanged()
    }


    private fun ignoreTool(tool: BeautyToolModel) {
        // No-op until a click handler is set
    }

    inner class ToolViewHolder(private val binding: HeaderLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(toolBeautyModel: BeautyToolModel) {
            binding.secondImage.setImageResource(toolBeautyModel.iconRes)
            binding.titleText.applyTextStyle(
                uiConfig.router.fontRes,
                uiConfig.config.primaryColor,
                toolBeautyModel.labelRes
            )
            if (toolBeautyModel.isSelected) {
                binding.firstImage.setImageResource(uiConfig.session.iconBadgeEdit)
            } else {
                // Resource 0 clears a badge that a recycled row may still show from a selected
                // tool.
                binding.firstImage.setImageResource(0)
            }
            binding.root.setOnSingleClickListener { view ->
                onToolClicked(toolBeautyModel, view)
            }

        }

        private fun onToolClicked(toolBeautyModel: BeautyToolModel, view: View) {
            onToolClick.invoke(toolBeautyModel)
        }
    }
}
