/*
 * Picks the ViewModelProvider.Factory to use. It takes the owner's default factory when the owner
 * offers one, and otherwise the fragment's own default factory.
 */
package com.elrino.artimindchatbox.classes.us.text2image.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FactoryProvider(
  private val fragment: Fragment,
  private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    val factory =
      run {
        // Each invoke reads owner.value, but Lazy computes the owner only once. An owner that is
        // not HasDefaultViewModelProviderFactory leaves factory null.
        val viewModelOwner = owner.value

        (viewModelOwner as? HasDefaultViewModelProviderFactory)
          ?.defaultViewModelProviderFactory
      }
    return factory ?: fragment.defaultViewModelProviderFactory
  }
}
