/*
 * Room database holding the single AddedProduct table. createOpenHelper wires a RoomOpenHelper
 * whose delegate creates, drops and validates that table and reports open events to registered
 * callbacks. createInvalidationTracker watches the same table, so the DAO's LiveData query
 * refreshes when it changes. addedProductDao lazily creates one AddedProductDaoImpl bound to this
 * database, and clearAllTables empties the table and then compacts the file.
 */
package com.priririx.headphones.flows.dashboard.addedproducts;

import android.content.Context;

import addedproducts.AddedProductDaoImpl;
import addedproducts.AddedProductStore;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class AddedProductDatabase_Impl extends AddedProductDatabase {
    /**
     * Volatile so the double-checked locking in addedProductDao publishes a fully built DAO to
     * other threads.
     */
    public volatile AddedProductStore _addedProductDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        // Only AddedProduct is tracked, with no shadow tables or views; this name must match the
        // one observeAll passes to createLiveData.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AddedProduct");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 given to the delegate is the schema version, which Room compares with the stored
        // database to decide whether migrations are needed.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // identifier is the primary key, and dateAdded and expectedNumberOfModules are NOT
                // NULL; the DAO's binders write the columns in this same order.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AddedProduct` (`name` TEXT, `model` TEXT, `cmf` TEXT, `identifier` TEXT NOT NULL, `dateAdded` INTEGER NOT NULL, `dateLastConnected` INTEGER, `expectedNumberOfModules` INTEGER NOT NULL, `serialNumber` TEXT, PRIMARY KEY(`identifier`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // RoomOpenHelper checks this stored identity hash on later opens, and it must
                // equal the identity hash passed to RoomOpenHelper at the end of this block or
                // opening fails.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '810941a910712c39fbd2decef6c18d94')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `AddedProduct`");
                if (AddedProductDatabase_Impl.this.mCallbacks != null) {
                    int _size = AddedProductDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // the callbacks have nothing to do here, they are only checked for null
                        Objects.requireNonNull(AddedProductDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AddedProductDatabase_Impl.this.mCallbacks != null) {
                    int _size = AddedProductDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(AddedProductDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database reference is set before the invalidation tracker is initialised on
                // it, and both happen before user callbacks run.
                AddedProductDatabase_Impl.this.mDatabase = _db;
                AddedProductDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AddedProductDatabase_Impl.this.mCallbacks != null) {
                    int _size = AddedProductDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AddedProductDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before any migration runs; onPostMigrate has nothing
                // to restore.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape of the table to compare with what TableInfo.read finds
                // on disk. Each Column gives name, type, NOT NULL flag, primary-key position,
                // default value and origin.
                final HashMap<String, TableInfo.Column> _columnsAddedProduct = new HashMap<>(8);
                _columnsAddedProduct.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsAddedProduct.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, 1));
                _columnsAddedProduct.put("cmf", new TableInfo.Column("cmf", "TEXT", false, 0, null, 1));
                // identifier alone has primary-key position 1, matching PRIMARY KEY(identifier) in
                // createAllTables.
                _columnsAddedProduct.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, 1));
                _columnsAddedProduct.put("dateAdded", new TableInfo.Column("dateAdded", "INTEGER", true, 0, null, 1));
                _columnsAddedProduct.put("dateLastConnected", new TableInfo.Column("dateLastConnected", "INTEGER", false, 0, null, 1));
                _columnsAddedProduct.put("expectedNumberOfModules", new TableInfo.Column("expectedNumberOfModules", "INTEGER", true, 0, null, 1));
                _columnsAddedProduct.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAddedProduct = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesAddedProduct = new HashSet<>(0);
                final TableInfo _infoAddedProduct = new TableInfo("AddedProduct", _columnsAddedProduct, _foreignKeysAddedProduct, _indicesAddedProduct);
                final TableInfo _existingAddedProduct = TableInfo.read(_db, "AddedProduct");
                // Any difference makes the result invalid. For example, a dateLastConnected column
                // found NOT NULL on disk, while false is expected here, fails the check, and the
                // message lists the expected table against the one found.
                if (!_infoAddedProduct.equals(_existingAddedProduct)) {
                    return new RoomOpenHelper.ValidationResult(false, "AddedProduct(com.priririx.headphones.flows.dashboard.addedproducts.AddedProduct).\n"
                            + " Expected:\n" + _infoAddedProduct + "\n"
                            + " Found:\n" + _existingAddedProduct);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "810941a910712c39fbd2decef6c18d94", "5da901295bf47140b531ff254ebea2d1");
        Context _context = configuration.context;
        String _name = configuration.name;
        // A context is required to build the SQLite configuration; a null one is rejected here
        // before anything is opened.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured name and the callback above go into the helper configuration, and the
        // configured factory decides which SQLite helper implementation is created.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, since the delete and vacuum below run synchronously.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete runs inside a transaction, so the table is either emptied fully or left
            // as it was.
            _db.execSQL("DELETE FROM `AddedProduct`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction ends, a full WAL checkpoint writes the deletions into the main
            // file; the cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the vacuum is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AddedProductStore addedProductDao() {
        // Fast path without locking once the DAO exists; the re-check inside synchronized ensures
        // only one AddedProductDaoImpl is created per database instance.
        if (_addedProductDao != null) {
            return _addedProductDao;
        } else {
            synchronized(this) {
                if(_addedProductDao == null) {
                    _addedProductDao = new AddedProductDaoImpl(this);
                }
                return _addedProductDao;
            }
        }
    }
}
