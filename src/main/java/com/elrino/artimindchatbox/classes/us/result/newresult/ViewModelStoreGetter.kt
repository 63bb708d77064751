/*
 * Returns the wrapped activity's ViewModelStore on every call, so ViewModels are held in that
 * activity's store.
 */
package com.elrino.artimindchatbox.classes.us.result.newresult

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * ViewModel store getter
 */
class ViewModelStoreGetter(
    private val activity: ComponentActivity
) {

    operator fun invoke(): ViewModelStore = activity.viewModelStore
}
