/*
 * A stateless factory that returns a new BottomSheetViewModel on each get() call.
 */
package g.a.a.a.sheet;

import javax.inject.Provider;

public final class ReceiverFactory implements Provider {

    @Override // javax.inject.Provider
    public Object get() {
        return new BottomSheetViewModel();
    }

    /**
     * Holds the single shared instance, created when Holder is first initialized.
     */
    public static final class Holder {
        public static final ReceiverFactory INSTANCE = new ReceiverFactory();
    }
}
