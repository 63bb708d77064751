/*
 * Receives an answer string when it is selected, changed or skipped.
 */
package app.answer

interface AnswerCallback {
    fun onAnswerSelected(answer: String)
    fun onAnswerChanged(answer: String)
    fun onAnswerSkipped(answer: String)
}
