package image.loader

import app.restore.network.RestoreRepository
import app.restore.network.RestoreService
import database.AppDatabase
import datasource.RestoreDataSource

/**
 * The database instance is taken once, when this object is first used.
 */
object RepositoryProvider {
    private val database = AppDatabase.getInstance()

    fun createDataSource(): RestoreService {
        val dao = database.restoreDao()
        // Repository and data source share the same dao.
        return RestoreRepository(dao, RestoreDataSource(dao))
    }
}
