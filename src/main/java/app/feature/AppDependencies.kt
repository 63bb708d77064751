/*
 * Declares the shared services that an implementer must expose as read-only properties. The
 * view-model initializers read properties with these names from FittingSdk.container.
 */
package app.feature

import android.content.Context
import app.ads9.InterstitialAdController
import app.config3.AppSettings
import app.sync.Fetcher
import app.sync.SyncSource
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import usecases.FittingUseCases

interface AppDependencies {
    val context: Context
    val configProvider: SyncSource
    val fittingRepository: FittingRepository
    val localCache: Fetcher
    val authStore: FittingUseCases
    val promptStore: AppSettings
    val remoteSource: InterstitialAdController
}
