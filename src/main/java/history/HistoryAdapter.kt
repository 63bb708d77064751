/*
 * Shows generated photos as 56dp square thumbnails and dims every one but the selected one to half
 * alpha. submit replaces the list and the selected index and redraws everything. A tap moves the
 * selection, redraws every row, then reports the index and model to the listener given to
 * setOnItemClickListener.
 */
package history

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrino.artimindchatbox.data.model.PhotoGeneratedModel

/** The row of photos generated before: each shows its photo, the selected one at full strength. */
class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.Holder>() {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    private val items = ArrayList<PhotoGeneratedModel>()
    private var selected = 0
    private var onItemClick: ((Int, PhotoGeneratedModel) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int, PhotoGeneratedModel) -> Unit) {
        onItemClick = listener
    }

    fun submit(data: List<PhotoGeneratedModel>, selectedIndex: Int) {
        items.clear()
        items.addAll(data)
        selected = selectedIndex
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Converts 56dp to pixels: at density 3.0 this is 168, and toInt drops any fractional
        // part.
        val size = (56 * parent.resources.displayMetrics.density).toInt()
        return Holder(ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = items[position]
        Glide.with(holder.image).load(model.imagePath).into(holder.image)
        holder.image.alpha = if (position == selected) 1f else 0.5f
        holder.image.setOnClickListener {
            // Reads the position when the click happens, not the position from bind time; a holder
            // no longer tied to an item reports NO_POSITION, and the click is then ignored.
            val index = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener
            selected = index
            notifyDataSetChanged()
            onItemClick?.invoke(index, items[index])
        }
    }
}
