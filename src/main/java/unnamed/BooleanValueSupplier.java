/*
 * Wraps a boolean given at construction as a zero-argument Kotlin function whose invoke returns it
 * boxed, and modes 0 and 1 behave the same.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the captured boolean in either mode.
 */
public final class BooleanValueSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    public final boolean value;
    public final int mode;

    public BooleanValueSupplier(int mode, boolean value) {
        super(0);
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Boolean invoke() {
        // Any mode other than 0 or 1 reaches throw null, which raises NullPointerException on each
        // invoke.
        switch (this.mode) {
            case 0:
            case 1:
                return this.value;
            default:
                throw null;
        }
    }
}
