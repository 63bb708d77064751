/*
 * One callback taking a StyleModel that may be null.
 */
package app.ai

import com.main.dalritro.model.StyleModel

interface StyleModelListener {
  fun onStyleChanged(styleModel: StyleModel?)
}
