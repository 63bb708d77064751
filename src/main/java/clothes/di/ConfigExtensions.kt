/*
 * Exposes the ClothesModule object from any CreationExtras and ignores the extras' contents.
 */
package clothes.di

import androidx.lifecycle.viewmodel.CreationExtras
import feature.clothes.ClothesModule

fun CreationExtras.clothesModule(): ClothesModule = ClothesModule
