/*
 * Gives the US AI-art fragment typed access to its views. bind wraps a view that is already
 * inflated, and construction looks up every property by id at once, in declaration order. The
 * failed-load panel is wrapped in LoadDataFailed, which looks up its own button inside that panel
 * only. No inflate is offered, so the caller supplies the root.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.elrino.artimindchatbox.R
import com.google.android.material.appbar.AppBarLayout
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/** The views of fragment_us_ai_art (the US AI-art tab) that its fragment reads. */
class FragmentUsAiArtBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each property has a declared non-null type, so Kotlin checks the findViewById result. A
     * missing id throws NullPointerException during bind, and a view of another type throws
     * ClassCastException.
     */
    val appBarLayout: AppBarLayout = rootView.findViewById(R.id.appBarLayout)
    val layoutHeader: View = rootView.findViewById(R.id.layoutHeader)
    val layoutToolbar: View = rootView.findViewById(R.id.layoutToolbar)
    val btnSettings: ImageView = rootView.findViewById(R.id.btnSettings)
    val layoutItemsSub: View = rootView.findViewById(R.id.layoutItemsSub)
    val imgSub: LottieAnimationView = rootView.findViewById(R.id.imgSub)
    val imageSubWithoutAnim: ImageView = rootView.findViewById(R.id.imageSubWithoutAnim)
    val viewTopBanner: View = rootView.findViewById(R.id.viewTopBanner)
    val imgTopBanner: ImageView = rootView.findViewById(R.id.imgTopBanner)
    val layoutBannerContainer: FrameLayout = rootView.findViewById(R.id.layoutBannerContainer)
    val vpBanner: ViewPager2 = rootView.findViewById(R.id.vpBanner)
    val indicatorBanner: DotsIndicator = rootView.findViewById(R.id.indicatorBanner)
    val rvAiTools: RecyclerView = rootView.findViewById(R.id.rvAiTools)
    val rvCategory: RecyclerView = rootView.findViewById(R.id.rvCategory)
    val vpStyle: ViewPager2 = rootView.findViewById(R.id.vpStyle)
    val flShimmer: View = rootView.findViewById(R.id.flShimmer)
    val layoutError: View = rootView.findViewById(R.id.layoutError)
    val btnRetry: TextView = rootView.findViewById(R.id.btnRetry)
    val layoutLoadDataFailed = LoadDataFailed(rootView.findViewById(R.id.ctlLoadDataFailed))

    override fun getRoot(): View = rootView

    /** The included "could not load" panel. */
    class LoadDataFailed(val ctlLoadDataFailed: ConstraintLayout) {
        /**
         * Searched under ctlLoadDataFailed rather than the whole screen, so a btnTryAgain
         * elsewhere in the layout is never picked up here.
         */
        val btnTryAgain: TextView = ctlLoadDataFailed.findViewById(R.id.btnTryAgain)
    }

    companion object {
        /**
         * JvmStatic lets Java code call FragmentUsAiArtBinding.bind(view) directly instead of
         * going through Companion.
         */
        @JvmStatic
        fun bind(view: View) = FragmentUsAiArtBinding(view)
    }
}
