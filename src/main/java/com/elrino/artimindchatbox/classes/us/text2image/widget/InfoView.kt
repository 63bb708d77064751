/*
 * Shows a help popup beside a chosen input field. showInfoFor looks up the text for a key, binds
 * it into the inflated layout, and moves a divider and a text box beneath the target view. The
 * item list is built once, on first use, from string resources. offsetPx serves twice: half of it
 * is subtracted for horizontal centring, and all of it is the gap between the divider and the box.
 * Tapping the root layout hides the whole view.
 */
package com.elrino.artimindchatbox.classes.us.text2image.widget

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.FrameContentBinding
import dimens.DimenRes
import model.InfoItem
import app.resources2.ResourceIds2

class InfoView(
  context: Context,
  attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

  private var binding: FrameContentBinding = FrameContentBinding.inflate(LayoutInflater.from(context), this, true)
  private var anchorPoint: PointF = PointF(0F, 0F)

  /**
   * Built lazily, so the strings are first read on the first showInfoFor call. Keys, titles and
   * subtitles line up by index.
   */
  private val listInfo by lazy {
    val listTitle = arrayListOf(
      context.getString(ResourceIds2.infoTitle),
      context.getString(ResourceIds2.infoTitle),
      context.getString(ResourceIds2.infoTitle),
      context.getString(ResourceIds2.infoTitle),
      context.getString(ResourceIds2.infoTitle)
    )
    val listSubtitle = arrayListOf(
      context.getString(ResourceIds2.promptInfo),
      context.getString(ResourceIds2.guidanceInfo),
      context.getString(ResourceIds2.stepInfo),
      context.getString(ResourceIds2.strengthInfo),
      context.getString(ResourceIds2.seedInfo)
    )
    val listKey = arrayListOf(
      "PROMPT_INFO",
      "GUIDANCE_INFO",
      "STEP_INFO",
      "STRENGTH_INFO",
      "SEED_INFO"
    )
    arrayListOf(
      InfoItem(key = listKey[0], title = listTitle[0], subtitle = listSubtitle[0]),
      InfoItem(key = listKey[1], title = listTitle[1], subtitle = listSubtitle[1]),
      InfoItem(key = listKey[2], title = listTitle[2], subtitle = listSubtitle[2]),
      InfoItem(key = listKey[3], title = listTitle[3], subtitle = listSubtitle[3]),
      InfoItem(key = listKey[4], title = listTitle[4], subtitle = listSubtitle[4])
    )
  }

  /**
   * Read once at construction. If the divider has no measured height yet, it reads 0 and the
   * dimension resource is used instead.
   */
  private var offsetPx =
    if (binding.divider.height != 0) {
      binding.divider.height
    } else {
      resources.getDimension(DimenRes.dividerHeight).toInt()
    }

  init {
    setupClickListeners()
  }

  // Centres the divider below the target view and places the info box under it.
  private fun positionPopups(
    anchor: PointF,
    targetSize: Size
  ) {
    // Example: anchor (100, 200), a target of 80x40 and offsetPx 10 give divider x 100 + 40 - 5 =
    // 135, divider y 200 + 40 + 4 = 244, and container y 254.
    binding.divider.translationX = anchor.x + (targetSize.width / 2f) - (offsetPx / 2f)
    binding.divider.translationY = anchor.y + targetSize.height + 4
    binding.container.translationY =
      anchor.y + targetSize.height + 4 + offsetPx
  }

  private fun setupClickListeners() {
    binding.container.setOnClickListener {
      onInfoBoxClick(it)
    }
    binding.root.setOnClickListener {
      hideOnRootClick(it)
    }
  }

  private fun onInfoBoxClick(view: View) {}

  private fun hideOnRootClick(view: View) {
    // Hides the entire InfoView (GONE), not only the root layout.
    this@InfoView.isVisible = false
  }

  private fun bindInfo(infoItem: InfoItem) {
    binding.subtitleText.text = infoItem.subtitle
    binding.titleText.text = infoItem.title
  }

  fun showInfoFor(
    targetView: View,
    type: String
  ) {
    // A view's x and y are relative to its own parent. The popup lines up only if this view shares
    // that coordinate space.
    val anchor = PointF(targetView.x, targetView.y)
    val size = Size(targetView.width, targetView.height)
    // A type that matches no key falls back to the first item, PROMPT_INFO.
    val nextInfo = listInfo.firstOrNull { it.key == type } ?: listInfo[0]
    bindInfo(nextInfo)
    positionPopups(anchor, size)
  }

  companion object
}
