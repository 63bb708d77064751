package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The row holder of a SelectableListAdapter.
 */
abstract class BaseViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView)
