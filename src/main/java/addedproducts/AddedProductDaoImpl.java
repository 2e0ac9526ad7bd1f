package addedproducts;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.device.DeviceIdentifier;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class AddedProductDaoImpl implements AddedProductStore {
    public final i0.w.b<AddedProduct> __deletionAdapterOfAddedProduct;
    public final i0.w.c<AddedProduct> __insertionAdapterOfAddedProduct;
    public final i0.w.b<AddedProduct> __updateAdapterOfAddedProduct;
    public final i0.w.h __db;
    public final AddedProductConverter __addedProductConverter = new AddedProductConverter();

    public AddedProductDaoImpl(i0.w.h __db) {
        this.__db = __db;
        this.__insertionAdapterOfAddedProduct = new i0.w.c(__db) {
            @Override
            public void d(i0.y.a.f.f stmt, Object o) {
                AddedProduct value = (AddedProduct) o;
                if (value.name == null) {
                    stmt.f.bindNull(1);
                } else {
                    stmt.f.bindString(1, value.name);
                }
                if (value.model == null) {
                    stmt.f.bindNull(2);
                } else {
                    stmt.f.bindString(2, value.model);
                }
                if (value.cmf == null) {
                    stmt.f.bindNull(3);
                } else {
                    stmt.f.bindString(3, value.cmf);
                }
                String _tmp = AddedProductDaoImpl.this.__addedProductConverter.toJson(value.identifier);
                stmt.f.bindString(4, _tmp);
                Long _tmp_1 = AddedProductDaoImpl.this.__addedProductConverter.dateToMillis(value.dateAdded);
                if (_tmp_1 == null) {
                    stmt.f.bindNull(5);
                } else {
                    stmt.f.bindLong(5, _tmp_1);
                }
                Long _tmp_2 = AddedProductDaoImpl.this.__addedProductConverter.dateToMillis(value.dateLastConnected);
                if (_tmp_2 == null) {
                    stmt.f.bindNull(6);
                } else {
                    stmt.f.bindLong(6, _tmp_2);
                }
                stmt.f.bindLong(7, (long)value.expectedNumberOfModules);
                if (value.serialNumber == null) {
                    stmt.f.bindNull(8);
                } else {
                    stmt.f.bindString(8, value.serialNumber);
                }
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `AddedProduct` (`name`,`model`,`cmf`,`identifier`,`dateAdded`,`dateLastConnected`,`expectedNumberOfModules`,`serialNumber`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfAddedProduct = new i0.w.b(__db) {
            @Override
            public void d(i0.y.a.f.f stmt, Object o) {
                AddedProduct value = (AddedProduct) o;
                String _tmp = AddedProductDaoImpl.this.__addedProductConverter.toJson(value.identifier);
                stmt.f.bindString(1, _tmp);
            }

            @Override
            public String b() {
                return "DELETE FROM `AddedProduct` WHERE `identifier` = ?";
            }
        };
        this.__updateAdapterOfAddedProduct = new i0.w.b(__db) {
            @Override
            public void d(i0.y.a.f.f stmt, Object o) {
                AddedProduct value = (AddedProduct) o;
                if (value.name == null) {
                    stmt.f.bindNull(1);
                } else {
                    stmt.f.bindString(1, value.name);
                }
                if (value.model == null) {
                    stmt.f.bindNull(2);
                } else {
                    stmt.f.bindString(2, value.model);
                }
                if (value.cmf == null) {
                    stmt.f.bindNull(3);
                } else {
                    stmt.f.bindString(3, value.cmf);
                }
                String _tmp = AddedProductDaoImpl.this.__addedProductConverter.toJson(value.identifier);
                stmt.f.bindString(4, _tmp);
                Long _tmp_1 = AddedProductDaoImpl.this.__addedProductConverter.dateToMillis(value.dateAdded);
                if (_tmp_1 == null) {
                    stmt.f.bindNull(5);
                } else {
                    stmt.f.bindLong(5, _tmp_1);
                }
                Long _tmp_2 = AddedProductDaoImpl.this.__addedProductConverter.dateToMillis(value.dateLastConnected);
                if (_tmp_2 == null) {
                    stmt.f.bindNull(6);
                } else {
                    stmt.f.bindLong(6, _tmp_2);
                }
                stmt.f.bindLong(7, (long)value.expectedNumberOfModules);
                if (value.serialNumber == null) {
                    stmt.f.bindNull(8);
                } else {
                    stmt.f.bindString(8, value.serialNumber);
                }
                String _tmp_3 = AddedProductDaoImpl.this.__addedProductConverter.toJson(value.identifier);
                stmt.f.bindString(9, _tmp_3);
            }

            @Override
            public String b() {
                return "UPDATE OR ABORT `AddedProduct` SET `name` = ?,`model` = ?,`cmf` = ?,`identifier` = ?,`dateAdded` = ?,`dateLastConnected` = ?,`expectedNumberOfModules` = ?,`serialNumber` = ? WHERE `identifier` = ?";
            }
        };
    }

    @Override
    public AddedProduct findByIdentifier(DeviceIdentifier filterIdentifier) {
        int _tmpExpectedNumberOfModules;
        String _tmpSerialNumber;
        i0.w.j _statement = i0.w.j.d("SELECT * from AddedProduct WHERE identifier==?", 1);
        _statement.m(1, this.__addedProductConverter.toJson(filterIdentifier));
        this.__db.b();
        AddedProduct _result = null;
        Cursor _cursor = i0.w.p.b.b(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfName = i0.b.a.h.h_2.A(_cursor, "name");
            int _cursorIndexOfModel = i0.b.a.h.h_2.A(_cursor, "model");
            int _cursorIndexOfCmf = i0.b.a.h.h_2.A(_cursor, "cmf");
            int _cursorIndexOfIdentifier = i0.b.a.h.h_2.A(_cursor, "identifier");
            int _cursorIndexOfDateAdded = i0.b.a.h.h_2.A(_cursor, "dateAdded");
            int _cursorIndexOfDateLastConnected = i0.b.a.h.h_2.A(_cursor, "dateLastConnected");
            int _cursorIndexOfExpectedNumberOfModules = i0.b.a.h.h_2.A(_cursor, "expectedNumberOfModules");
            int _cursorIndexOfSerialNumber = i0.b.a.h.h_2.A(_cursor, "serialNumber");
            if (_cursor.moveToFirst()) {
                String _tmpName = _cursor.getString(_cursorIndexOfName);
                String _tmpModel = _cursor.getString(_cursorIndexOfModel);
                String _tmpCmf = _cursor.getString(_cursorIndexOfCmf);
                String _tmp = _cursor.getString(_cursorIndexOfIdentifier);
                DeviceIdentifier _tmpIdentifier2 = this.__addedProductConverter.fromJson(_tmp);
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
            _statement.w();
        }
    }

    @Override
    public List<AddedProduct> getAll() {
        i0.w.j _statement = i0.w.j.d("SELECT * from AddedProduct", 0);
        this.__db.b();
        Cursor _cursor = i0.w.p.b.b(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfName = i0.b.a.h.h_2.A(_cursor, "name");
            int _cursorIndexOfModel = i0.b.a.h.h_2.A(_cursor, "model");
            int _cursorIndexOfCmf = i0.b.a.h.h_2.A(_cursor, "cmf");
            int _cursorIndexOfIdentifier = i0.b.a.h.h_2.A(_cursor, "identifier");
            int _cursorIndexOfDateAdded = i0.b.a.h.h_2.A(_cursor, "dateAdded");
            int _cursorIndexOfDateLastConnected = i0.b.a.h.h_2.A(_cursor, "dateLastConnected");
            int _cursorIndexOfExpectedNumberOfModules = i0.b.a.h.h_2.A(_cursor, "expectedNumberOfModules");
            int _cursorIndexOfSerialNumber = i0.b.a.h.h_2.A(_cursor, "serialNumber");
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
            _statement.w();
        }
    }

    @Override
    public LiveData<List<AddedProduct>> observeAll() {
        final i0.w.j _statement = i0.w.j.d("SELECT * from AddedProduct", 0);
        i0.w.g_2 _tracker = this.__db.e;
        String[] _tableNames = {"AddedProduct"};
        Callable<List<AddedProduct>> _computeFunction = new Callable<List<AddedProduct>>() {

            @Override
            public List<AddedProduct> call() {
                Cursor _cursor = i0.w.p.b.b(AddedProductDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfName = i0.b.a.h.h_2.A(_cursor, "name");
                    int _cursorIndexOfModel = i0.b.a.h.h_2.A(_cursor, "model");
                    int _cursorIndexOfCmf = i0.b.a.h.h_2.A(_cursor, "cmf");
                    int _cursorIndexOfIdentifier = i0.b.a.h.h_2.A(_cursor, "identifier");
                    int _cursorIndexOfDateAdded = i0.b.a.h.h_2.A(_cursor, "dateAdded");
                    int _cursorIndexOfDateLastConnected = i0.b.a.h.h_2.A(_cursor, "dateLastConnected");
                    int _cursorIndexOfExpectedNumberOfModules = i0.b.a.h.h_2.A(_cursor, "expectedNumberOfModules");
                    int _cursorIndexOfSerialNumber = i0.b.a.h.h_2.A(_cursor, "serialNumber");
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
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.w();
            }
        };
        i0.w.f _container = _tracker.i;
        String[] _resolvedNames = _tracker.d(_tableNames);
        // every observed table has to be known to the invalidation tracker
        for (String _name : _resolvedNames) {
            if (!_tracker.a_4.containsKey(_name.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException("There is no table with name " + _name);
            }
        }
        Objects.requireNonNull(_container);
        return new i0.w.k<>(_container.b, _container, false, _computeFunction, _resolvedNames);
    }

    @Override
    public void insert(AddedProduct product) {
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfAddedProduct.e(product);
            this.__db.l();
        } finally {
            this.__db.g();
        }
    }

    @Override
    public void update(AddedProduct product) {
        this.__db.b();
        this.__db.c();
        try {
            this.__updateAdapterOfAddedProduct.e(product);
            this.__db.l();
        } finally {
            this.__db.g();
        }
    }

    @Override
    public void delete(AddedProduct product) {
        this.__db.b();
        this.__db.c();
        try {
            this.__deletionAdapterOfAddedProduct.e(product);
            this.__db.l();
        } finally {
            this.__db.g();
        }
    }
}
