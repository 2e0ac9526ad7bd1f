/*
 * Maps AddedProduct objects to rows of the AddedProduct table through Room and back again. The
 * constructor builds three statement adapters, for insert, update and delete. Each adapter uses
 * the shared converter to turn the identifier into a string with toJson and each date into a Long
 * with dateToMillis. The query methods run that conversion in reverse with fromJson and toDate,
 * reading each cursor column by name. Writes run inside a transaction on the shared RoomDatabase.
 * observeAll hands its query to Room's invalidation tracker, so the list is recomputed whenever
 * the table changes.
 */
package addedproducts;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.device.DeviceIdentifier;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class AddedProductDaoImpl implements AddedProductStore {
    public final EntityDeletionOrUpdateAdapter<AddedProduct> __deletionAdapterOfAddedProduct;
    public final EntityInsertionAdapter<AddedProduct> __insertionAdapterOfAddedProduct;
    public final EntityDeletionOrUpdateAdapter<AddedProduct> __updateAdapterOfAddedProduct;
    /**
     * Database that every method reads and writes through; all three adapters are bound to it in
     * the constructor, so their statements run on it too.
     */
    public final RoomDatabase __db;
    /**
     * One converter serves every adapter and query, so rows are matched by the string toJson
     * produces; a lookup, update or delete finds a row only when toJson returns the exact text
     * that row was stored with.
     */
    public final AddedProductConverter __addedProductConverter = new AddedProductConverter();

    public AddedProductDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds the eight columns in the order its INSERT lists them, as placeholders 1 to 8; null
        // strings and null converted dates become SQL NULL, while identifier and
        // expectedNumberOfModules are bound as values every time.
        this.__insertionAdapterOfAddedProduct = new EntityInsertionAdapter<AddedProduct>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, AddedProduct value) {
                if (value.name == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.name);
                }
                if (value.model == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.model);
                }
                if (value.cmf == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.cmf);
                }
                String _tmp = AddedProductDaoImpl.this.__addedProductConverter.toJson(value.identifier);
                // identifier is the table's primary key and is declared NOT NULL, so this string
                // decides which existing row an insert replaces.
                stmt.bindString(4, _tmp);
                // The table declares dateAdded NOT NULL, so a null Long bound here is rejected by
                // that constraint and the insert throws.
                Long _tmp_1 = AddedProductDaoImpl.this.__addedProductConverter.dateToMillis(value.dateAdded);
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }
                Long _tmp_2 = AddedProductDaoImpl.this.__addedProductConverter.dateToMillis(value.dateLastConnected);
                if (_tmp_2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_2);
                }
                // The int is widened because the statement binds integers only through bindLong.
                stmt.bindLong(7, (long)value.expectedNumberOfModules);
                if (value.serialNumber == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.serialNumber);
                }
            }

            @Override
            protected String createQuery() {
                // OR REPLACE turns insert into an upsert. For example, inserting the same
                // identifier twice leaves one row, holding the second call's name, dates and
                // module count.
                return "INSERT OR REPLACE INTO `AddedProduct` (`name`,`model`,`cmf`,`identifier`,`dateAdded`,`dateLastConnected`,`expectedNumberOfModules`,`serialNumber`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        // Only the identifier is bound, so every other field of the passed product is ignored; an
        // identifier that matches no row deletes nothing.
        this.__deletionAdapterOfAddedProduct = new EntityDeletionOrUpdateAdapter<AddedProduct>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, AddedProduct value) {
                String _tmp = AddedProductDaoImpl.this.__addedProductConverter.toJson(value.identifier);
                stmt.bindString(1, _tmp);
            }

            @Override
            protected String createQuery() {
                return "DELETE FROM `AddedProduct` WHERE `identifier` = ?";
            }
        };
        // Binds the eight SET values in the same order as the insert adapter, then binds the
        // identifier a second time as placeholder 9 for the WHERE clause.
        this.__updateAdapterOfAddedProduct = new EntityDeletionOrUpdateAdapter<AddedProduct>(__db) {
            @Override
            protected void bind(SupportSQLiteStatement stmt, AddedProduct value) {
                if (value.name == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.name);
                }
                if (value.model == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.model);
                }
                if (value.cmf == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.cmf);
                }
                String _tmp = AddedProductDaoImpl.this.__addedProductConverter.toJson(value.identifier);
                stmt.bindString(4, _tmp);
                Long _tmp_1 = AddedProductDaoImpl.this.__addedProductConverter.dateToMillis(value.dateAdded);
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }
                Long _tmp_2 = AddedProductDaoImpl.this.__addedProductConverter.dateToMillis(value.dateLastConnected);
                if (_tmp_2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_2);
                }
                stmt.bindLong(7, (long)value.expectedNumberOfModules);
                if (value.serialNumber == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.serialNumber);
                }
                // Placeholder 9 selects the row to change. It comes from the same identifier as
                // placeholder 4, so an update never moves a row to a different key, and a product
                // with no stored row changes nothing.
                String _tmp_3 = AddedProductDaoImpl.this.__addedProductConverter.toJson(value.identifier);
                stmt.bindString(9, _tmp_3);
            }

            @Override
            protected String createQuery() {
                // OR ABORT undoes just this statement on a constraint failure and throws, which
                // skips setTransactionSuccessful in update, so the transaction rolls back.
                return "UPDATE OR ABORT `AddedProduct` SET `name` = ?,`model` = ?,`cmf` = ?,`identifier` = ?,`dateAdded` = ?,`dateLastConnected` = ?,`expectedNumberOfModules` = ?,`serialNumber` = ? WHERE `identifier` = ?";
            }
        };
    }

    /**
     * Returns the single row whose stored identifier text equals toJson(filterIdentifier), or null
     * when there is none; identifier is the primary key, so at most one row can match.
     */
    @Override
    public AddedProduct findByIdentifier(DeviceIdentifier filterIdentifier) {
        int _tmpExpectedNumberOfModules;
        String _tmpSerialNumber;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from AddedProduct WHERE identifier==?", 1);
        _statement.bindString(1, this.__addedProductConverter.toJson(filterIdentifier));
        // Room throws here if this blocking call is made from a coroutine context inherited from a
        // suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        AddedProduct _result = null;
        // Runs the query directly, with no cursor copy and no cancellation signal; the finally
        // block below closes the cursor.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name, so the column order of SELECT * does not
            // matter, and a missing column throws before any row is read.
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            int _cursorIndexOfCmf = CursorUtil.getColumnIndexOrThrow(_cursor, "cmf");
            int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
            int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
            int _cursorIndexOfDateLastConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastConnected");
            int _cursorIndexOfExpectedNumberOfModules = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedNumberOfModules");
            int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            // Only the first row is read; with no match, _result stays null and null is returned.
            if (_cursor.moveToFirst()) {
                String _tmpName = _cursor.getString(_cursorIndexOfName);
                String _tmpModel = _cursor.getString(_cursorIndexOfModel);
                String _tmpCmf = _cursor.getString(_cursorIndexOfCmf);
                String _tmp = _cursor.getString(_cursorIndexOfIdentifier);
                DeviceIdentifier _tmpIdentifier2 = this.__addedProductConverter.fromJson(_tmp);
                // isNull is checked first because getLong cannot report SQL NULL; the converter
                // receives a null Long instead.
                Long _tmp_1 = _cursor.isNull(_cursorIndexOfDateAdded) ? null : _cursor.getLong(_cursorIndexOfDateAdded);
                Date _tmpDateAdded = this.__addedProductConverter.toDate(_tmp_1);
                Long _tmp_2 = _cursor.isNull(_cursorIndexOfDateLastConnected) ? null : _cursor.getLong(_cursorIndexOfDateLastConnected);
                Date _tmpDateLastConnected = this.__addedProductConverter.toDate(_tmp_2);
                _tmpExpectedNumberOfModules = _cursor.getInt(_cursorIndexOfExpectedNumberOfModules);
                _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                _result = new AddedProduct(_tmpName, _tmpModel, _tmpCmf, _tmpIdentifier2, _tmpDateAdded, _tmpDateLastConnected, _tmpExpectedNumberOfModules, _tmpSerialNumber);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every row, with no ORDER BY, so the list follows whatever order SQLite returns.
     */
    @Override
    public List<AddedProduct> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from AddedProduct", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            int _cursorIndexOfCmf = CursorUtil.getColumnIndexOrThrow(_cursor, "cmf");
            int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
            int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
            int _cursorIndexOfDateLastConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastConnected");
            int _cursorIndexOfExpectedNumberOfModules = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedNumberOfModules");
            int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            // Presized to the row count; an empty table yields an empty list, never null.
            List<AddedProduct> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpName = _cursor.getString(_cursorIndexOfName);
                String _tmpModel = _cursor.getString(_cursorIndexOfModel);
                String _tmpCmf = _cursor.getString(_cursorIndexOfCmf);
                String _tmp = _cursor.getString(_cursorIndexOfIdentifier);
                DeviceIdentifier _tmpIdentifier2 = this.__addedProductConverter.fromJson(_tmp);
                Long _tmp_1 = _cursor.isNull(_cursorIndexOfDateAdded) ? null : _cursor.getLong(_cursorIndexOfDateAdded);
                Date _tmpDateAdded = this.__addedProductConverter.toDate(_tmp_1);
                Long _tmp_2 = _cursor.isNull(_cursorIndexOfDateLastConnected) ? null : _cursor.getLong(_cursorIndexOfDateLastConnected);
                Date _tmpDateLastConnected = this.__addedProductConverter.toDate(_tmp_2);
                int _tmpExpectedNumberOfModules = _cursor.getInt(_cursorIndexOfExpectedNumberOfModules);
                String _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                _result.add(new AddedProduct(_tmpName, _tmpModel, _tmpCmf, _tmpIdentifier2, _tmpDateAdded, _tmpDateLastConnected, _tmpExpectedNumberOfModules, _tmpSerialNumber));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Unlike getAll, the query runs later on Room's executor: first when the LiveData becomes
     * active, then again after each invalidation of AddedProduct, each run producing a new list.
     */
    @Override
    public LiveData<List<AddedProduct>> observeAll() {
        // Every run of the compute function reuses this statement, so it is released in finalize
        // rather than after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from AddedProduct", 0);
        Callable<List<AddedProduct>> _computeFunction = new Callable<List<AddedProduct>>() {

            @Override
            public List<AddedProduct> call() {
                Cursor _cursor = DBUtil.query(AddedProductDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    int _cursorIndexOfCmf = CursorUtil.getColumnIndexOrThrow(_cursor, "cmf");
                    int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
                    int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
                    int _cursorIndexOfDateLastConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastConnected");
                    int _cursorIndexOfExpectedNumberOfModules = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedNumberOfModules");
                    int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
                    List<AddedProduct> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpName = _cursor.getString(_cursorIndexOfName);
                        String _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        String _tmpCmf = _cursor.getString(_cursorIndexOfCmf);
                        String _tmp = _cursor.getString(_cursorIndexOfIdentifier);
                        DeviceIdentifier _tmpIdentifier2 = AddedProductDaoImpl.this.__addedProductConverter.fromJson(_tmp);
                        Long _tmp_1 = _cursor.isNull(_cursorIndexOfDateAdded) ? null : _cursor.getLong(_cursorIndexOfDateAdded);
                        Date _tmpDateAdded = AddedProductDaoImpl.this.__addedProductConverter.toDate(_tmp_1);
                        Long _tmp_2 = _cursor.isNull(_cursorIndexOfDateLastConnected) ? null : _cursor.getLong(_cursorIndexOfDateLastConnected);
                        Date _tmpDateLastConnected = AddedProductDaoImpl.this.__addedProductConverter.toDate(_tmp_2);
                        int _tmpExpectedNumberOfModules = _cursor.getInt(_cursorIndexOfExpectedNumberOfModules);
                        String _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                        _result.add(new AddedProduct(_tmpName, _tmpModel, _tmpCmf, _tmpIdentifier2, _tmpDateAdded, _tmpDateLastConnected, _tmpExpectedNumberOfModules, _tmpSerialNumber));
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the statement must stay usable for the
                    // next recomputation.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Runs when the callable is garbage-collected, returning the shared statement to
                // Room's pool.
                _statement.release();
            }
        };
        // Watches the AddedProduct table only; false means the compute function does not run
        // inside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"AddedProduct"}, false, _computeFunction);
    }

    /**
     * Each write opens its own transaction. setTransactionSuccessful is reached only if the
     * adapter did not throw, and endTransaction in the finally then commits, or rolls back on
     * failure.
     */
    @Override
    public void insert(AddedProduct product) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAddedProduct.insert(product);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Uses the same transaction pattern as insert. The affected-row count from handle is
     * discarded, so updating a product that was never inserted does nothing and reports nothing.
     */
    @Override
    public void update(AddedProduct product) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfAddedProduct.handle(product);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes the row keyed by the product's identifier text; deleting a product that is not
     * stored commits with no change.
     */
    @Override
    public void delete(AddedProduct product) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfAddedProduct.handle(product);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
