/*
 * Holds the screen state, which is the styles offered on the result screen.
 */
package app.generate.result

import com.main.dalritro.model.StyleModel

data class ResultUiState(val listStyle: List<StyleModel> = emptyList())
