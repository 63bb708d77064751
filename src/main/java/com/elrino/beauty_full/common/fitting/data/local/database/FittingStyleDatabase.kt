/*
 * Lazily builds one Room database named fitting_style_database from the application context and
 * returns that same instance on every later call.
 */
package com.elrino.beauty_full.common.fitting.data.local.database

import android.content.Context
import app.data.ItemRepository
import androidx.room.RoomDatabase
import androidx.room.Room

abstract class FittingStyleDatabase : RoomDatabase() {
    abstract fun fittingStyleDao(): ItemRepository

    companion object {
        @Volatile
        private var INSTANCE: FittingStyleDatabase? = null

        fun getDatabase(context: Context): FittingStyleDatabase {
            // The volatile read skips the lock once the database exists, and the second check
            // inside synchronized means two racing threads still build only one database.
            return INSTANCE
                ?: synchronized(this) {
                    INSTANCE ?: Room.databaseBuilder(
                        context.applicationContext,
                        FittingStyleDatabase::class.java,
                        "fitting_style_database"
                    ).build().also {
                        INSTANCE = it
                    }
                }
        }
    }
}
