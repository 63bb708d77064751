/*
 * Extension helpers that put text into an EditText under a temporary marker tag and pick an
 * ImageView's on or off toggle drawable.
 */
package app.prompt.history

import android.text.SpannableString
import android.widget.EditText
import android.widget.ImageView
import app.resources2.DrawableIds

fun EditText.bindSettingText(string: SpannableString) {
    setTextWithTag(this, string)
}

fun ImageView.setToggleIcon(isOn: Boolean) {
    setIconResource(this, isOn)
}

private fun setTextWithTag(text: EditText, string: SpannableString) {
    // The tag is present only while setText runs, so code triggered during that call can see it;
    // afterwards it is null again.
    text.tag = "AdvancedSettingsBottomSheet"
    text.setText(string)
    text.tag = null
}

private fun setIconResource(view: ImageView, isOn: Boolean) {
    view.setImageResource(if (isOn) DrawableIds.toggleOn else DrawableIds.toggleOff)
}
