/*
 * Shows a banner for one style. It reads a StyleModel from the arguments that newInstance stores,
 * then fills a label and a thumbnail image. It also fades the row to match a scale value from a
 * view model shared across the activity. A tap on the row resolves the style, fetching it again by
 * id when it has one, and hands the result to onStyleLoaded. The binding is set in onCreateView
 * and must exist before onViewCreated or any later callback uses it.
 */
package banner

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elrino.artimindchatbox.utils.loadImageUrl
import com.main.dalritro.model.StyleModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AvatarItemBinding
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.resources2.ResourceIds2
import style2.StyleViewModel
import com.elrino.artimindchatbox.classes.us.home.UsStyleViewModel as StyleDetailViewModel

@AndroidEntryPoint
class BannerFragment : Hilt_BannerFragment() {

    private lateinit var binding: AvatarItemBinding
    /**
     * This is null when there are no arguments or no parcel under ARG_STYLE, and then no text or
     * image is set.
     */
    private var style: StyleModel? = null

    /**
     * The host sets this. It gets the possibly null style on each tap, and the result is dropped
     * if it is unset.
     */
    var onStyleLoaded: ((StyleModel?) -> Unit)? = null

    /**
     * It is scoped to the activity, so other fragments of that activity share the same scale
     * value.
     */
    val sharedViewModel by activityViewModels<StyleViewModel>()
    private val styleViewModel by viewModels<StyleDetailViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AvatarItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // API 33 and later use the typed overload, and older versions fall back to the untyped
            // call.
            style = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_STYLE, StyleModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(ARG_STYLE)
            }
        }

        style?.let { style ->
            try {
                binding.nameText.text = getString(ResourceIds2.avatar_selfie)
                // Only the thumbnail under "key" is read. A non-String value there throws a cast
                // error, which is caught and logged below.
                val url = style.thumbnails["key"] as String?
                if (url != null) {
                    binding.avatarImage.loadImageUrl(url)
                }
            } catch (e: Exception) {
                Log.e("BannerFragment", "catch: ${e.message}")
            }
        }
        binding.actionRow.setOnClickListener { onBannerClick(it) }
        // It is tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        sharedViewModel.scale.observe(viewLifecycleOwner) { alpha -> onAlphaChanged(alpha) }
    }

    // Reloads the style by its id when it has one, then passes it to the listener.
    private fun onBannerClick(view: View) {
        // If the view is destroyed before the lookup ends, the coroutine is cancelled and the
        // listener is never called.
        viewLifecycleOwner.lifecycleScope.launch {
            val styleModel = if (style?.id == null) {
                style
            } else {
                async { styleViewModel.getStyleById(style?.id!!) }.await()
            }
            onStyleLoaded?.invoke(styleModel)
        }
    }

    private fun onAlphaChanged(alpha: Float) {
        binding.container.alpha = alpha
    }

    companion object {
        private const val ARG_STYLE = "ARG_STYLE"

        /**
         * A null model is accepted, and it leaves style null when the view is created.
         */
        fun newInstance(model: StyleModel?): BannerFragment {
            val fragment = BannerFragment()
            val args = Bundle()
            args.putParcelable(ARG_STYLE, model)
            fragment.arguments = args
            return fragment
        }
    }
}
