/*
 * Supplies CreationExtras for view-model creation: it calls the optional producer and uses the
 * activity's default extras when the producer is absent or returns null.
 */
package com.elrino.artimindchatbox.classes.us.result.premium

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PremiumCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        return if (producer != null) {
            producer() ?: activity.defaultViewModelCreationExtras
        } else {
            activity.defaultViewModelCreationExtras
        }
    }
}
