package edittext

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import androidx.annotation.ColorInt

/**
 * Returns a new SpannableString; end is exclusive and both bounds must fit the text.
 */
fun CharSequence.colorSpan(
    @ColorInt color: Int,
    start: Int,
    end: Int
): SpannableString = SpannableString(this).apply {
    setSpan(
        ForegroundColorSpan(color),
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

/**
 * Prompt 텍스트 설정 (SpannableString 지원)
 */
fun EditText.setSpannableText(spannableString: SpannableString) {
    // Text watchers run inside setText, so only they see this tag.
    tag = "edit_prompt_text" // Prompt 텍스트 변경임을 표시
    setText(spannableString)
    tag = null // 태그 리셋
}
/**
 * Prompt 텍스트 설정
 */
fun EditText.setPromptText(text: String) {
    tag = "edit_prompt_text" // Prompt 텍스트 변경임을 표시
    setText(text)

    tag = null // 태그 리셋

}

/**
 * 태그 없이 텍스트만 변경
 */
fun EditText.setPlainText(text: String) {
    tag = null // 일반 텍스트 변경은 태그 초기화
    setText(text)
}
