/*
 * A stateless factory that returns a new UpdateDriverListener on each get() call.
 */
package app.softwareupdate;

import javax.inject.Provider;

public final class NotificationFactory implements Provider {

    @Override // javax.inject.Provider
    public Object get() {
        return new UpdateDriverListener();
    }

    /**
     * Holds the one shared instance. The JVM creates it when InstanceHolder is first initialized,
     * which happens on the first access to INSTANCE.
     */
    public static final class InstanceHolder {
        public static final NotificationFactory INSTANCE = new NotificationFactory();
    }
}
