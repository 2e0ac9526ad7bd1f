package com.priririx.headphones

import android.app.Application
import app.analytics.Analytics
import app.cloudmessaging.CloudMessagingTopicMigration
import app.cloudmessaging.TopicMigrationCoroutine
import app.core.viewmodel.Preferences
import app.di.AppComponent
import app.di.factories.DispatcherFactory
import app.factory.core.DeviceMetadataRepository
import app.factory.core.DeviceMetadataUpdateCoroutine
import com.google.firebase.FirebaseApp
import com.tortenor.devicelibrary.DiscoveryHelper
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The application: builds the object graph and injects itself, then starts what the app expects to run from its
 * start: Firebase (from its settings in the resources), the device library, the analytics instance, the cloud
 * messaging topic migration and the firmware metadata fetch.
 */
class App : Application(), HasAndroidInjector {

    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    internal lateinit var metadataRepository: DeviceMetadataRepository

    lateinit var preferences: Preferences

    lateinit var cloudMessagingTopicMigration: CloudMessagingTopicMigration

    lateinit var analytics: Analytics

    lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        DiscoveryHelper.init(this)

        component = AppComponent(this, null)
        component.a(this)
        Analytics.instance = analytics

        // The device manager registers the app's discoverer and implementation factories with DiscoveryHelper's
        component.deviceManager.get()

        cloudMessagingTopicMigration.scope.launch { TopicMigrationCoroutine(cloudMessagingTopicMigration).invoke() }
        CoroutineScope(DispatcherFactory.provideDispatcher()).launch { DeviceMetadataUpdateCoroutine(metadataRepository).update() }
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
