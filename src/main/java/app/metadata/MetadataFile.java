package app.metadata;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class MetadataFile {

    public static g.g.a.c.a log = g.g.a.c.b.a(MetadataFile.class);

    public String checksum;

    public List<PackageNode> packages;

    static public MetadataFile read(InputStream inputStream) {
        MetadataFile openCache = null;

        try {
            String resource = null;
            List<PackageNode> packageList = null;

            java.util.Scanner s = new java.util.Scanner(inputStream, "UTF-8").useDelimiter("\\A");
            resource = s.hasNext() ? s.next() : "";

            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] byteData = md.digest(resource.getBytes("UTF-8"));
            String checksum = md5Hex(byteData);

            if (resource.length() == 0)
                return null;

            q0.a.b topObj = new q0.a.b(resource);
            Object packages = topObj.j("packages");

            if (packages instanceof q0.a.a) {
                q0.a.a packagesArr = (q0.a.a) packages;
                packageList = (packagesArr != null) ? parsePackages(packagesArr) : null;
            }
            openCache = new MetadataFile();
            openCache.checksum = checksum;
            openCache.packages = packageList;

        } catch (NoSuchAlgorithmException | IOException | JSONException e) {
            log.e("%s: Failed during reading the file into a string: %s",
                    MetadataFile.class.getSimpleName(), e.getMessage());
        }

        return openCache;
    }

    public static String md5Hex(byte[] md) {
        BigInteger number = new BigInteger(1, md);
        return String.format("%0" + (md.length << 1) + "x", number);
    }

    public static List<PackageNode> parsePackages(q0.a.a array) {
        ArrayList<PackageNode> newNodes = new ArrayList<>();

        try {
            for (int i = 0; i < array.j(); i++) {
                q0.a.b packageObj =  array.d(i);
                String identifier = packageObj.h( "identifier");

                q0.a.b metadataObj = packageObj.f("metadata");
                Map<String, String> metadata = new HashMap<>();
                Map<String, ByteRange[]> fileRanges = null;

                for (Object qkObj : metadataObj.a_4.keySet()) {
                    String key = qkObj.toString();

                    Object vObj = metadataObj.a(key);

                    if (vObj instanceof q0.a.a) {
                        q0.a.a rangesArr = (q0.a.a) vObj;
                        ByteRange[] ranges = new ByteRange[rangesArr.j()];
                        fileRanges = new HashMap<>();

                        for (int j = 0; j < rangesArr.j(); j++) {
                            int from, to;
                            q0.a.b rangeObj = rangesArr.d(j);
                            from = rangeObj.d("from");
                            to = rangeObj.d("to");

                            ranges[j] = new ByteRange(from, to);
                            fileRanges.put(key, ranges);
                        }
                    } else if (vObj instanceof String) {
                        metadata.put(key, (String) vObj);
                    } else {
                        log.b("%s: Unknown metadata value type detected: %s%n",
                                MetadataFile.class.getSimpleName(), vObj);
                    }
                }

                PackageNode newNode = new PackageNode(identifier, metadata, fileRanges);

                if (packageObj.a_4.containsKey("packages")) {
                    newNode.addChildren(parsePackages(packageObj.e("packages")));
                }

                newNodes.add(newNode);
            }
        } catch (JSONException e) {
            log.e("%s : Failed during reading JSON, something is amiss: %s",
                    MetadataFile.class.getSimpleName(), e.getMessage());
        }

        return newNodes;
    }
}
