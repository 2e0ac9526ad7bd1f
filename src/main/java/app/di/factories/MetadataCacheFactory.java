package app.di.factories;

import android.content.Context;

import app.core.viewmodel.Preferences;
import app.metadata.MetadataFile;
import app.metadata.MetadataUpdater;

import com.priririx.sdk.ApiConfiguration;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Provider;

/**
 * The firmware metadata updater: the metadata tree fetched from the cloud's /metadata (the host the cloud SDK calls)
 * and cached in the app's files; until the first fetch it holds no package.
 */
public final class MetadataCacheFactory implements Provider<MetadataUpdater> {
    public final Provider<Context> contextProvider;
    public final Provider<Preferences> preferencesProvider;

    public MetadataCacheFactory(Provider<Context> contextProvider, Provider<Preferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public MetadataUpdater get() {
        String host = new ApiConfiguration().getOverrideApiHost();
        URL url;
        try {
            url = new URL("https://" + (host != null ? host : "api.audio-vendor.example") + "/metadata");
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
        MetadataFile bundled = MetadataFile.read(new ByteArrayInputStream("{\"packages\":[]}".getBytes()));
        return new MetadataUpdater(url, bundled, this.contextProvider.get().getFilesDir().getPath());
    }
}
