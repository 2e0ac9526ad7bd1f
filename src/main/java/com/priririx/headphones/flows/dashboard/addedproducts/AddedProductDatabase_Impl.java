package com.priririx.headphones.flows.dashboard.addedproducts;

import android.content.Context;

import addedproducts.AddedProductDaoImpl;
import addedproducts.AddedProductStore;

import i0.w.i;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class AddedProductDatabase_Impl extends AddedProductDatabase {
    public volatile AddedProductStore _addedProductDao;

    @Override
    public i0.w.g_2 e() {
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new i0.w.g_2(this, _shadowTablesMap, _viewTables, "AddedProduct");
    }

    @Override
    public i0.y.a.c f(i0.w.a configuration) {
        i0.w.i _openCallback = new i(configuration, new i.a(2) {
            @Override
            public void a(i0.y.a.b _db) {
                ((i0.y.a.f.a)_db).f.execSQL("CREATE TABLE IF NOT EXISTS `AddedProduct` (`name` TEXT, `model` TEXT, `cmf` TEXT, `identifier` TEXT NOT NULL, `dateAdded` INTEGER NOT NULL, `dateLastConnected` INTEGER, `expectedNumberOfModules` INTEGER NOT NULL, `serialNumber` TEXT, PRIMARY KEY(`identifier`))");
                ((i0.y.a.f.a)_db).f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((i0.y.a.f.a)_db).f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '810941a910712c39fbd2decef6c18d94')");
            }

            @Override
            public void b(i0.y.a.b _db) {
                ((i0.y.a.f.a)_db).f.execSQL("DROP TABLE IF EXISTS `AddedProduct`");
                if (AddedProductDatabase_Impl.this.h_3 != null) {
                    int _size = AddedProductDatabase_Impl.this.h_3.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // the callbacks have nothing to do here, they are only checked for null
                        Objects.requireNonNull(AddedProductDatabase_Impl.this.h_3.get(_i));
                    }
                }
            }

            @Override
            public void c(i0.y.a.b _db) {
                if (AddedProductDatabase_Impl.this.h_3 != null) {
                    int _size = AddedProductDatabase_Impl.this.h_3.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(AddedProductDatabase_Impl.this.h_3.get(_i));
                    }
                }
            }

            @Override
            public void d(i0.y.a.b _db) {
                AddedProductDatabase_Impl.this.a_4 = _db;
                AddedProductDatabase_Impl.this.i(_db);
                if (AddedProductDatabase_Impl.this.h_3 != null) {
                    int _size = AddedProductDatabase_Impl.this.h_3.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AddedProductDatabase_Impl.this.h_3.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(i0.y.a.b _db) {
            }

            @Override
            public void f(i0.y.a.b _db) {
                i0.w.p.b.a(_db);
            }

            @Override
            public i.b g(i0.y.a.b _db) {
                final HashMap<String, i0.w.p.c.a> _columnsAddedProduct = new HashMap<>(8);
                _columnsAddedProduct.put("name", new i0.w.p.c.a("name", "TEXT", false, 0, null, 1));
                _columnsAddedProduct.put("model", new i0.w.p.c.a("model", "TEXT", false, 0, null, 1));
                _columnsAddedProduct.put("cmf", new i0.w.p.c.a("cmf", "TEXT", false, 0, null, 1));
                _columnsAddedProduct.put("identifier", new i0.w.p.c.a("identifier", "TEXT", true, 1, null, 1));
                _columnsAddedProduct.put("dateAdded", new i0.w.p.c.a("dateAdded", "INTEGER", true, 0, null, 1));
                _columnsAddedProduct.put("dateLastConnected", new i0.w.p.c.a("dateLastConnected", "INTEGER", false, 0, null, 1));
                _columnsAddedProduct.put("expectedNumberOfModules", new i0.w.p.c.a("expectedNumberOfModules", "INTEGER", true, 0, null, 1));
                _columnsAddedProduct.put("serialNumber", new i0.w.p.c.a("serialNumber", "TEXT", false, 0, null, 1));
                final HashSet<i0.w.p.c.b> _foreignKeysAddedProduct = new HashSet<>(0);
                final HashSet<i0.w.p.c.d> _indicesAddedProduct = new HashSet<>(0);
                final i0.w.p.c _infoAddedProduct = new i0.w.p.c("AddedProduct", _columnsAddedProduct, _foreignKeysAddedProduct, _indicesAddedProduct);
                final i0.w.p.c _existingAddedProduct = i0.w.p.c.a(_db, "AddedProduct");
                if (!_infoAddedProduct.equals(_existingAddedProduct)) {
                    return new i.b(false, "AddedProduct(com.priririx.headphones.flows.dashboard.addedproducts.AddedProduct).\n"
                            + " Expected:\n" + _infoAddedProduct + "\n"
                            + " Found:\n" + _existingAddedProduct);
                }
                return new i.b(true, null);
            }
        }, "810941a910712c39fbd2decef6c18d94", "5da901295bf47140b531ff254ebea2d1");
        Context _context = configuration.b;
        String _name = configuration.c;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final i0.y.a.c.b _sqliteConfig = new i0.y.a.c.b(_context, _name, _openCallback, false);
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public AddedProductStore addedProductDao() {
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
