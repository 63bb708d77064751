/*
 * Lists one category's styles and loads each thumbnail through Fresco into either a wide card or a
 * narrow tall tile. The constructor's layoutType fixes the cell kind for every item: 2 gives the
 * grid holder and any other value gives the list holder. The matching on-screen size is applied
 * once, when the holder is created. updateStyles replaces the data wholesale. Each bind sets the
 * label, the image request and a click listener that reports the style to onChooseStyle.
 */
package app.style.adapter2

import android.annotation.SuppressLint
import android.content.res.Resources
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarItemBinding2
import app.ui.binding.ItemListBinding
import com.elrino.artimindchatbox.data.model.FendeDexModel
import com.elrino.artimindchatbox.utils.ImageSizes
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

class StyleItemAdapter(
    private val onChooseStyle: (FendeDexModel) -> Unit,
    private val layoutType: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val styles = ArrayList<FendeDexModel>()
    private var categoryName: String = ""

    override fun getItemCount(): Int = styles.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateStyles(cateName: String, data: List<FendeDexModel>) {
        styles.clear()
        styles.addAll(data)
        categoryName = cateName
        notifyDataSetChanged()
    }

    /**
     * viewType is ignored and layoutType alone picks the holder, so one adapter never mixes the
     * two cell kinds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (layoutType == 2) {
            val binding = AvatarItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return StyleGridViewHolder(binding).apply { applyGridSize() }
        }

        val binding = ItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StyleListViewHolder(binding).apply { applyListSize() }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StyleListViewHolder) holder.bind(styles[position])
        else if (holder is StyleGridViewHolder) holder.bind(styles[position])
    }

    /**
     * Decode targets come from the full display width given by Resources.getSystem(), not from the
     * parent view; on a 1080 px wide screen this gives 360 x 640.
     */
    private val itemWidth = Resources.getSystem().displayMetrics.widthPixels / 3f
    private val itemHeight = itemWidth * 16f / 9f

    /**
     * On the same 1080 px screen this gives 837 x 1046.25, truncated to 837 x 1046 when passed to
     * ResizeOptions.
     */
    private val wideWidth = Resources.getSystem().displayMetrics.widthPixels * 0.775f
    private val wideHeight = wideWidth * 5f / 4f

    inner class StyleListViewHolder(private val binding: ItemListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets the inner container's on-screen size from ImageSizes, separately from the decode
         * size used in bind.
         */
        fun applyListSize() {
            binding.container.layoutParams.apply {
                width = ImageSizes.getNarrowTallSize().width
                height = ImageSizes.getNarrowTallSize().height
            }
        }

        fun bind(style: FendeDexModel) {

            binding.label.text = style.name
            // ResizeOptions makes Fresco downsample the decoded bitmap toward itemWidth x
            // itemHeight instead of keeping the full source size.
            val request =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(style.thumbnails["key"] ?: " "))
                    .setResizeOptions(ResizeOptions(itemWidth.toInt(), itemHeight.toInt()))
                    .build()

            // Passing the old controller lets Fresco reuse it when a recycled view is bound to a
            // new style.
            binding.avatar.controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                .setOldController(binding.avatar.controller)
                .build()
            // The listener is replaced on every bind, so it always reports the style currently
            // shown.
            binding.root.setOnClickListener { onChooseStyle(style) }
        }
    }

    inner class StyleGridViewHolder(private val binding: AvatarItemBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Unlike the list holder, which sizes an inner container, this sizes the card's root view.
         */
        fun applyGridSize() {
            binding.root.layoutParams.apply {
                width = ImageSizes.getWideSize().width
                height = ImageSizes.getWideSize().height
            }
        }

        fun bind(style: FendeDexModel) {

            binding.title.text = style.name
            // Uses the wide decode size, matching the larger card.
            val request =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(style.thumbnails["key"] ?: " "))
                    .setResizeOptions(ResizeOptions(wideWidth.toInt(), wideHeight.toInt()))
                    .build()

            binding.image.controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                .setOldController(binding.image.controller)
                .build()
            binding.root.setOnClickListener { onChooseStyle(style) }
        }
    }

}
