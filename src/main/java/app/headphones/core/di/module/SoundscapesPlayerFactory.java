/*
 * Each get returns a new SleepTimer with no dependencies, so each call yields a distinct timer;
 * the shared factory instance sits in InstanceHolder.
 */
package app.headphones.core.di.module;

import app.factory.media.player.SleepTimer;

import javax.inject.Provider;

public final class SoundscapesPlayerFactory implements Provider<SleepTimer> {

    @Override // javax.inject.Provider
    public SleepTimer get() {
        return new SleepTimer();
    }

    public static final class InstanceHolder {
        public static final SoundscapesPlayerFactory INSTANCE = new SoundscapesPlayerFactory();
    }
}
