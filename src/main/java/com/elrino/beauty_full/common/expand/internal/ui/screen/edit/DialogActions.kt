/*
 * Adapts three lambdas to ContentDialogFragment's listener interface, forwarding the positive,
 * negative and cancel (onCancel2) callbacks one-to-one so callers can pass closures instead of
 * implementing it.
 */
package com.elrino.beauty_full.common.expand.internal.ui.screen.edit

import app.dialog.content.ContentDialogFragment

internal class DialogActions(
    private val onPositive: () -> Unit,
    private val onNegative: () -> Unit,
    private val onCancel: () -> Unit
) : ContentDialogFragment.ContentDialogListener {

    override fun onNegativeClick() {
        onNegative.invoke()
    }

    override fun onPositiveClick() {
        onPositive.invoke()
    }

    override fun onCancel2() {
        onCancel.invoke()
    }
}
