/*
 * Supplies the AddedProductStore by getting the database from the injected provider and returning
 * that database's addedProductDao().
 */
package app.di.factories;

import addedproducts.AddedProductStore;

import com.priririx.headphones.flows.dashboard.addedproducts.AddedProductDatabase;

import javax.inject.Provider;

public final class AddedProductDaoFactory implements Provider<AddedProductStore> {
    public final Provider<AddedProductDatabase> databaseProvider;

    public AddedProductDaoFactory(Provider<AddedProductDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * The database provider is called again on every get(), so whether calls share one database
     * depends only on how that provider is scoped.
     */
    @Override
    public AddedProductStore get() {
        return this.databaseProvider.get().addedProductDao();
    }
}
