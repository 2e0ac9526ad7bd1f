package app.di.factories;

import android.app.Application;

import javax.inject.Provider;

/** The app's name as the metadata requests put it at the head of their user agent ("Headphones-Android/"). */
public final class AppNameFactory implements Provider<String> {
    public final Provider<Application> applicationProvider;

    public AppNameFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    /**
     * loadLabel returns a CharSequence that concatenation turns into text, so a label "Headphones"
     * yields "Headphones-Android/".
     */
    @Override
    public String get() {
        Application application = this.applicationProvider.get();
        return application.getApplicationInfo().loadLabel(application.getPackageManager()) + "-Android/";
    }
}
