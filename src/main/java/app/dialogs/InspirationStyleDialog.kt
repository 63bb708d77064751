/*
 * Shows a dialog with an inspiration's thumbnail and its positive prompt text. It offers three
 * actions: try the prompt, copy it, or close. In onCreate, the window is made transparent and
 * untitled before the layout is set, and only then are the data and click handlers bound.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import app.synevan.utils.ToastHelper
import app.resources2.ResourceIds2
import app.resources2.StyleRes
import app.ui.binding.DraweeCardBinding
import com.elrino.artimindchatbox.data.model.InspirationStyleModel
import com.elrino.artimindchatbox.utils.copyToClipboard
import com.elrino.artimindchatbox.utils.loadImageUrl
import com.elrino.artimindchatbox.utils.AnalyticsLogger as AnalyticsHelper

class InspirationStyleDialog(
    private val context: Context,
    private val inspirationModel: InspirationStyleModel,
    private val onTryPrompt : (InspirationStyleModel) -> Unit
) : Dialog(context,StyleRes.dialogTheme) {
    private lateinit var binding : DraweeCardBinding

    private fun bindData() {
        binding.subtitle.setText(inspirationModel.textPositive)
        binding.avatar.loadImageUrl(inspirationModel.thumbnail)
    }

    private fun bindListeners() {
        // The count view runs the prompt, the logo closes the dialog and the title copies the
        // text.
        binding.count.setOnClickListener(::onTryClick)
        binding.logo.setOnClickListener(::onCloseClick)
        binding.title.setOnClickListener(::onCopyClick)
    }

    private fun onTryClick(view: View) {
        // The caller receives the same model before the dialog closes.
        onTryPrompt(inspirationModel)
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCopyClick(view: View) {
        // Copies the text as currently displayed, which bindData filled from textPositive.
        context.copyToClipboard(binding.subtitle.text.toString())
        ToastHelper.show(context,
            ResourceIds2.textCopied)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.initAnalytics(context)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestFeature has to come before setContentView; calling it afterwards throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DraweeCardBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        bindData()
        bindListeners()
    }
}
