/*
 * Room opens the file through the helper built in createOpenHelper, which creates the single
 * fitting_styles table on first open and, on an upgrade, drops and recreates it empty. The Table
 * instance holds that table's SQL together with its entity-to-values and cursor-to-entity
 * mappings. The four DAO calls run through it, with reads and writes wrapped in
 * CoroutinesRoom.execute. onOpen hands each opened database to Room's invalidation tracker, which
 * watches that one table.
 */
package com.elrino.beauty_full.common.fitting.data.local.database

import androidx.room.CoroutinesRoom
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.ItemRepository
import com.elrino.artimindchatbox.data.database.Table
import com.elrino.artimindchatbox.data.database.long
import com.elrino.artimindchatbox.data.database.text
import style.StyleItemEntity

/**
 * The implementation of FittingStyleDatabase that Room's annotation processor would generate (Room.databaseBuilder
 * looks it up by this name), written as AppDatabase_Impl is: the fitting styles' table and its DAO.
 */
@Suppress("ClassName")
class FittingStyleDatabase_Impl : FittingStyleDatabase() {
    /**
     * When writing, an id of 0 becomes null, which an INTEGER PRIMARY KEY column answers by
     * letting SQLite choose the id; a nonzero id is stored as given.
     */
    private val styles = Table(this, "fitting_styles",
        "id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, thumbnailUrl TEXT NOT NULL, categoryId TEXT NOT NULL, categoryName TEXT NOT NULL, clothType TEXT NOT NULL",
        { listOf(it.id.takeIf { id -> id != 0L }, it.name, it.thumbnailUrl, it.categoryId, it.categoryName, it.clothType) },
        { StyleItemEntity(it.long("id"), it.text("name"), it.text("thumbnailUrl"), it.text("categoryId"), it.text("categoryName"), it.text("clothType")) })

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL(styles.createSql)

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                        // Upgrading keeps no stored style: there is no migration, only a drop
                        // followed by a fresh create.
                        db.execSQL("DROP TABLE IF EXISTS `${styles.name}`")
                        onCreate(db)
                    }

                    override fun onOpen(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
                }).build()
        )

    /**
     * Only fitting_styles is tracked, the one table that the DAO reads and writes.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, "fitting_styles")

    override fun clearAllTables() = styles.delete()

    private val dao = object : ItemRepository {
        override fun observeAll() = styles.flow("ORDER BY id")
        // The boolean is CoroutinesRoom's transaction flag: reads pass false, and writes pass true
        // so that a batch is applied all or none.
        override suspend fun getAll() = CoroutinesRoom.execute(this@FittingStyleDatabase_Impl, false) { styles.list("ORDER BY id") }
        override suspend fun insertAll(items: List<StyleItemEntity>) =
            CoroutinesRoom.execute(this@FittingStyleDatabase_Impl, true) { styles.insert(items) }
        // This issues one DELETE per id, all inside one transaction; an empty list deletes
        // nothing.
        override suspend fun deleteByIds(ids: List<Long>) =
            CoroutinesRoom.execute(this@FittingStyleDatabase_Impl, true) { ids.forEach { styles.delete("WHERE id = ?", it) } }
    }

    /**
     * Every call returns the same DAO object.
     */
    override fun fittingStyleDao(): ItemRepository = dao
}
