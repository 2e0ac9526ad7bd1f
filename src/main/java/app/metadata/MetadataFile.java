/*
 * Turns a JSON metadata document from a stream into an MD5 checksum of its text plus a list of
 * PackageNode trees. read loads the whole stream as UTF-8, hashes it, and passes the top-level
 * packages array to parsePackages, which recurses into each package's nested packages array.
 * Errors are logged, not thrown: read then yields null, and parsePackages returns the nodes it
 * built before the error.
 */
package app.metadata;

import common.logging.Logger;
import common.logging.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MetadataFile {

    public static Logger log = LoggerFactory.getLogger(MetadataFile.class);

    /**
     * Lowercase hex MD5 of the raw UTF-8 text; MetadataUpdater sends it as the Metadata-Checksum
     * request header.
     */
    public String checksum;

    /**
     * Null when the top-level "packages" key is missing or is not an array.
     */
    public List<PackageNode> packages;

    static public MetadataFile read(InputStream inputStream) {
        MetadataFile openCache = null;

        try {
            String resource = null;
            List<PackageNode> packageList = null;

            // The "\\A" delimiter makes the whole stream one token; an empty stream gives no token
            // and so the empty string.
            java.util.Scanner s = new java.util.Scanner(inputStream, "UTF-8").useDelimiter("\\A");
            resource = s.hasNext() ? s.next() : "";

            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] byteData = md.digest(resource.getBytes("UTF-8"));
            String checksum = md5Hex(byteData);

            // The digest is computed first, but an empty document still returns null, which
            // callers treat as "not a metadata file".
            if (resource.length() == 0)
                return null;

            JSONObject topObj = new JSONObject(resource);
            // opt returns null for a missing key, so the instanceof test below also covers
            // absence.
            Object packages = topObj.opt("packages");

            if (packages instanceof JSONArray) {
                JSONArray packagesArr = (JSONArray) packages;
                packageList = (packagesArr != null) ? parsePackages(packagesArr) : null;
            }
            openCache = new MetadataFile();
            openCache.checksum = checksum;
            openCache.packages = packageList;

        } catch (NoSuchAlgorithmException | IOException | JSONException e) {
            log.error("%s: Failed during reading the file into a string: %s",
                    MetadataFile.class.getSimpleName(), e.getMessage());
        }

        return openCache;
    }

    public static String md5Hex(byte[] md) {
        BigInteger number = new BigInteger(1, md);
        // BigInteger with signum 1 treats the bytes as unsigned, and the width is two hex digits
        // per byte; for the 16-byte MD5 the format is "%032x", so a digest whose first byte is
        // 0x0A keeps its leading "0a".
        return String.format("%0" + (md.length << 1) + "x", number);
    }

    /**
     * Each entry must have an "identifier" string and a "metadata" object; a JSONException stops
     * the whole loop, so later entries are dropped and earlier ones are returned.
     */
    public static List<PackageNode> parsePackages(JSONArray array) {
        ArrayList<PackageNode> newNodes = new ArrayList<>();

        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject packageObj =  array.getJSONObject(i);
                String identifier = packageObj.getString( "identifier");

                JSONObject metadataObj = packageObj.getJSONObject("metadata");
                Map<String, String> metadata = new HashMap<>();
                Map<String, ByteRange[]> fileRanges = new HashMap<>();

                for (Iterator<String> keys = metadataObj.keys(); keys.hasNext(); ) {
                    String key = keys.next();

                    Object vObj = metadataObj.get(key);

                    // Array values become byte ranges and string values become metadata; numbers,
                    // booleans and objects are logged and dropped.
                    if (vObj instanceof JSONArray) {
                        JSONArray rangesArr = (JSONArray) vObj;
                        ByteRange[] ranges = new ByteRange[rangesArr.length()];

                        for (int j = 0; j < rangesArr.length(); j++) {
                            int from, to;
                            JSONObject rangeObj = rangesArr.getJSONObject(j);
                            from = rangeObj.getInt("from");
                            to = rangeObj.getInt("to");

                            ranges[j] = new ByteRange(from, to);
                            // The same array is stored again on each pass, so an empty range array
                            // never reaches put and its key is absent from fileRanges.
                            fileRanges.put(key, ranges);
                        }
                    } else if (vObj instanceof String) {
                        metadata.put(key, (String) vObj);
                    } else {
                        log.warn("%s: Unknown metadata value type detected: %s%n",
                                MetadataFile.class.getSimpleName(), vObj);
                    }
                }

                PackageNode newNode = new PackageNode(identifier, metadata, fileRanges);

                if (packageObj.has("packages")) {
                    // Nested packages are parsed the same way; addChildren keeps only the first
                    // child for each identifier.
                    newNode.addChildren(parsePackages(packageObj.getJSONArray("packages")));
                }

                newNodes.add(newNode);
            }
        } catch (JSONException e) {
            log.error("%s : Failed during reading JSON, something is amiss: %s",
                    MetadataFile.class.getSimpleName(), e.getMessage());
        }

        return newNodes;
    }
}
