/*
 * Shows a two-choice dialog: tapping labelOne runs onLoseIt, tapping labelFour runs onUnlock, and
 * each tap then dismisses the dialog. onCreate sets a transparent window background, inflates the
 * layout and only then wires the listeners, because bindButtons reaches the views through binding.
 */
package app.preview

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import app.ui.binding.TextRowBinding
import com.elrino.artimindchatbox.utils.AnalyticsLogger as AnalyticsHelper
import app.resources2.StyleRes

class UnlockDialog(
	private val context: Context,
	private val onLoseIt: () -> Unit,
	private val onUnlock: () -> Unit
) : Dialog(context, StyleRes.dialogStyle) {

	/**
	 * Null until onCreate inflates the layout; bindButtons must run after that assignment.
	 */
	private var binding: TextRowBinding? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		AnalyticsHelper.initAnalytics(context)
		window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		window?.requestFeature(Window.FEATURE_NO_TITLE)
		binding = TextRowBinding.inflate(layoutInflater)
		setContentView(binding!!.root)
		bindButtons()
	}

	private fun bindButtons() {
		binding?.labelOne?.setOnClickListener { onLoseItClick(it) }
		binding?.labelFour?.setOnClickListener { onUnlockClick(it) }
	}

	private fun onLoseItClick(view: View) {
		onLoseIt()
		dismiss()
	}

	/**
	 * The callback runs before dismiss.
	 */
	private fun onUnlockClick(view: View) {
		onUnlock()
		dismiss()
	}
}
