package app.metadata;

public class ByteRange {

    public ByteRange(int from, int to) {
    }
}
