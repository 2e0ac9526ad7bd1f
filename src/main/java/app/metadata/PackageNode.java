/*
 * Node of the metadata package tree: it owns copies of its string metadata and byte ranges, keeps
 * its children keyed by identifier, and links to its parent so lookups can inherit values from
 * ancestors.
 */
package app.metadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageNode {
    public PackageNode parent;

    public String identifier;

    public Map<String, String> metadata;

    public Map<String, PackageNode> children;

    public Map<String, ByteRange[]> fileRanges;

    public PackageNode(String identifier, Map<String, String> metadata, Map<String, ByteRange[]> fileRanges) {
        this.identifier = identifier;

        // Copies into a new map so later changes to the caller's map do not affect this node; null
        // becomes an empty map.
        this.metadata = new HashMap<>();
        if (metadata != null) {
            this.metadata.putAll(metadata);
        }

        this.fileRanges = new HashMap<>();
        if (fileRanges != null) {
            this.fileRanges.putAll(fileRanges);
        }

        this.children = new HashMap<>();
    }

    /**
     * The first child with a given identifier wins; later duplicates are skipped and their parent
     * field is left unchanged.
     */
    public void addChildren(List<PackageNode> node) {
        String nodeId;

        for (PackageNode child : node) {
            nodeId = child.identifier;

            if (!this.children.containsKey(nodeId)) {
                child.parent = this;
                this.children.put(nodeId, child);
            }
        }
    }

    /**
     * Walks up the parents until a value is found: a key missing here but set on the parent
     * returns the parent's value, and null is returned when no ancestor has it.
     */
    public String findMetadata(String key) {
        String value = metadata.get(key);

        if (value == null && parent != null)
            value = parent.findMetadata(key);

        return value;
    }

    /**
     * Returns a fresh list in HashMap order, which has no set sequence; changing the list does not
     * change the node.
     */
    public List<PackageNode> listChildren() {
        return new ArrayList<>(children.values());
    }
}
