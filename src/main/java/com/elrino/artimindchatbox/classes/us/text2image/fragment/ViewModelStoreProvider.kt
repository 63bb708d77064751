/*
 * Gives the view model store of the lazily held owner. The first invoke forces that Lazy, and
 * later calls reuse its value.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
