/*
 * A stateless factory that returns a new ModuleRegistry on every get() call.
 */
package g.a.a.a.sheet;

import javax.inject.Provider;

public final class ReceiverFactoryAlt implements Provider {

    @Override // javax.inject.Provider
    public Object get() {
        return new ModuleRegistry();
    }

    /**
     * Holds the one shared instance, created on the first access to Holder.INSTANCE.
     */
    public static final class Holder {
        public static final ReceiverFactoryAlt INSTANCE = new ReceiverFactoryAlt();
    }
}
