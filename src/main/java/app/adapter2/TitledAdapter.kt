/*
 * Base RecyclerView adapter that also supplies a text title for each item position.
 */
package app.adapter2

import androidx.recyclerview.widget.RecyclerView

abstract class TitledAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    abstract fun getItemTitle(position: Int): String
}
