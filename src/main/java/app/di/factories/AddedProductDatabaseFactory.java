/*
 * Builds the Room database stored under the name "added_products" from the injected context, and
 * registers MIGRATION_1_2 so that Room can upgrade an existing file at the older schema.
 */
package app.di.factories;

import android.content.Context;

import androidx.room.Room;

import com.priririx.headphones.flows.dashboard.addedproducts.AddedProductDatabase;

import javax.inject.Provider;

public final class AddedProductDatabaseFactory implements Provider<AddedProductDatabase> {
    public final Provider<Context> contextProvider;

    public AddedProductDatabaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Every call runs the builder again and returns a new database object, so sharing one instance
     * rests with whatever scoping wraps this provider.
     */
    @Override
    public AddedProductDatabase get() {
        return Room.databaseBuilder(this.contextProvider.get(), AddedProductDatabase.class, "added_products")
                .addMigrations(AddedProductDatabase.MIGRATION_1_2)
                .build();
    }
}
