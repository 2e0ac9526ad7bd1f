package app.headphones.core.flows.softwareupdate;

import app.softwareupdate.UpdateDriverListener;
import javax.inject.Provider;

public final class UpdateDriverListenerFactory implements Provider {

    @Override // javax.inject.Provider
    public Object get() {
        return new UpdateDriverListener();
    }

    public static final class InstanceHolder {
        public static final UpdateDriverListenerFactory INSTANCE = new UpdateDriverListenerFactory();
    }
}
