package image.loader

import app.restore.network.RestoreRepository
import app.restore.network.RestoreService
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import remote.RemoteClient

/**
 * The restore client is taken once, when this object is first used; it must be initialized first.
 */
object RepositoryProvider {
    private val database = RemoteClient

    fun createDataSource(): RestoreService {
        val dao = database.restoreApi
        // The repository calls the restore API and uploads through the client of that API.
        return RestoreRepository(dao, HandlerApiWithImageRepo(database.httpClient))
    }
}
