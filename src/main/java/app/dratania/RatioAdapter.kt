/*
 * Shows aspect ratio choices as rows with an icon and a title. Each row's container width is fixed
 * to 22% of the full display width when the holder is created, and the container is registered as
 * a child-click view, so taps reach the adapter's child click listener.
 */
package app.dratania

import com.chad.library.adapter.base.BaseQuickAdapter
import android.content.res.Resources
import android.view.ViewGroup
import app.resources2.LayoutIds
import app.resources2.ResourceIds
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.main.dalritro.model.RatioModel

class RatioAdapter : BaseQuickAdapter<RatioModel, BaseViewHolder>(LayoutIds.item_ratio) {
    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    /**
     * Truncated to an Int: for a 1080 px wide display, 1080 × 0.22 = 237.6 gives 237 px.
     */
    private val itemWidth = (screenWidth * 0.22).toInt()

    init {
        addChildClickViewIds(ResourceIds.container)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)

        val container = viewHolder.getView<ViewGroup>(ResourceIds.container)
        val lp = container.layoutParams
        // Set once per holder, so recycled rows keep the width without resetting it in convert.
        lp.width = itemWidth

        return viewHolder
    }

    override fun convert(holder: BaseViewHolder, item: RatioModel) {
        holder.setImageResource(ResourceIds.imageView, item.getSpinnerRatioIcon())
        holder.setText(ResourceIds.textView, item.ratioTitle)
    }
}
