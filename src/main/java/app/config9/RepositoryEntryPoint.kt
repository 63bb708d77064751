/*
 * Lets code outside Hilt injection fetch the singleton-scoped FashionStyleRepository, as
 * ArtUiConfig does.
 */
package app.config9

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.fashion.FashionStyleRepository

@EntryPoint
@InstallIn(SingletonComponent::class)
interface RepositoryEntryPoint {
    fun getRepository(): FashionStyleRepository
}
