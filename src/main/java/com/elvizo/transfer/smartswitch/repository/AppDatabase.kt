/*
 * Gives the process a Room database named smart_switch_transfer, built on the first getInstance
 * call under a lock on the companion and reused afterwards.
 */
package com.elvizo.transfer.smartswitch.repository

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.sync.CaptureNode

abstract class AppDatabase : RoomDatabase() {
    abstract fun getTransferDao(): CaptureNode

    companion object {
        /**
         * Volatile makes a write from one thread visible to the unlocked read at the start of
         * getInstance.
         */
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            return instance ?: synchronized(this) {
                // Uses the application context so no Activity is retained, and drops and recreates
                // tables when a schema change has no migration.
                val database = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "smart_switch_transfer"
                ).fallbackToDestructiveMigration().build()
                instance = database
                database
            }
        }
    }
}
