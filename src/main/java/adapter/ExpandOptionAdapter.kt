/*
 * Shows five fixed canvas labels as padded text rows and tracks one selected index, which starts
 * at the first label, Free. A tap only moves the highlight: it redraws the old and new rows and
 * tells no other code.
 */
package adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The expand screen's canvas options; the chosen one is highlighted.
 */
class ExpandOptionAdapter : RecyclerView.Adapter<ExpandOptionAdapter.OptionHolder>() {

    private val options = listOf("Free", "1:1", "4:5", "9:16", "16:9")
    private var selected = 0

    class OptionHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
        /**
         * Converts 12 dp to pixels; at density 2.0 that is 24 px on every side.
         */
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        return OptionHolder(TextView(parent.context).apply { setPadding(padding, padding, padding, padding) })
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        holder.label.text = options[position]
        holder.label.setTextColor(if (position == selected) Color.WHITE else Color.GRAY)
        holder.label.setOnClickListener {
            val previous = selected
            selected = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selected)
        }
    }
}
