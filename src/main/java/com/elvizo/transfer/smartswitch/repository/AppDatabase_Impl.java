/*
 * Supplies Room with the open helper, the invalidation tracker and the DAO for a database with one
 * table. createOpenHelper creates the table and Room's master table on first creation, and on open
 * hands the database to the base class. clearAllTables empties the table in a transaction and then
 * compacts the file. getTransferDao builds the DAO lazily, once per database object.
 */
package com.elvizo.transfer.smartswitch.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.sync.CaptureNode;

import java.util.HashMap;

/**
 * Room's generated part of AppDatabase, written by hand: one table, transfer_table, version 1.
 * Room.databaseBuilder finds it by the name AppDatabase_Impl.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile CaptureNode transferDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version that RoomOpenHelper compares with the version stored in the
        // database file.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // id is an AUTOINCREMENT primary key, so SQLite does not reuse ids of deleted
                // rows; the other three columns are nullable text.
                db.execSQL("CREATE TABLE IF NOT EXISTS `transfer_table` (`date` TEXT, `transferModel` TEXT, `transferReceive` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash that RoomOpenHelper reads back on open; it must
                // equal the hash given to the constructor below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d1c4a6e1b2f3a7c9e8d0b4f6a2c1e3d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Called by Room when it drops the schema.
                db.execSQL("DROP TABLE IF EXISTS `transfer_table`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Set before the tracker is initialised, since the tracker works through this
                // database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "5d1c4a6e1b2f3a7c9e8d0b4f6a2c1e3d", "5d1c4a6e1b2f3a7c9e8d0b4f6a2c1e3d");
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openHelper).build();
        // The configured factory opens the file named in config, with RoomOpenHelper as its
        // callback.
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks only transfer_table; the two empty maps mean no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "transfer_table");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `transfer_table`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Runs in finally, so the checkpoint happens even if the delete fails; VACUUM is
            // skipped while an outer transaction is open, because SQLite refuses it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CaptureNode getTransferDao() {
        // Double-checked locking: the volatile field lets the fast path skip the lock once the DAO
        // exists, and the re-check under the lock keeps two threads from building two DAOs.
        if (transferDao != null) {
            return transferDao;
        }
        synchronized (this) {
            if (transferDao == null) {
                transferDao = new CaptureNode(this);
            }
            return transferDao;
        }
    }
}
