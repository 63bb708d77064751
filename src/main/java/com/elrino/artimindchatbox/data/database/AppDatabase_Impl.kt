/*
 * Backs AppDatabase with nine Table objects, each holding a name, a column schema, a binder from
 * entity to column values and a reader from cursor to entity. The open helper creates every table
 * on first open and drops and recreates them all on any version change. Each DAO is an anonymous
 * object that adds SQL clauses to Table.list, flow, insert and delete. Writes run in a Room
 * transaction, so the invalidation tracker can re-run the flows watching that table.
 */
package com.elrino.artimindchatbox.data.database

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import data.ChatRepository
import data.ChatSessionDao
import data.ItemWriter
import data.SessionRepository
import data.TagWriter
import entity.InspirationStyleEntity
import fendedex.CategoryEntity
import fendedex.ChatAttachment
import fendedex.ChatDraft
import fendedex.ChatImage
import fendedex.ChatItem
import fendedex.ChatRecord
import fendedex.ChatTag
import fendedex.FendeDexEntity
import kotlinx.coroutines.flow.Flow

/**
 * The implementation of AppDatabase that Room's annotation processor would generate (Room.databaseBuilder looks it
 * up by this name); no processor runs in this build, so its tables and DAOs are written here. Values always go to
 * SQLite as bound parameters; thumbnails maps are kept as JSON text.
 */
@Suppress("ClassName")
class AppDatabase_Impl : AppDatabase() {
    /**
     * With INSERT OR REPLACE, a category with an id already stored replaces the old row.
     */
    private val categories = Table(this, "style_categories", "id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL, description TEXT NOT NULL",
        { listOf(it.id, it.name, it.description) },
        { CategoryEntity(it.text("id"), it.text("name"), it.text("description")) })
    /**
     * The binder sends null for id 0, so SQLite assigns the next id; any other id replaces the row
     * with that id, so id 5 overwrites row 5. The two booleans are stored as 1 or 0 and read back
     * as nonzero.
     */
    private val styles = Table(this, "styles",
        "id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, categoryId TEXT NOT NULL, styleId TEXT NOT NULL, thumbnails TEXT NOT NULL, cmsStyleName TEXT NOT NULL, secretType INTEGER NOT NULL, premiumType INTEGER NOT NULL",
        { listOf(it.id.takeIf { id -> id != 0 }, it.name, it.categoryId, it.styleId, json(it.thumbnails), it.cmsStyleName, it.secretType, it.premiumType) },
        { FendeDexEntity(it.int("id"), it.text("name"), it.text("categoryId"), it.text("styleId"), map(it.text("thumbnails")), it.text("cmsStyleName"), it.int("secretType") != 0, it.int("premiumType") != 0) })
    /**
     * category and positivePrompt are nullable columns, so they are read with textOrNull, and
     * thumbnails are stored as JSON text.
     */
    private val notificationStyles = Table(this, "notification_styles",
        "id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL, category TEXT, thumbnails TEXT NOT NULL, type TEXT NOT NULL, positivePrompt TEXT, isSecretStyle INTEGER NOT NULL, cmsStyleName TEXT NOT NULL",
        { listOf(it.id, it.name, it.category, json(it.thumbnails), it.type, it.positivePrompt, it.isSecretStyle, it.cmsStyleName) },
        { ChatItem(it.text("id"), it.text("name"), it.textOrNull("category"), map(it.text("thumbnails")), it.text("type"), it.textOrNull("positivePrompt"), it.int("isSecretStyle") != 0, it.text("cmsStyleName")) })
    private val fashionCategories = Table(this, "fashion_categories", "id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL, isBanner INTEGER NOT NULL",
        { listOf(it.id, it.name, it.isBanner) },
        { ChatRecord(it.text("id"), it.text("name"), it.int("isBanner") != 0) })
    private val fashionStyles = Table(this, "fashion_styles",
        "id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL, categoryId TEXT NOT NULL, subscriptionType TEXT NOT NULL, thumbnails TEXT NOT NULL, gender TEXT, description TEXT",
        { listOf(it.id, it.name, it.categoryId, it.subscriptionType, json(it.thumbnails), it.gender, it.description) },
        { ChatTag(it.text("id"), it.text("name"), it.text("categoryId"), it.text("subscriptionType"), map(it.text("thumbnails")), it.textOrNull("gender"), it.textOrNull("description")) })
    /**
     * createdAt is read as a long, and getHistory sorts by it, newest first.
     */
    private val promptHistory = Table(this, "prompt_history", "id TEXT NOT NULL PRIMARY KEY, text TEXT NOT NULL, createdAt INTEGER NOT NULL",
        { listOf(it.id, it.text, it.createdAt) },
        { ChatAttachment(it.text("id"), it.text("text"), it.long("createdAt")) })
    /**
     * Rows are keyed by label, so inserting a draft with an existing label replaces that row.
     */
    private val settings = Table(this, "prompt_settings", "label TEXT NOT NULL PRIMARY KEY, enabled INTEGER NOT NULL, text TEXT NOT NULL, value INTEGER NOT NULL",
        { listOf(it.label, it.enabled, it.text, it.value) },
        { ChatDraft(it.text("label"), it.int("enabled") != 0, it.text("text"), it.int("value")) })
    private val inspirationCategories = Table(this, "inspiration_categories", "id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL",
        { listOf(it.id, it.name) },
        { ChatImage(it.text("id"), it.text("name")) })
    private val inspirationStyles = Table(this, "inspiration_styles",
        "id TEXT NOT NULL PRIMARY KEY, categoryId TEXT NOT NULL, name TEXT NOT NULL, textPositive TEXT NOT NULL, thumbnail TEXT NOT NULL",
        { listOf(it.id, it.categoryId, it.name, it.textPositive, it.thumbnail) },
        { InspirationStyleEntity(it.text("id"), it.text("categoryId"), it.text("name"), it.text("textPositive"), it.text("thumbnail")) })

    /**
     * Every table must be in this list to be created, dropped or cleared, and the list must match
     * the names given to createInvalidationTracker.
     */
    private val tables = listOf(categories, styles, notificationStyles, fashionCategories, fashionStyles, promptHistory, settings,
        inspirationCategories, inspirationStyles)

    /**
     * Uses the factory and name from Room's configuration, and the callback carries VERSION so
     * that the helper can compare it with the stored version.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(VERSION) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        // IF NOT EXISTS leaves tables that already exist untouched.
                        tables.forEach { db.execSQL(it.createSql) }
                    }

                    // The builder asks for destructive migration: an older schema is dropped and made again.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                        // Every row in all nine tables is lost on any version change.
                        tables.forEach { db.execSQL("DROP TABLE IF EXISTS `${it.name}`") }
                        onCreate(db)
                    }

                    override fun onOpen(db: SupportSQLiteDatabase) {
                        // Sets up the invalidation tracker on this connection; the flows created
                        // with CoroutinesRoom.createFlow refresh only after this step.
                        internalInitInvalidationTracker(db)
                    }
                }).build()
        )

    // RoomDatabase's constructor calls this before the fields above exist, so the names are listed again here.
    override fun createInvalidationTracker() = InvalidationTracker(this, "style_categories", "styles", "notification_styles",
        "fashion_categories", "fashion_styles", "prompt_history", "prompt_settings", "inspiration_categories", "inspiration_styles")

    /**
     * Each table is cleared in its own transaction, so a failure partway leaves the earlier tables
     * already empty.
     */
    override fun clearAllTables() = tables.forEach { it.delete() }

    private val historyDao = object : ChatSessionDao {
        override fun getAll() = categories.flow("ORDER BY rowid")
        // Runs on Room's query executor through CoroutinesRoom.execute and returns null when no
        // category has the id.
        override suspend fun findById(id: String) = CoroutinesRoom.execute(this@AppDatabase_Impl, false) { categories.list("WHERE id = ?", id).firstOrNull() }
        // The qualified this is needed because the vararg parameter shadows the categories field.
        override fun insert(vararg categories: CategoryEntity) = this@AppDatabase_Impl.categories.insert(categories.asList())
        override fun clear() = categories.delete()
    }

    private val styleDao = object : SessionRepository {
        override fun getAllSessions() = styles.flow("ORDER BY id")
        override fun getSessionsFor(categoryId: String) = styles.flow("WHERE categoryId = ? ORDER BY id", categoryId)
        // The query re-runs whenever the styles table changes, and it emits null while no row has
        // the styleId.
        override fun getSession(styleId: String): Flow<FendeDexEntity?> =
            CoroutinesRoom.createFlow(this@AppDatabase_Impl, false, arrayOf(styles.name)) { firstStyle(styleId) }
        override suspend fun findSession(styleId: String) = CoroutinesRoom.execute(this@AppDatabase_Impl, false) { firstStyle(styleId) }
        // Several rows may share a styleId; the one with the lowest id is returned.
        private fun firstStyle(styleId: String) = styles.list("WHERE styleId = ? ORDER BY id", styleId).firstOrNull()
        // Runs on the caller's thread with one styles query per category. Categories with no
        // styles are left out, and the rest stay in category rowid order; for example, categories
        // A and B with styles only in A give {A=[…]}.
        override fun getSessionsByCategory(): Map<CategoryEntity, List<FendeDexEntity>> =
            categories.list("ORDER BY rowid").associateWith { styles.list("WHERE categoryId = ? ORDER BY id", it.id) }
                .filterValues { it.isNotEmpty() }
        override fun insertSessions(vararg styles: FendeDexEntity) = this@AppDatabase_Impl.styles.insert(styles.asList())
        override fun clearAll() = styles.delete()
    }

    private val promptDao = object : ItemWriter {
        override fun getItems() = notificationStyles.flow("ORDER BY rowid")
        override fun insertItems(items: List<ChatItem>) = notificationStyles.insert(items)
    }

    private val favoriteDao = object : TagWriter {
        override fun insertTags(tags: List<ChatTag>) = fashionStyles.insert(tags)
        override fun insertRecords(records: List<ChatRecord>) = fashionCategories.insert(records)
    }

    private val imageDao = object : ChatRepository {
        override fun getHistory() = promptHistory.flow("ORDER BY createdAt DESC")
        // INSERT OR REPLACE means a prompt whose id is already stored overwrites the old row.
        override fun updateAttachment(prompt: ChatAttachment) = promptHistory.insert(listOf(prompt))
        override fun removeAttachment(prompt: ChatAttachment) = promptHistory.delete("WHERE id = ?", prompt.id)
        override fun deleteById(id: String) = promptHistory.delete("WHERE id = ?", id)
        // No clause is given, so rows come in whatever order SQLite returns.
        override fun getDrafts() = settings.flow()
        override fun insertDrafts(vararg settings: ChatDraft) = this@AppDatabase_Impl.settings.insert(settings.asList())
        override fun observeAttachments() = inspirationCategories.flow("ORDER BY rowid")
        override fun insertImages(vararg categories: ChatImage) = inspirationCategories.insert(categories.asList())
        override fun getByKind(categoryId: String) = inspirationStyles.flow("WHERE categoryId = ? ORDER BY rowid", categoryId)
        override fun insertTemplates(vararg styles: InspirationStyleEntity) = inspirationStyles.insert(styles.asList())
        // Empties inspiration_categories; clearHistory below empties inspiration_styles.
        override fun clearCache() = inspirationCategories.delete()
        override fun clearHistory() = inspirationStyles.delete()
    }

    /**
     * Each getter returns the same DAO instance on every call.
     */
    override fun imageDao(): ChatRepository = imageDao
    override fun promptDao(): ItemWriter = promptDao
    override fun historyDao(): ChatSessionDao = historyDao
    override fun favoriteDao(): TagWriter = favoriteDao
    override fun styleDao(): SessionRepository = styleDao

    private companion object {
        /**
         * Raising this makes onUpgrade drop and recreate every table.
         */
        const val VERSION = 1
        val gson = Gson()
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        fun json(map: Map<String, String>): String = gson.toJson(map)
        /**
         * Returns an empty map when Gson yields null.
         */
        fun map(json: String): Map<String, String> = gson.fromJson(json, mapType) ?: emptyMap()
    }
}

/** One table: its schema, how a row is bound and read, and its statements, each with bound parameters. */
internal class Table<T>(
    private val db: RoomDatabase,
    val name: String,
    columns: String,
    private val bind: (T) -> List<Any?>,
    private val read: (Cursor) -> T,
) {
    /**
     * Table and column names are put into SQL text; only values are bound.
     */
    val createSql = "CREATE TABLE IF NOT EXISTS `$name` ($columns)"
    /**
     * Takes the first word of each definition, so "id TEXT NOT NULL PRIMARY KEY, name TEXT NOT
     * NULL" gives [id, name]; definitions must be split by ", " and must not contain it
     * themselves.
     */
    private val columnNames = columns.split(", ").map { it.substringBefore(' ') }
    /**
     * For [id, name] this yields INSERT OR REPLACE INTO `t` (id, name) VALUES (?, ?), so the
     * binder's list must match the columns in count and order.
     */
    private val insertSql = "INSERT OR REPLACE INTO `$name` (${columnNames.joinToString()}) VALUES (${columnNames.joinToString { "?" }})"

    /**
     * The clause is appended as raw SQL after SELECT *, and its ? marks take args. The cursor is
     * read until moveToNext returns false and is then closed by use.
     */
    fun list(clause: String = "", vararg args: Any?): List<T> =
        db.query(SimpleSQLiteQuery("SELECT * FROM `$name` $clause", args)).use { c ->
            generateSequence { if (c.moveToNext()) read(c) else null }.toList()
        }

    /**
     * Re-runs list with the same clause and args each time this table is invalidated.
     */
    fun flow(clause: String = "", vararg args: Any?): Flow<List<T>> =
        CoroutinesRoom.createFlow(db, false, arrayOf(name)) { list(clause, *args) }

    /**
     * All rows go in one transaction, and booleans become 1 or 0 first.
     */
    fun insert(rows: List<T>) = write { sql -> rows.forEach { row -> sql.execSQL(insertSql, bind(row).map(::sqlValue).toTypedArray()) } }

    /**
     * An empty clause deletes every row of the table.
     */
    fun delete(clause: String = "", vararg args: Any?) = write { it.execSQL("DELETE FROM `$name` $clause", args.map(::sqlValue).toTypedArray()) }

    /** Writes in a transaction of the database, so its invalidation tracker tells the observing flows. */
    private fun write(block: (SupportSQLiteDatabase) -> Unit) {
        // The transaction is begun on the RoomDatabase rather than the raw connection, which is
        // what lets Room notify its observers on commit.
        db.beginTransaction()
        try {
            block(db.openHelper.writableDatabase)
            // If the block throws, this step is skipped, so endTransaction rolls the writes back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Booleans are stored as 1 or 0, which matches the readers' != 0 checks; every other value is
     * passed through unchanged.
     */
    private fun sqlValue(value: Any?): Any? = if (value is Boolean) (if (value) 1 else 0) else value
}

/**
 * getColumnIndexOrThrow throws IllegalArgumentException when the result has no column by that
 * name.
 */
internal fun Cursor.text(column: String): String = getString(getColumnIndexOrThrow(column))
/**
 * Checks for SQL NULL before reading, so nullable text columns come back as null.
 */
private fun Cursor.textOrNull(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
internal fun Cursor.int(column: String): Int = getInt(getColumnIndexOrThrow(column))
internal fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))
