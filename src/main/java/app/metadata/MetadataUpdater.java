/*
 * Downloads a newer metadata document over HTTP, swaps it in as the CacheLoader's cache file,
 * rebuilds the package tree and reports the outcome to registered UpdateListeners. The constructor
 * loads the cache, with the bundled fallback, and builds the tree once. fetch sends the current
 * checksum, writes a 200 body to a .tmp file, checks it parses, renames it over cache.json and
 * reloads. Every failure is recorded in one Error value that selects the listener callback.
 */
package app.metadata;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Retrieves an updated metadata descriptor from a server, if available, and caches it.
 */
public class MetadataUpdater implements CacheLoader.Listener {

    public URL metadataUrl;

    /**
     * Its listener is this object; fetch notifies UpdateListeners only while cache.listener is
     * non-null.
     */
    public CacheLoader cache;

    /**
     * The callbacks loop over a copy, so a listener may remove itself or others while being
     * notified.
     */
    public List<UpdateListener> listeners;

    /**
     * Synthetic root whose children are the top-level packages; its own metadata and file ranges
     * are empty maps.
     */
    public PackageNode rootPackage;

    public MetadataUpdater(URL metadataUrl, MetadataFile bundledMetadata, String cacheFolder) {
        final CacheLoader cache = new CacheLoader(bundledMetadata, cacheFolder);

        this.metadataUrl = metadataUrl;
        this.cache = cache;
        // Setting this is what allows fetch to notify listeners at the end.
        this.cache.listener = this;
        this.listeners = new ArrayList<>();
        this.rootPackage = new PackageNode("ROOT PACKAGE", null, null);

        // Builds the tree from cached or bundled data before any fetch runs.
        refreshTree();
    }

    public void fetch(String name) {
        // Kept to decide afterwards whether listeners are told the data changed.
        final MetadataFile previousMetadata = cache.metadata;
        HttpURLConnection httpConn = null;
        Error err = null;

        // Fetch http request
        try {
            httpConn = (HttpURLConnection) metadataUrl.openConnection();

            // Send the checksum of the loaded metadata, if any
            if (cache.metadata != null) {
                httpConn.setRequestProperty("Metadata-Checksum", cache.metadata.checksum);
            }

            // A null name leaves the connection's default User-Agent.
            if (name != null)
                httpConn.setRequestProperty("User-Agent", name);

            // Below code will read the input stream data and will write on the cache file
            try (InputStream stream = httpConn.getInputStream();
                 BufferedInputStream input = new BufferedInputStream(stream)) {
                // getInputStream is called before the status is read; statuses of 400 and above
                // make it throw IOException, which the outer catch reports, so the default branch
                // sees other codes.
                final int responseCode = httpConn.getResponseCode();
                switch (responseCode) {
                    case HttpURLConnection.HTTP_OK:
                        byte data[] = new byte[1024];
                        int count;

                        // Downloading next to cache.json means a partial or invalid body never
                        // replaces the current cache.
                        final File tmpFile = new File(cache.cacheFile + ".tmp");
                        try (FileOutputStream out = new FileOutputStream(tmpFile)) {
                            // Copies in 1024-byte chunks until read returns -1 at end of stream.
                            while ((count = input.read(data)) > 0) {
                                out.write(data, 0, count);
                            }
                            // Closed before reopening the file for checking so all bytes are on
                            // disk; the later automatic close does nothing more.
                            out.close();
                            try (FileInputStream check = new FileInputStream(tmpFile)) {
                                // Validation is a full parse; null means the body was empty or not
                                // valid JSON.
                                if (MetadataFile.read(check) == null) {
                                    throw new IOException("the response is not a metadata file");
                                }
                            }
                            // Overwrite the previous cache
                            if (!tmpFile.renameTo(cache.cacheFile)) {
                                throw new IOException("Failed to replace " + cache.cacheFile);
                            }
                            // Reloading replaces cache.metadata with a new object whose checksum
                            // matches the new file.
                            cache.loadCache();
                        } catch (FileNotFoundException e) {
                            // Every failure removes the temp file, leaving cache.json and
                            // cache.metadata as they were.
                            tmpFile.delete();
                            err = new Error("Failed to find output file: " + e.getMessage());

                            cache.log.error("%s: Failed to find output file: %s",
                                    cache.getClass().getSimpleName(), e.getMessage());
                        } catch (IOException e) {
                            tmpFile.delete();
                            err = new Error("Failed on read from metadata and write to cache file: " + e.getMessage());

                            cache.log.error("%s: Failed on read from metadata and write to cache file: %s",
                                    cache.getClass().getSimpleName(), e.getMessage());
                        }
                        break;
                    // With 204 no error is set and cache.metadata is untouched, so listeners get
                    // success with fileSystemChanged false.
                    case HttpURLConnection.HTTP_NO_CONTENT:
                        cache.log.info("%s: Server acknowledged the request, No update available", cache.getClass().getSimpleName());
                        break;
                    default:
                        err = new Error("Failed to fetch cache.json - HTTP Error Code : " + responseCode);

                        cache.log.info("%s: Failed to fetch cache.json, HTTP Error Code: %d",
                                cache.getClass().getSimpleName(), responseCode);
                }
            }
        } catch (IOException | NullPointerException e) {
            // Wraps connection and stream failures; an error set inside the switch is replaced
            // here only if this catch runs.
            err = new Error("Exception occurred reaching remote server:" + e.getMessage());

            cache.log.error("%s: Exception occurred reaching remote server: %s", cache.getClass().getSimpleName(), e.getMessage());
        } finally {
            try {
                if (httpConn != null)
                    httpConn.disconnect();
            } catch (NullPointerException e) {
                cache.log.error("%s: Failed due to null stream object: %s" + CacheLoader.class.getSimpleName(),
                        e.getMessage());
            }
        }

        // Null only if the reload hit an IOException; this overwrites any earlier error and
        // restores the bundled metadata.
        if (cache.metadata == null) {
            err = new Error("Unable to create MetadataFile from server response, update ignored");

            cache.log.error("%s: Unable to create MetadataFile from server response, update ignored",
                    CacheLoader.class.getSimpleName());

            // Assign bundled Metadata file as it is found null
            cache.metadata = cache.bundledMetadata;
        }
        if (cache.listener != null) {
            if (err == null) {
                refreshTree();

                boolean fileSystemChanged = true;

                // MetadataFile does not override equals, so this is an identity test: after a 204
                // the same object gives false, while any successful 200 reload gives true even for
                // identical content.
                if (previousMetadata != null && previousMetadata.equals(cache.metadata))
                    fileSystemChanged = false;

                delegateUpdateSuccess(fileSystemChanged);
            } else {
                delegateUpdateFailed(err);
            }
        }
    }

    /**
     * Rebuilds the package tree from the currently loaded metadata.
     */
    public final void refreshTree() {
        // Clearing first drops nodes from the previous metadata, because addChildren never
        // replaces an existing identifier.
        rootPackage.children.clear();

        if (cache.metadata != null && cache.metadata.packages != null)
            rootPackage.addChildren(cache.metadata.packages);
    }

    private void delegateUpdateSuccess(boolean difference) {
        // Notifies from a snapshot so changes to listeners during a callback cannot disturb the
        // loop.
        List<UpdateListener> copy = new ArrayList<>(listeners);

        for (UpdateListener listener : copy)
            listener.onCacheUpdated(this, difference);
    }

    private void delegateUpdateFailed(Error err) {
        List<UpdateListener> copy = new ArrayList<>(listeners);

        for (UpdateListener listener : copy)
            listener.onUpdateFailed(this, err);
    }

    public interface UpdateListener {
        void onCacheUpdated(MetadataUpdater source, boolean fileSystemChanged);

        void onUpdateFailed(MetadataUpdater source, Error err);
    }
}
