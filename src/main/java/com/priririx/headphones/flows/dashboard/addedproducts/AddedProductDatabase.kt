/*
 * Room database for added products, exposing their DAO and a migration from schema version 1 to 2
 * that adds a nullable serialNumber text column to the AddedProduct table.
 */
package com.priririx.headphones.flows.dashboard.addedproducts

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import addedproducts.AddedProductStore

abstract class AddedProductDatabase : RoomDatabase() {

    abstract fun addedProductDao(): AddedProductStore

    companion object {
        /**
         * Exposes the migration to Java callers as a plain static field.
         */
        @JvmField
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // No default is given, so existing rows read serialNumber as NULL after upgrading.
                database.execSQL(
                    "ALTER TABLE AddedProduct ADD COLUMN serialNumber TEXT"
                )
            }
        }
    }
}
