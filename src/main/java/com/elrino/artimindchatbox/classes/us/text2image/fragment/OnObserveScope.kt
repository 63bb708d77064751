/*
 * Starts a coroutine in the receiving scope that runs StyleFlowCollector and returns at once, so
 * the collection lasts as long as that scope.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnObserveScope(private val fragment: TextToImageFragment) {
    operator fun CoroutineScope.invoke() {
        launch {
            val styleFlowCollector = StyleFlowCollector(fragment)
            styleFlowCollector()
        }
    }
}
