/*
 * Creates each shared service once, on first access; ads and commonData share one Storage, which
 * whichever is read first builds.
 */
package di

import ads.Ads
import ads.AdsImpl
import android.content.Context
import commondata.CommonData
import image.loader.RepositoryProvider
import app.restore.network.RestoreService
import storage.Storage

class ServiceHub(private val appContext: Context) {
    val storage: Storage by lazy { Storage(appContext) }
    val ads: Ads by lazy { AdsImpl(storage) }
    val actions: RestoreService by lazy { RepositoryProvider.createDataSource() }
    val commonData: CommonData by lazy { CommonData(storage) }
}
