/*
 * Shows a two-choice dialog: tapping titleText runs onCancel, tapping subtitleText runs
 * onContinue, and either tap then dismisses the dialog. onCreate sets a transparent window
 * background, inflates the layout and only then wires the click listeners, because bindButtons
 * reaches the views through binding.
 */
package app.preview

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import app.ui.binding.FourTextBinding
import com.elrino.artimindchatbox.utils.AnalyticsLogger as AnalyticsHelper
import app.resources2.StyleRes

class ContinueDialog(
	private val context: Context,
	private val onCancel: () -> Unit,
	private val onContinue: () -> Unit
) : Dialog(context, StyleRes.dialogStyle) {

	/**
	 * Null until onCreate inflates the layout, so bindButtons must run after inflation or it
	 * registers nothing.
	 */
	private var binding: FourTextBinding? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		AnalyticsHelper.initAnalytics(context)
		window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		window?.requestFeature(Window.FEATURE_NO_TITLE)

		binding = FourTextBinding.inflate(layoutInflater)
		setContentView(binding!!.root)

		bindButtons()
	}

	private fun bindButtons() {
		binding?.titleText?.setOnClickListener { onCancelClick(it) }
		binding?.subtitleText?.setOnClickListener { onContinueClick(it) }
	}

	/**
	 * The callback runs before dismiss.
	 */
	private fun onCancelClick(view: View) {
		onCancel()
		dismiss()
	}

	private fun onContinueClick(view: View) {
		onContinue()
		dismiss()
	}
}
