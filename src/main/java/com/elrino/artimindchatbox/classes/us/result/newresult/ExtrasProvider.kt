/*
 * Supplies view-model creation extras: the given producer's result when one is passed, otherwise
 * the activity's defaults.
 */
package com.elrino.artimindchatbox.classes.us.result.newresult

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProvider(
	private val producer: (() -> CreationExtras)?,
	private val activity: ComponentActivity
) : () -> CreationExtras {
	override fun invoke(): CreationExtras = producer?.invoke() ?: activity.defaultViewModelCreationExtras
}
