/*
 * Builds the remove-object services lazily, each on its first read, and keeps them for the life of
 * the module. One RemoveObjectPreferences instance is created from the application context and
 * shared by the prompt repository, the AdLoader and the image processor, so all of them read the
 * same preferences.
 */
package app.di

import android.content.Context
import app.ads4.AdLoader
import app.prefs3.RemoveObjectPreferences
import app.removeobject2.EditRepository
import app.removeobject2.RemoteConfigRepo
import app.removeobject2.RemoteConfigRepoImpl
import app.removeobject2.RemoveObjectRepoImpl
import app.removeobject2.SettingsStore
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository

class AiServiceModule(private val appContext: Context) {
    
    // Core services
    val networkClient: RemoveObjectPreferences by lazy { createNetworkClient() }
    /**
     * Exposed as the RemoteConfigRepo type, though the factory builds a RemoteConfigRepoImpl.
     */
    val promptRepository: RemoteConfigRepo by lazy { createPromptRepository() }
    val settingsStore: SettingsStore by lazy { createSettingsStore() }
    val imageProcessor: EditRepository by lazy { createImageProcessor() }
    val fileRepository: AdLoader by lazy { createFileRepository() }

    // Private factory methods
    private fun createSettingsStore(): SettingsStore = SettingsStore()
    private fun createNetworkClient(): RemoveObjectPreferences = RemoveObjectPreferences(appContext)
    private fun createPromptRepository(): RemoteConfigRepoImpl = RemoteConfigRepoImpl(networkClient)
    private fun createFileRepository(): AdLoader = AdLoader(networkClient)
    
    /**
     * Reading networkClient and promptRepository here triggers their lazy creation, so the first
     * imageProcessor access can build both of them too.
     */
    private fun createImageProcessor(): RemoveObjectRepoImpl {
        // Service instances are cached by class and created on first request
        return RemoveObjectRepoImpl(
            networkClient,
            promptRepository,
            segmentationRepository = ServiceFactory.serviceInstances.computeIfAbsent(SegmentationRepository::class.java) {
                // computeIfAbsent returns the instance already stored under this class key, or
                // else creates and stores one, so repeated calls reuse one repository per class.
                ServiceFactory.createInstance(SegmentationRepository::class.java)
            } as SegmentationRepository,
            removeObjectRepository = ServiceFactory.serviceInstances.computeIfAbsent(RemoveObjectRepository::class.java) {
                ServiceFactory.createInstance(RemoveObjectRepository::class.java)
            } as RemoveObjectRepository,
        )
    }
}
