/*
 * Loads banner ads through a subclass's doLoad and mounts a loaded banner in a host container.
 * request refuses to load when the app is purchased, and loadBanner suspends until either
 * BannerCallback method fires. showBanner moves the adView into the configured ViewGroup, holding
 * the container's height with a placeholder during the swap, then adds a top margin and optional
 * dividers, calling addBottomDivider for placement that depends on the container type.
 */
package app.banner3

import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ads2.Anchor
import app.resources.R
import com.ads.control.helper.banner.params.BannerResult
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.suspendCancellableCoroutine
import adsdk.AdCallback
import app.ads2.resumeIfActive
import admodel.AdError as AdError2
import billing.AppConfig

abstract class BannerAdAdapter<P : BannerAdAdapter.AdRequest3> {
  /**
   * Suspends until doLoad, reached through request, calls onSuccess or onFailure. If neither is
   * ever called, the caller waits until the coroutine is cancelled.
   */
  suspend fun loadBanner(
    request: P,
    adCallback: AdCallback?,
  ): BannerResult =
    suspendCancellableCoroutine { continuation ->
      this@BannerAdAdapter.request(request, object : BannerCallback {
        override fun onSuccess(result: BannerResult.Loaded) {
          continuation.resumeIfActive(result)
        }

        override fun onFailure(result: BannerResult.FailToLoad) {
          continuation.resumeIfActive(result)
        }
      }, adCallback)
    }


  protected abstract fun doLoad(
    request: P,
    callback: BannerCallback,
    adCallback: AdCallback?,
  )

  /**
   * When the app is purchased, the callback fails at once with error code 1999 and the request's
   * adUnitId, and doLoad is skipped.
   */
  fun request(
    request: P,
    callback: BannerCallback,
    adCallback: AdCallback?,
  ) {
    if (AppConfig.getInstance().isPurchased()) {
      val error = AdError2(LoadAdError(1999, "App isPurchased", "", null, null))
      callback.onFailure(BannerResult.FailToLoad(error,request.adUnitId))
      return
    }

    doLoad(request, callback, adCallback)
  }


  /**
   * Use this method if just want show banner normally
   */
  open fun showBanner(
    populateConfig: AdViewPopulateConfig,
    result: BannerResult.Loaded,
  ) {
    try {
      val adView = result.bannerAd.adView
      val bannerViewGroup = populateConfig.bannerViewGroup

      // Calling this again with a result that is already shown changes nothing, not even the
      // background colour.
      if (bannerViewGroup.indexOfChild(adView) != -1) {
        // If container contains adView, we just ignore it.
        Log.d(TAG, "bannerContentView has contains adView")
        return
      }

      bannerViewGroup.setBackgroundColor(populateConfig.backgroundColor)

      // Temporary replace adView in this container with space view, which same size of
      // loaded banner size
      val holder = View(bannerViewGroup.context)
      // Read before removeAllViews so the placeholder keeps the container at its current height
      // during the swap. It is 0 before the first layout.
      val holderHeight = bannerViewGroup.height
      // Example: with Anchor.NONCE the adView gets a top margin of 0. Any other anchor gives it
      // the gap dimension, which is also the height of each divider.
      val dividerHeight =
        if (populateConfig.bannerDivider != Anchor.NONCE) {
          bannerViewGroup.context.resources.getDimensionPixelOffset(R.dimen.gap)
        } else {
          0
        }


      bannerViewGroup.removeAllViews()
      bannerViewGroup.addView(holder, 0, holderHeight)

      // Remove adView from it's parent and add to recipient container
      val adViewParent = adView.parent
      // A View can have only one parent, so addView throws if the adView is still attached
      // somewhere, for example to a container from an earlier showBanner.
      if (adViewParent is ViewGroup) {
        adViewParent.removeView(adView)
      }
      bannerViewGroup.addView(
        adView,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
      )
      // Works if bannerViewGroup gives its children margin layout params; gravity applies only
      // to FrameLayout.LayoutParams.
      val params = adView.layoutParams as ViewGroup.MarginLayoutParams
      params.setMargins(0, dividerHeight, 0, 0)
      (params as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
      adView.layoutParams = params

      // The adView's top margin is the same height as this divider.
      if (populateConfig.bannerDivider == Anchor.TOP || populateConfig.bannerDivider == Anchor.BOTH) {
        val divider = View(bannerViewGroup.context)
        divider.setBackgroundColor(-1973791)
        bannerViewGroup.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight)
      }
      // Pinning to the bottom edge needs layout params tied to the container's class, so this case
      // is delegated.
      if (populateConfig.bannerDivider == Anchor.BOTTOM || populateConfig.bannerDivider == Anchor.BOTH) {
        val divider = View(bannerViewGroup.context)
        divider.setBackgroundColor(-1973791)
        addBottomDivider(divider, dividerHeight, bannerViewGroup)
      }

      // Removed last so the container never collapses between removing the old children and adding
      // the new ones.
      bannerViewGroup.removeView(holder)
    } catch (e: Exception) {
      e.printStackTrace()
      Log.e(TAG, "Show banner error : $e")
    }
  }

  /**
   * Only FrameLayout, ConstraintLayout and RelativeLayout containers get a bottom-pinned divider.
   * Any other container skips it and just logs a message.
   */
  private fun addBottomDivider(
    divider: View,
    dividerHeight: Int,
    bannerViewGroup: ViewGroup,
  ) {
    val layoutParams: ViewGroup.MarginLayoutParams?

    if (bannerViewGroup is FrameLayout) {
      layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        dividerHeight,
      ).apply {
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
      }
    } else if (bannerViewGroup is ConstraintLayout) {
      layoutParams = ConstraintLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        dividerHeight,
      )
        .apply {
          bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
    } else if (bannerViewGroup is RelativeLayout) {
      layoutParams = RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        dividerHeight,
      )
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    } else {
      layoutParams = null
    }

    if (layoutParams != null) {
      bannerViewGroup.addView(
        divider,
        layoutParams,
      )
      Log.d(TAG, "Add bottom divider")
    } else {
      Log.d(TAG, "Can not bottom divider")
    }
  }

  interface AdRequest3 {
    val adUnitId: String
  }

  /**
   * bannerViewGroup receives the adView. bannerDivider chooses TOP, BOTTOM, BOTH or NONCE
   * dividers.
   */
  data class AdViewPopulateConfig(
    val bannerViewGroup: ViewGroup,
    val backgroundColor: Int,
    val bannerDivider: Anchor,
  )

  interface BannerCallback {
    fun onSuccess(result: BannerResult.Loaded)
    fun onFailure(result: BannerResult.FailToLoad)
  }

  companion object {
    private const val TAG = "BannerAdAdapter"
  }

}
