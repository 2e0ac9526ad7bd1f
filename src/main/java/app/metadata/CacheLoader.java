/*
 * Holds the metadata the app works from: at construction it reads cache.json in the given folder
 * and falls back to the bundled MetadataFile when the file is missing, unreadable or not a valid
 * document.
 */
package app.metadata;

import common.logging.Logger;
import common.logging.LoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CacheLoader {

    public final Logger log = LoggerFactory.getLogger(CacheLoader.class);

    public final MetadataFile bundledMetadata;

    public final File cacheFile;

    /**
     * Reassigned by loadCache and by MetadataUpdater.fetch; it can be null briefly after an
     * IOException.
     */
    public MetadataFile metadata;

    /**
     * Set by MetadataUpdater to itself; Listener declares no methods, so the value only acts as a
     * non-null flag checked in fetch.
     */
    public Listener listener;

    public CacheLoader(MetadataFile bundledMetadata, String cacheFolder) {
        this.bundledMetadata = bundledMetadata;
        this.cacheFile = new File(cacheFolder, "cache.json");

        // Needed because loadCache leaves null when read fails or returns null, for example for an
        // empty cache.json.
        loadCache();
        if (metadata == null) {
            metadata = bundledMetadata;
        }
    }

    /**
     * Load the cached cache.json file. If none is found, the metadata bundled with the app
     * is used instead.
     */
    public final void loadCache() {
        try (final FileInputStream fis = new FileInputStream(cacheFile)) {
            // read returns null for empty or unparsable content, so metadata may be null after
            // this line.
            metadata = MetadataFile.read(fis);
        } catch (FileNotFoundException e) {
            metadata = bundledMetadata;

            log.warn("%s: no cache file is found, used the bundled metadata file: %s",
                    CacheLoader.class.getSimpleName(), e.getMessage());
        } catch (IOException e) {
            // Left null so the caller chooses the fallback: the constructor and fetch both then
            // put in the bundled metadata.
            metadata = null;

            log.error("%s: Failed trying to open metadata file: %s",
                    CacheLoader.class.getSimpleName(), e.getMessage());
        }
    }

    public interface Listener {
    }
}
