/*
 * Shows one home-screen banner page for an optional style passed in its arguments. With a style it
 * sets the title and loads the style's thumbnail; without one it shows placeholder art and marks
 * itself as a placeholder. Its opacity follows a scale value shared through an activity-scoped
 * view model. The try-now button logs an analytics event, resolves the style and hands it to the
 * callback.
 */
package app.banner2

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ai.StyleModelListener
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.ui.binding.OnboardingItemBinding
import com.elrino.artimindchatbox.classes.us.home.UsStyleViewModel
import com.elrino.artimindchatbox.utils.AnalyticsLogger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.os.bundleOf
import com.main.dalritro.model.StyleModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import style2.StyleViewModel

@AndroidEntryPoint
class BannerFragment : HiltBaseFragment() {

    /**
     * Scoped to the activity, so every banner page observing it sees the same scale value.
     */
    private val bannerViewModel: StyleViewModel by activityViewModels()
    private val styleViewModel: UsStyleViewModel by viewModels()

    private lateinit var binding: OnboardingItemBinding
    private var style: StyleModel? = null

    /**
     * Set by the owner; when it is null, try-now clicks still log analytics but the resolved style
     * goes nowhere.
     */
    var callback: StyleModelListener? = null

    /**
     * Only meaningful after onViewCreated has run; before that it reports false.
     */
    val isPlaceholder: Boolean get() = this.placeholder

    private var placeholder: Boolean = false

    companion object {
        /**
         * A null model is stored as a null parcelable, which later selects the placeholder layout.
         */
        fun newInstance(model: StyleModel? = null) = BannerFragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                    "ARG_STYLE",
                    model
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = OnboardingItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // The typed getParcelable overload exists only from API 33, so older devices fall back to
        // the deprecated untyped call.
        arguments?.let { args ->
            style = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(
                    "ARG_STYLE",
                    StyleModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<StyleModel>(
                    "ARG_STYLE"
                )
            }
        }

        if (style != null) {
            placeholder = false
            try {
                binding.titleText.text = getString(StringIds.bannerTitle)
                // The thumbnail entry under this key is cast to String; a missing or non-string
                // entry throws here and is only logged, leaving the title set but the image empty.
                Glide.with(requireContext()).load(
                    style!!.thumbnails["key"] as String
                ).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC
                ).into(binding.imageStart)
            } catch (e: Exception) {
                android.util.Log.e(
                    "BannerFragment",
                    "catch: ${e.message}"
                )
            }
        } else {
            placeholder = true
            binding.imageStart.setImageResource(DrawableIds.bannerPlaceholder)
            binding.titleText.text = getString(StringIds.bannerPlaceholderTitle)
        }

        binding.bottomBar.setOnClickListener { onTryNowClicked(it) }

        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed.
        bannerViewModel.scale.observe(
            viewLifecycleOwner
        ) { scale ->
            updateBannerAlpha(
                scale
            )
        }
    }

    private fun trackTryNowClick() {
        AnalyticsLogger.logEventWithBundle(
            "banner_home_try_now_click",
            bundleOf(
                "style_name" to style?.name
            )
        )
    }

    private fun onTryNowClicked(view: View) {
        trackTryNowClick()
        viewLifecycleOwner.lifecycleScope.launch {
            // Without an id, the local style, possibly null, is passed through as is; with an id,
            // the style is fetched from the view model first. The work runs in the view lifecycle
            // scope, so it is cancelled if the view goes away.
            val styleResult: StyleModel? = if (style?.id == null)
                style
            else async {
                styleViewModel.getStyleById(style?.id!!)
            }.await()
            callback?.onStyleChanged(styleResult)
        }
    }

    /**
     * The scale is applied directly as alpha, e.g. a scale of 0.8 renders the page at 80% opacity.
     */
    private fun updateBannerAlpha(alpha: Float) {
        binding.rootLayout.alpha = alpha
    }
}
