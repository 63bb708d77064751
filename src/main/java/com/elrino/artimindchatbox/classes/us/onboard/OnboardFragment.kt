/*
 * Shows one onboarding page inside a pager, identified by its position. The position from the
 * arguments picks a local title, description, button label and image. One set is used when both
 * onboarding preference flags are on, and another set otherwise. An optional remote item from the
 * arguments then overrides the texts, loads its image over the local one and paints the button
 * with a gradient from its colours. setupObservers must read the item before calling updateTexts,
 * because bindItem runs at the end of updateTexts so that remote values replace local ones.
 * Pressing the button passes the position to the callback given to newInstance.
 */
package com.elrino.artimindchatbox.classes.us.onboard

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.elrino.artimindchatbox.data.model.UsOnboardingInfoItemResponse
import com.elrino.artimindchatbox.utils.AppPreferences
import com.bumptech.glide.Glide
import app.ui.base2.BaseFragment
import app.ui.binding.PaywallBinding
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResourceIds2
import dimens.DimenRes
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat
import android.os.Bundle

/**
 * Create through newInstance. The click callback is kept on this instance, not in the arguments;
 * the public no-arg constructor is for the framework's re-creation, after which the pager replaces
 * the restored pages with new ones from newInstance.
 */
class OnboardFragment : BaseFragment<PaywallBinding>(){
    /**
     * Only newInstance sets this, so it stays null on an instance the framework re-creates, and
     * button presses there do nothing.
     */
    private var onContinueClick: ((position: Int) -> Unit)? = null

    override fun getLayoutId(): Int = LayoutIds.fragmentOnboard
    private var position: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 when the key is missing, which selects the first page.
            position = it.getInt(ARG_POSITION)
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        // This must come before updateTexts, because bindItem, called at its end, reads this
        // field.
        item = arguments?.getParcelable<UsOnboardingInfoItemResponse>(ARG_ITEM_REMOTE_RESPONSE)

        updateTexts()
        setupClickListener()
    }

    private fun updateTexts() {
        val prefs = AppPreferences.getInstance()
        val onboardingV1 = prefs.isOnboardingUiV1()
        val onboardingNew = prefs.isOnboardingUiT2mNew()

        // The alternative texts and images are used only when both flags are on
        if (onboardingV1 && onboardingNew) {
            // A position outside 0 to 2 matches no branch, so the fields keep their current
            // values: null texts and the onboardingFirst image default.
            when (position) {
                0 -> {
                    title = getString(ResourceIds2.onboardingTitleNew)
                    description = getString(ResourceIds2.onboardingDescriptionNew)
                    buttonText = context?.getString(ResourceIds2.buttonContinue)
                    imageRes = DrawableIds.onboardingNewFirst
                }

                1 -> {
                    title = context?.getString(ResourceIds2.onboardingTitleFirst)
                    description = context?.getString(ResourceIds2.onboardingDescriptionFirst)
                    buttonText = context?.getString(ResourceIds2.buttonContinue)
                    imageRes = DrawableIds.onboardingNewSecond
                }

                2 -> {
                    title = context?.getString(ResourceIds2.onboardingTitleSecond)
                    description = context?.getString(ResourceIds2.onboardingDescriptionSecond)
                    buttonText = context?.getString(ResourceIds2.buttonLastPage)
                    imageRes = DrawableIds.onboardingNewThird
                }
            }
        } else {
            when (position) {
                0 -> {
                    title = context?.getString(ResourceIds2.onboardingTitleFirst)
                    description = context?.getString(ResourceIds2.onboardingDescriptionFirst)
                    buttonText = context?.getString(ResourceIds2.buttonContinue)
                    imageRes = DrawableIds.onboardingFirst
                }

                1 -> {
                    title = context?.getString(ResourceIds2.onboardingTitleSecond)
                    description = context?.getString(ResourceIds2.onboardingDescriptionSecond)
                    buttonText = context?.getString(ResourceIds2.buttonContinue)
                    imageRes = DrawableIds.onboardingSecond
                }

                2 -> {
                    title = context?.getString(ResourceIds2.onboardingTitleThird)
                    description = context?.getString(ResourceIds2.onboardingDescriptionThird)
                    buttonText = context?.getString(ResourceIds2.buttonLastPage)
                    imageRes = DrawableIds.onboardingThird
                }
            }
        }

        // A null text, for example from an unmatched position or a detached context, is shown as
        // an empty string.
        binding.trialText.text = title ?: ""
        binding.priceText.text = description ?: ""
        binding.continueButton.text = buttonText ?: ""

        binding.featureIcon.setImageDrawable(
            ContextCompat.getDrawable(binding.root.context, imageRes)
        )

        // This runs last so that any remote texts, image and colours override the local values set
        // above.
        bindItem()
    }

    private fun setupClickListener() {
        binding.continueButton.setOnClickListener {
            onButtonClick(it)
        }
    }


    private var title: String? = null
    private var description: String? = null
    private var buttonText: String? = null
    /**
     * This default is used when no position branch assigns an image, and bindItem also uses it as
     * the Glide placeholder and error image.
     */
    private var imageRes: Int = DrawableIds.onboardingFirst
    private var item: UsOnboardingInfoItemResponse? = null

    private fun onButtonClick(view: View) {
        onContinueClick?.invoke(position)
    }

    private fun bindItem() {
        // Without a remote item, the local texts and image stay, and the button keeps the
        // background from its layout.
        val bindingItem = item ?: return
        // Load icon
        if (!bindingItem.imagePath.isNullOrEmpty()) {
            Glide.with(this)
                .load(bindingItem.imagePath)
                .placeholder(imageRes)
                .error(imageRes)
                .into(binding.featureIcon)
        }

        // Texts
        bindingItem.title?.let { binding.trialText.text = it }
        bindingItem.description?.let { binding.priceText.text = it }

        // Button label and fallback styling
        bindingItem.buttonSubmitText?.let { binding.continueButton.text = it }
        // Any parse failure, such as a missing or malformed colour string, falls back to the
        // default, so a value like "#12" yields BluePrimary.
        val startColor = runCatching { Color.parseColor(bindingItem.buttonSubmitStartGradientColor) }
            .getOrDefault(BluePrimary)
        val endColor = runCatching { Color.parseColor(bindingItem.buttonSubmitEndGradientColor) }
            .getOrDefault(GreenPrimary)

        val gradient = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(startColor, endColor)
        ).apply {
            // The corner radius comes from a dimension resource, so it scales with screen density
            // rather than being raw pixels.
            this.cornerRadius = resources.getDimension(DimenRes.cornerRadius)
        }
        binding.continueButton.setBackgroundDrawable(gradient)
    }


    companion object {
        private const val ARG_POSITION = "ARG_POSITION"
        private const val ARG_ITEM_REMOTE_RESPONSE = "ARG_ITEM_REMOTE_RESPONSE"

        private val BluePrimary: Int = Color.parseColor("#8550F5")
        private val GreenPrimary: Int = Color.parseColor("#FF79E2")

        /**
         * Position and item go into the arguments so they survive re-creation, while the callback
         * is held only in the field; a null item leaves bindItem with nothing to apply.
         */
        fun newInstance(position: Int, onClickContinue: (Int) -> Unit, item: UsOnboardingInfoItemResponse?): OnboardFragment {
            val fragment = OnboardFragment()
            val args = bundleOf(
                ARG_POSITION to position,
                ARG_ITEM_REMOTE_RESPONSE to item
            )
            fragment.arguments = args

            fragment.onContinueClick = onClickContinue
            return fragment
        }
    }
}
