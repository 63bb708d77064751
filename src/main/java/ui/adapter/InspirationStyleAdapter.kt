/*
 * Binds inspiration style items into a BaseQuickAdapter list, loading each thumbnail through
 * Fresco at a fixed decode size and showing the item's positive text. The decode size is computed
 * once per adapter from the device screen width. The inspiration click view is registered for
 * child-click events when the adapter is created.
 */
package ui.adapter

import android.content.res.Resources
import android.net.Uri

import com.chad.library.adapter.base.BaseQuickAdapter

import com.elrino.artimindchatbox.data.model.InspirationStyleModel
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder

import com.facebook.drawee.backends.pipeline.Fresco

import app.resources2.LayoutIds
import app.resources2.ResourceIds

import com.facebook.imagepipeline.common.ResizeOptions

class InspirationStyleAdapter(var selected: Boolean) :
    BaseQuickAdapter<InspirationStyleModel, BaseViewHolder>(LayoutIds.itemInspirationStyle) {

    init {
        addChildClickViewIds(ResourceIds.viewInspirationClick)
    }

    /**
     * On a 1080-pixel-wide screen, imageWidth is 1080 × 0.88 = 950 and imageHeight is 950 × 1.28 =
     * 1216; ResizeOptions lets the decoder downsample toward that size.
     */
    private val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
    private val imageWidth = (screenWidth * 0.44f * 2).toInt()
    private val imageHeight = (imageWidth * 0.64f * 2).toInt()

    override fun convert(holder: BaseViewHolder, item: InspirationStyleModel) {

        val imageRequest = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(item.thumbnail))
            .setResizeOptions(
                ResizeOptions(
                    imageWidth,
                    imageHeight
                )
            )
            .build()

        holder.itemView.findViewById<SimpleDraweeView>(ResourceIds.imgInspiration).apply {
            // Passing the current controller lets the builder reuse it when the view is rebound.
            controller =
                Fresco.newDraweeControllerBuilder().setOldController(controller).let {
                    it.setImageRequest(
                    imageRequest
                )
            }.build()

    }
        holder.setText(ResourceIds.txtTextPositive, item.textPositive)
    }

    companion object
}
