/*
 * Plain pair of int offsets, from and to, read from metadata range objects.
 */
package app.metadata;

public class ByteRange {

    public final int from;

    public final int to;

    public ByteRange(int from, int to) {
        this.from = from;
        this.to = to;
    }
}
