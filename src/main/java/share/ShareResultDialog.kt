package share

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintSet
import app.analytics.TtmAnalytics
import app.ui.binding.GridItemBinding
import com.bumptech.glide.Glide
import com.elrino.artimindchatbox.utils.copyToClipboard
import com.elrino.artimindchatbox.utils.shareUriToAppWithText
import com.elrino.artimindchatbox.utils.shareUriToFacebook
import com.elrino.artimindchatbox.utils.shareUriToInstagramWithText
import com.elrino.artimindchatbox.utils.shareUriToTikTokWithText
import com.elrino.artimindchatbox.utils.shareUriToTwitterWithText
import ads.request.AppAnalytics
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The share sheet of a text-to-image result: the picture (the clean one for premium users, else the watermarked one)
 * in its aspect ratio, its prompt (a tap copies it), and the share targets (Facebook, Instagram, Twitter, TikTok,
 * other apps), each sent the picture with the prompt.
 */
class ShareResultDialog(
    context: Activity,
    private val resultUri: Uri?,
    private val resultRemoveWatermarkUri: Uri?,
    private val aspectRatio: String,
    private val prompt: String,
    private val isPremiumUser: Boolean,
) : BottomSheetDialog(context) {

    private val activity = context
    private lateinit var binding: GridItemBinding

    private val shareUri: Uri?
        get() = if (isPremiumUser) resultUri else resultRemoveWatermarkUri ?: resultUri

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GridItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ConstraintSet().apply {
            clone(binding.root)
            setDimensionRatio(binding.shapedImage.id, aspectRatio)
            applyTo(binding.root)
        }
        Glide.with(binding.shapedImage).load(shareUri).into(binding.shapedImage)
        binding.textTwo.text = prompt
        binding.imageOne.setOnClickListener { dismiss() }
        binding.imageEight.setOnClickListener {
            TtmAnalytics.logTtmSharePromptClick()
            activity.copyToClipboard(prompt)
        }
        binding.imageThree.setOnClickListener { share("facebook") { shareUriToFacebook(activity, it, prompt) } }
        binding.imageFour.setOnClickListener {
            share("instagram") { shareUriToInstagramWithText(activity, it, prompt, "image/*") }
        }
        binding.imageFive.setOnClickListener {
            share("twitter") { shareUriToTwitterWithText(activity, it, prompt, "image/*") }
        }
        binding.imageSix.setOnClickListener {
            share("tiktok") { shareUriToTikTokWithText(activity, it, prompt, "image/*") }
        }
        binding.imageSeven.setOnClickListener {
            share("others") { shareUriToAppWithText(activity, it, "", "image/*", prompt) }
        }
    }

    /** Logs the target and that the app is left for a share; nothing is sent without a picture. */
    private fun share(target: String, send: (Uri) -> Unit) {
        TtmAnalytics.logTtmSaveSuccessShare(target)
        AppAnalytics.getInstance().logShareClick()
        shareUri?.let(send)
    }
}
