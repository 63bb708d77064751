/*
 * Lists the possible outcomes of a result action, including a locked style.
 */
package app.generate.result

enum class ResultStatus {LOCKED_STYLE,ERROR,SUCCESS,NONE}
