/*
 * Returns the boolean fixed at construction each time a is called, and modes 0 and 1 give the same
 * result.
 */
package unnamed;

/**
 * Supplies the captured boolean in either mode.
 */
public final class BooleanHolderSupplier extends p.v.c.k implements p.v.b.a<Boolean> {
    public final boolean value;
    public final int mode;

    public BooleanHolderSupplier(int mode, boolean value) {
        super(0);
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Boolean a() {
        // Any mode other than 0 or 1 reaches throw null, so a raises NullPointerException on every
        // call.
        switch (this.mode) {
            case 0:
            case 1:
                return this.value;
            default:
                throw null;
        }
    }
}
