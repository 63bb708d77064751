/*
 * Sealed action type whose only shown case, SealedActionNone, carries no data.
 */
package com.elrino.beautify_template.internal.ui.activity

sealed class SealedAction {
    object SealedActionNone : SealedAction()

}
