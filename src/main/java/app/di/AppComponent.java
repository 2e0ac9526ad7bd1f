/*
 * Builds the app's dependency graph by hand and hands its pieces to Android components. The
 * constructor creates one Provider per dependency, in dependency order. Long-lived objects are
 * wrapped in DoubleCheck or SingleCheck so that repeated get() calls return a cached instance. The
 * constructor then gathers the view model providers into a class-keyed map behind one shared view
 * model factory. inject(Object) fills the App's fields, including a DispatchingAndroidInjector
 * built by dispatchingInjector(), which maps activity, fragment and service classes to the
 * injector factory providers declared at the top. Each nested *InjectorFactory casts and
 * null-checks its target and returns the paired *Injector, whose inject copies provider values
 * into the target's public fields.
 */
package app.di;

import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.priririx.headphones.App;
import com.priririx.headphones.core.util.DeviceAvailabilityMonitor;
import com.priririx.headphones.flows.DeepLinkActivity;
import com.priririx.headphones.flows.MainActivity;
import com.priririx.headphones.flows.SplashActivity;
import com.priririx.headphones.flows.account.auth.forgottenpassword.ForgottenPasswordFragment;
import com.priririx.headphones.flows.account.auth.intro.IntroFragment;
import com.priririx.headphones.flows.account.auth.register.RegisterFragment;
import com.priririx.headphones.flows.account.auth.signin.SignInFragment;
import com.priririx.headphones.flows.account.auth.verifyemail.VerifyEmailFragment;
import com.priririx.headphones.flows.account.profile.DeleteAccountFragment;
import com.priririx.headphones.flows.account.profile.NameFragment;
import com.priririx.headphones.flows.account.profile.ProfileFragment;
import com.priririx.headphones.flows.bottomsheet.content.BottomSheetContentViewPagerFragment;
import com.priririx.headphones.flows.bottomsheet.header.BottomSheetHeaderFragment;
import com.priririx.headphones.flows.dashboard.DashboardFragment;
import com.priririx.headphones.flows.dashboard.DashboardViewModel;
import com.priririx.headphones.flows.dashboard.addedproducts.AddedProductDatabase;
import com.priririx.headphones.flows.dashboard.addproduct.apppairing.AppPairingFragment;
import com.priririx.headphones.flows.dashboard.addproduct.nearby.NearbyProductListFragment;
import com.priririx.headphones.flows.dashboard.addproduct.nearby.NearbyProductListViewModel;
import com.priririx.headphones.flows.dashboard.appsettings.AppSettingsFragment;
import com.priririx.headphones.flows.dashboard.licenses.LicensesFragment;
import com.priririx.headphones.flows.dashboard.productoob.BluetoothClassicPairingFragment;
import com.priririx.headphones.flows.dashboard.productoob.EnablePairingModeFragment;
import com.priririx.headphones.flows.dashboard.productoob.QuickStartPagerFragment;
import com.priririx.headphones.flows.discoveryrequirements.DiscoveryRequirementsFragment;
import com.priririx.headphones.flows.oobe.OobeActivity;
import com.priririx.headphones.flows.oobe.analytics.AnalyticsFragment;
import com.priririx.headphones.flows.oobe.notifications.NotificationsFragment;
import com.priririx.headphones.flows.productsettings.about.AboutFragment;
import com.priririx.headphones.flows.productsettings.clipsensor.ClipSensorFragment;
import com.priririx.headphones.flows.productsettings.rename.AddProductRenameFragment;
import com.priririx.headphones.flows.productsettings.rename.SettingsRenameFragment;
import com.priririx.headphones.flows.productsettings.reset.ResetFragment;
import com.priririx.headphones.flows.productsettings.standbytimer.StandbyTimerFragment;
import com.priririx.headphones.flows.productsettings.voiceprompts.VoicePromptsFragment;
import com.priririx.headphones.flows.productsettings.renrinex.RenriNexFragment;
import com.priririx.headphones.flows.removeproduct.RemoveProductFragment;
import com.priririx.headphones.flows.softwareupdate.SoftwareUpdateFragment;
import com.priririx.headphones.flows.softwareupdate.available.SoftwareUpdateAvailableFragment;
import com.priririx.headphones.flows.softwareupdate.available.releasenotes.ReleaseNotesFragment;
import com.priririx.headphones.flows.softwareupdate.startupdate.StartUpdateFragment;
import com.priririx.headphones.flows.softwareupdate.startupdate.updating.SoftwareUpdateProgressFragment;
import com.priririx.headphones.flows.softwareupdate.unavailable.SoftwareUpdateUnavailableFragment;
import com.priririx.headphones.soundscapes.playback.SoundscapesService;
import com.priririx.headphones.util.devicelibrary.SoftwareUpdateService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.SingleCheck;
import androidx.lifecycle.ViewModel;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.device.DeviceManager;
import app.bluetooth.bonded.BondedDeviceFilter;
import app.bluetooth.discovery.BleDiscoverer;
import device.pairing.PxPairingFactory;
import app.device.rpc.factory.RpcBleImplementationFactory;
import app.metadata.MetadataUpdater;
import app.headphones.core.connections.ConnectionsFragment;
import app.headphones.core.connections.ConnectionsViewModel;
import app.connections.HistoryFragment;
import app.connections.newconnection.NewConnectionFragment;
import app.connections.newconnection.NewConnectionViewModel;
import app.connections.newconnection.MonitoringFactory;
import app.headphones.core.connections.playback.PlaybackFragment;
import app.headphones.core.connections.playback.PlaybackViewModel;
import reconnect.ui.PlaybackFactory;
import app.di.factories.AddedProductDaoFactory;
import app.di.factories.AddedProductDatabaseFactory;
import app.di.factories.AppNameFactory;
import app.headphones.core.di.module.AppPairingConfigFactory;
import app.di.factories.ApplicationContextFactory;
import app.di.factories.BleDiscovererFactory;
import app.di.factories.BluetoothAdapterFactory;
import app.di.factories.BluetoothAdapterWrapperFactory;
import app.headphones.core.di.module.BluetoothManagerFactory;
import app.headphones.core.di.module.DeepLinkHandlerFactory;
import app.di.factories.DiscovererRegistryFactory;
import app.di.factories.DispatcherFactory;
import app.di.factories.FirebaseInstanceIdFactory;
import app.di.factories.FirebaseMessagingFactory;
import app.di.factories.MainHandlerFactory;
import app.di.factories.MetadataCacheFactory;
import app.headphones.core.di.module.NotificationManagerFactory;
import app.headphones.core.di.module.PathPickerFactory;
import app.headphones.core.di.module.PxPairingFactoryProvider;
import app.headphones.core.di.module.RpcBleImplementationFactoryProvider;
import app.di.factories.ServiceConfigFactory;
import app.di.factories.SharedPreferencesFactory;
import app.di.factories.SleepMonitorFactory;
import app.headphones.core.di.module.SoundscapesPlayerFactory;
import app.factory.core.DeviceMetadataRepository;
import app.factory.core.FirmwareDownloader;
import app.factory.core.EntryFactory;
import app.factory.core.FirmwareProvider;
import app.factory.core.StoreFactory;
import app.factory.core.FirmwareRepository;
import app.factory.core.ManagerFactory;
import app.factories.MapViewModelFactory;
import app.factories.ViewModelFactory;
import app.auth.credentials.CredentialsProvider;
import app.headphones.core.flows.account.auth.CredentialsProviderFactory;
import app.forgottenpassword.ForgottenPasswordViewModel;
import app.headphones.core.flows.account.auth.forgottenpassword.ForgottenPasswordViewModelFactory;
import app.account.auth.intro.IntroViewModel;
import app.headphones.core.flows.account.auth.intro.IntroViewModelFactory;
import app.auth.register.RegisterViewModel;
import app.headphones.core.flows.account.auth.register.RegisterViewModelFactory;
import app.auth.signin.SignInViewModel;
import app.headphones.core.flows.account.auth.signin.SignInViewModelFactory;
import app.flows.account.verifyemail.VerifyEmailViewModel;
import app.headphones.core.flows.account.auth.verifyemail.VerifyEmailViewModelFactory;
import app.account.profile.DeleteAccountViewModel;
import app.headphones.core.flows.account.profile.DeleteAccountViewModelFactory;
import app.account.profile.NameViewModel;
import app.headphones.core.flows.account.profile.NameViewModelFactory;
import app.account.profile.ProfileViewModel;
import app.headphones.core.flows.account.profile.ProfileViewModelFactory;
import g.a.a.a.sheet.BottomSheetViewModel;
import g.a.a.a.sheet.ReceiverFactory;
import g.a.a.a.sheet.ReceiverFactoryAlt;
import app.settings.nav.BottomSheetContentFragment;
import app.dashboard.DashboardViewModelFactory;
import addedproducts.AddedProductStore;
import addedproducts.AddedProductFragment;
import app.addproduct.AddProductFragment;
import app.addproduct.apppairing.AppPairingViewModel;
import app.headphones.core.flows.dashboard.addproduct.apppairing.AppPairingViewModelFactory;
import app.headphones.core.flows.dashboard.addproduct.nearby.NearbyProductListViewModelFactory;
import app.oobe.pairing.QuickStartFragment;
import app.headphones.core.flows.dashboard.pairing.PairingStatus;
import app.headphones.core.flows.dashboard.pairing.PairingStatusFactory;
import app.headphones.core.flows.dashboard.pairing.PairingViewModel;
import app.headphones.core.flows.dashboard.pairing.PairingViewModelFactory;
import app.core.data.storage.oobe.OobeCoordinator;
import data.storage.StorageFactory;
import data.storage.PreferencesStorageFactory;
import app.headphones.core.flows.oobe.Storage;
import app.headphones.core.flows.oobe.analytics.AnalyticsViewModel;
import data.sync.SyncFactory;
import app.headphones.core.flows.oobe.notifications.NotificationsViewModel;
import data.repository.RepositoryFactory;
import app.productsettings.about.AboutViewModel;
import app.productsettings.about.BluetoothFactory;
import app.anc.settings.AncModeFragment;
import app.anc.settings.AncViewModel;
import app.anc.settings.AccountFactory;
import app.anc.settings.NoiseCancelFragment;
import app.providers.cache.CacheStore;
import app.productsettings.ProductSettingsFragment;
import app.productsettings.rename.RenameViewModel;
import app.productsettings.rename.DeviceViewModelFactory;
import app.providers.firmware.ResetViewModel;
import app.providers.firmware.FirmwareFactory;
import app.providers.geo.GeoSession;
import app.providers.geo.GeoFactory;
import app.providers.health.HealthSession;
import app.providers.health.HealthFactory;
import app.renrinex.RenriNexViewModel;
import app.renrinex.InfoFactory;
import domain.devices.DeviceDomain;
import domain.devices.DeviceDomainFactory;
import app.headphones.core.flows.requirements.BluetoothRequirement;
import app.headphones.core.flows.requirements.LocationRequirement;
import app.softwareupdate.NotificationHost;
import app.softwareupdate.NotificationPresenterFactory;
import app.softwareupdate.SoftwareUpdateViewModel;
import app.softwareupdate.NotificationAlertFactory;
import app.softwareupdate.UpdateDriverListener;
import app.softwareupdate.NotificationFactory;
import app.softwareupdate.available.ui.SoftwareUpdateAvailableViewModel;
import app.softwareupdate.available.ui.ChannelFactory;
import notifications.alerts.ReleaseNotesViewModel;
import notifications.alerts.AlertFactory;
import app.softwareupdate.progress.PathPicker;
import app.softwareupdate.progress.SoftwareUpdateProgressViewModel;
import app.softwareupdate.progress.RoutingFactory;
import app.firmware.version.SoftwareUpdateUnavailableViewModel;
import app.firmware.version.SettingsFactory;
import notifications.badges.FirmwareVersionSaver;
import notifications.badges.BadgeFactory;
import app.core.viewmodel.ConfigFactory;
import app.core.viewmodel.Preferences;
import app.analytics.Analytics;
import app.analytics.AnalyticsImpl;
import app.analytics.ProfilesFactory;
import app.cache.provider.CloudApiHolder;
import app.cache.provider.DeviceInfo;
import app.cache.provider.DeviceInfoImpl;
import app.cache.provider.ServiceProvider;
import app.cache.provider.JsonFileStoreImpl;
import app.cache.provider.ReceiverProvider;
import app.cache.provider.NavigationBus;
import app.cache.provider.DefaultProvider;
import app.cache.provider.PackageManagerProvider;
import app.cache.provider.SettingsStore;
import app.cache.provider.SettingsStoreImpl;
import app.cache.provider.ContextProvider;
import app.cache.provider.StringProvider;
import app.cache.provider.UserDetails;
import app.cache.provider.UserDetailsImpl;
import app.cache.provider.WorkerProvider;
import app.cache.factory.SingletonFactory;
import app.cache.binding.ExternalLinks;
import app.cache.binding.ExternalLinksImpl;
import app.cache.binding.BindingProvider;
import app.cache.monitor.DeviceMonitorProvider;
import app.factory.media.SoundscapesCatalog;
import app.factory.media.SoundscapesFragment;
import app.factory.media.SoundscapesViewModel;
import app.factory.media.PlayerManagerFactory;
import app.factory.media.player.SleepTimer;
import app.factory.push.BatteryLevelMonitor;
import app.factory.push.DefaultFactory;
import app.factory.push.DeepLinkHandler;
import app.cloudmessaging.CloudMessagingPreferences;
import app.cloudmessaging.CloudMessagingTopicMigration;
import app.cloudmessaging.FirebaseMessagingHandler;
import app.cloudmessaging.MessagingFactory;
import app.cloudmessaging.PreferencesFactory;
import app.device.pairing.PairedProducts;
import app.device.pairing.ComponentFactory;
import app.device.pairing.DefaultComponentFactory;
import app.device.pairing.RpcRetryPolicy;
import app.registration.ProductRegister;
import app.registration.ProductRegisterImpl;
import app.registration.HandlerFactory;

/**
 * Dagger component that builds the application's object graph and the Android injectors
 * for its activities, fragments and services.
 */
public final class AppComponent implements AndroidInjector<Object> {
    /**
     * Injector factory providers, each built with this component as its argument and registered in
     * dispatchingInjector under the class it serves. They are created by field initializers, which
     * run before the constructor body assigns the graph providers below. Anything these objects
     * need from the component must therefore be read later, when they are asked for a factory, and
     * not during their own construction.
     */
    public Provider<Object> splashActivityInjectorFactory = new SplashActivityInjectorFactoryProvider(this);
    public Provider<Object> oobeActivityInjectorFactory = new OobeActivityInjectorFactoryProvider(this);
    public Provider<Object> mainActivityInjectorFactory = new MainActivityInjectorFactoryProvider(this);
    public Provider<Object> deepLinkActivityInjectorFactory = new DeepLinkActivityInjectorFactoryProvider(this);
    public Provider<Object> notificationsFragmentInjectorFactory = new NotificationsFragmentInjectorFactoryProvider(this);
    public Provider<Object> analyticsFragmentInjectorFactory = new AnalyticsFragmentInjectorFactoryProvider(this);
    public Provider<Object> addProductFragmentInjectorFactory = new AddProductFragmentInjectorFactoryProvider(this);
    public Provider<Object> nearbyProductListFragmentInjectorFactory = new NearbyProductListFragmentInjectorFactoryProvider(this);
    public Provider<Object> addProductRenameFragmentInjectorFactory = new AddProductRenameFragmentInjectorFactoryProvider(this);
    public Provider<Object> appPairingFragmentInjectorFactory = new AppPairingFragmentInjectorFactoryProvider(this);
    public Provider<Object> enablePairingModeFragmentInjectorFactory = new EnablePairingModeFragmentInjectorFactoryProvider(this);
    public Provider<Object> bluetoothClassicPairingFragmentInjectorFactory = new BluetoothClassicPairingFragmentInjectorFactoryProvider(this);
    public Provider<Object> dashboardFragmentInjectorFactory = new DashboardFragmentInjectorFactoryProvider(this);
    public Provider<Object> discoveryRequirementsFragmentInjectorFactory = new DiscoveryRequirementsFragmentInjectorFactoryProvider(this);
    public Provider<Object> addedProductsFragmentInjectorFactory = new AddedProductsFragmentInjectorFactoryProvider(this);
    public Provider<Object> ancFragmentInjectorFactory = new AncFragmentInjectorFactoryProvider(this);
    public Provider<Object> passthroughFragmentInjectorFactory = new PassthroughFragmentInjectorFactoryProvider(this);
    public Provider<Object> ancModeFragmentInjectorFactory = new AncModeFragmentInjectorFactoryProvider(this);
    public Provider<Object> noiseCancelFragmentInjectorFactory = new NoiseCancelFragmentInjectorFactoryProvider(this);
    public Provider<Object> productSettingsFragmentInjectorFactory = new ProductSettingsFragmentInjectorFactoryProvider(this);
    public Provider<Object> settingsNavFragmentInjectorFactory = new SettingsNavFragmentInjectorFactoryProvider(this);
    public Provider<Object> renriNexFragmentInjectorFactory = new RenriNexFragmentInjectorFactoryProvider(this);
    public Provider<Object> settingsRenameFragmentInjectorFactory = new SettingsRenameFragmentInjectorFactoryProvider(this);
    public Provider<Object> softwareUpdateFragmentInjectorFactory = new SoftwareUpdateFragmentInjectorFactoryProvider(this);
    public Provider<Object> startUpdateFragmentInjectorFactory = new StartUpdateFragmentInjectorFactoryProvider(this);
    public Provider<Object> softwareUpdateAvailableFragmentInjectorFactory = new SoftwareUpdateAvailableFragmentInjectorFactoryProvider(this);
    public Provider<Object> softwareUpdateUnavailableFragmentInjectorFactory = new SoftwareUpdateUnavailableFragmentInjectorFactoryProvider(this);
    public Provider<Object> softwareUpdateProgressFragmentInjectorFactory = new SoftwareUpdateProgressFragmentInjectorFactoryProvider(this);
    public Provider<Object> removeProductFragmentInjectorFactory = new RemoveProductFragmentInjectorFactoryProvider(this);
    public Provider<Object> resetFragmentInjectorFactory = new ResetFragmentInjectorFactoryProvider(this);
    public Provider<Object> aboutFragmentInjectorFactory = new AboutFragmentInjectorFactoryProvider(this);
    public Provider<Object> playbackFragmentInjectorFactory = new PlaybackFragmentInjectorFactoryProvider(this);
    public Provider<Object> releaseNotesFragmentInjectorFactory = new ReleaseNotesFragmentInjectorFactoryProvider(this);
    public Provider<Object> historyFragmentInjectorFactory = new HistoryFragmentInjectorFactoryProvider(this);
    public Provider<Object> connectionsFragmentInjectorFactory = new ConnectionsFragmentInjectorFactoryProvider(this);
    public Provider<Object> newConnectionFragmentInjectorFactory = new NewConnectionFragmentInjectorFactoryProvider(this);
    public Provider<Object> clipSensorFragmentInjectorFactory = new ClipSensorFragmentInjectorFactoryProvider(this);
    public Provider<Object> voicePromptsFragmentInjectorFactory = new VoicePromptsFragmentInjectorFactoryProvider(this);
    public Provider<Object> standbyTimerFragmentInjectorFactory = new StandbyTimerFragmentInjectorFactoryProvider(this);
    public Provider<Object> quickStartPagerFragmentInjectorFactory = new QuickStartPagerFragmentInjectorFactoryProvider(this);
    public Provider<Object> pairingFragmentInjectorFactory = new PairingFragmentInjectorFactoryProvider(this);
    public Provider<Object> licensesFragmentInjectorFactory = new LicensesFragmentInjectorFactoryProvider(this);
    public Provider<Object> appSettingsFragmentInjectorFactory = new AppSettingsFragmentInjectorFactoryProvider(this);
    public Provider<Object> soundscapesFragmentInjectorFactory = new SoundscapesFragmentInjectorFactoryProvider(this);
    public Provider<Object> bottomSheetHeaderFragmentInjectorFactory = new BottomSheetHeaderFragmentInjectorFactoryProvider(this);
    public Provider<Object> bottomSheetContentViewPagerFragmentInjectorFactory = new BottomSheetContentViewPagerFragmentInjectorFactoryProvider(this);
    public Provider<Object> introFragmentInjectorFactory = new IntroFragmentInjectorFactoryProvider(this);
    public Provider<Object> signInFragmentInjectorFactory = new SignInFragmentInjectorFactoryProvider(this);
    public Provider<Object> registerFragmentInjectorFactory = new RegisterFragmentInjectorFactoryProvider(this);
    public Provider<Object> forgottenPasswordFragmentInjectorFactory = new ForgottenPasswordFragmentInjectorFactoryProvider(this);
    public Provider<Object> verifyEmailFragmentInjectorFactory = new VerifyEmailFragmentInjectorFactoryProvider(this);
    public Provider<Object> profileFragmentInjectorFactory = new ProfileFragmentInjectorFactoryProvider(this);
    public Provider<Object> deleteAccountFragmentInjectorFactory = new DeleteAccountFragmentInjectorFactoryProvider(this);
    public Provider<Object> nameFragmentInjectorFactory = new NameFragmentInjectorFactoryProvider(this);
    public Provider<Object> softwareUpdateServiceInjectorFactory = new SoftwareUpdateServiceInjectorFactoryProvider(this);
    public Provider<Object> soundscapesServiceInjectorFactory = new SoundscapesServiceInjectorFactoryProvider(this);
    /**
     * The provider fields from here to the end of the list are null until the constructor reaches
     * the line that assigns them. The constructor passes already-assigned fields into later
     * factories, so moving an assignment below a line that reads it would hand a null provider to
     * that factory.
     */
    public Provider<Application> applicationProvider;
    /**
     * Holds the ApplicationContextFactory built over the application instance. Most
     * context-needing factories below take this field rather than the raw Application.
     */
    public Provider<Context> context;
    /**
     * SingleCheck-wrapped, so after the first successful get() the same SharedPreferences object
     * is returned. It feeds the config factory, the cloud messaging preferences, the pairing
     * factory provider and the preferences storage, which SplashActivityInjector also reaches.
     */
    public Provider<SharedPreferences> sharedPreferences;
    /**
     * Shared Preferences object built by ConfigFactory and cached by SingleCheck. Many view model
     * factories and several injectors (QuickStartPager, SoftwareUpdateAvailable, StartUpdate) read
     * this one provider, so they all see the same instance once it exists.
     */
    public Provider<Preferences> preferences;
    public Provider<MetadataUpdater> metadataUpdater;
    public Provider<String> appName;
    /**
     * DoubleCheck-wrapped repository read by App, AddedProducts, SoftwareUpdate and StartUpdate
     * injectors and by the software update service. Because the wrapper caches, all of these share
     * one DeviceMetadataRepository.
     */
    public Provider<DeviceMetadataRepository> metadataRepository;
    public Provider<FirmwareProvider> firmwareProvider;
    public Provider<FirmwareDownloader> firmwareDownloader;
    public Provider<FirmwareRepository> firmwareRepository;
    public Provider<FirebaseInstanceId> firebaseInstanceId;
    public Provider<FirebaseMessaging> firebaseMessaging;
    public Provider<AddedProductDatabase> addedProductDatabase;
    public Provider<AddedProductStore> addedProductStore;
    public Provider<CloudMessagingPreferences> cloudMessagingPreferences;
    /**
     * The *Impl field holds the raw factory and the field after it holds the same factory wrapped
     * in DoubleCheck. Only the wrapped field caches, so code that wants the shared instance must
     * call get() on settingsStore, not on settingsStoreImpl. The same pairing holds for
     * deviceInfoImpl/deviceInfo, analyticsImpl/analytics, userDetailsImpl/userDetails,
     * productRegisterImpl/productRegister and externalLinksImpl/externalLinks.
     */
    public Provider<SettingsStoreImpl> settingsStoreImpl;
    public Provider<SettingsStore> settingsStore;
    public Provider<DeviceInfoImpl> deviceInfoImpl;
    public Provider<DeviceInfo> deviceInfo;
    public Provider<CloudApiHolder> cloudApiHolder;
    public Provider<JsonFileStoreImpl> jsonFileStoreImpl;
    public Provider<AnalyticsImpl> analyticsImpl;
    public Provider<Analytics> analytics;
    public Provider<PairedProducts> pairedProducts;
    /**
     * Typed as RpcRetryPolicy. The DoubleCheck-wrapped provider is passed to the RPC
     * implementation factory provider and read by DashboardFragmentInjector, so both receive the
     * same object.
     */
    public Provider<RpcRetryPolicy> sleepMonitor;
    public Provider<Handler> mainHandler;
    public Provider<RpcBleImplementationFactory> rpcBleImplementationFactory;
    public Provider<BluetoothAdapter> bluetoothAdapter;
    public Provider<BondedDeviceFilter> bondedDeviceFilter;
    public Provider<PxPairingFactory> pxPairingFactory;
    public Provider<BluetoothManager> bluetoothManager;
    public Provider<BleDiscoverer> bleDiscoverer;
    /**
     * Most-shared object in the graph: a DoubleCheck-cached DeviceManager built from the RPC
     * factory, the pairing factory and the BLE discoverer. Activities, fragments and most view
     * model factories all get it from this one provider.
     */
    public Provider<DeviceManager> deviceManager;
    public Provider<UserDetailsImpl> userDetailsImpl;
    public Provider<UserDetails> userDetails;
    public Provider<DeepLinkHandler> deepLinkHandler;
    /**
     * SingleCheck-cached Storage from PreferencesStorageFactory. OobeCoordinator is built on it,
     * and SplashActivityInjector captures this provider when it is constructed.
     */
    public Provider<Storage> preferencesStorage;
    public Provider<OobeCoordinator> dataStorage;
    /**
     * Left unwrapped: each get() asks MessagingFactory again. The same factory object is handed
     * directly to the notifications, app pairing and remove-product view model factories and to
     * App's topic migration.
     */
    public Provider<FirebaseMessagingHandler> firebaseMessagingHandler;
    public Provider<NotificationsViewModel> notificationsViewModel;
    public Provider<AnalyticsViewModel> analyticsViewModel;
    public Provider<NearbyProductListViewModel> nearbyProductListViewModel;
    public Provider<RenameViewModel> renameViewModel;
    public Provider<AppPairingViewModel> appPairingViewModel;
    public Provider<PairingViewModel> pairingViewModel;
    public Provider<PairingStatus> pairingStatus;
    public Provider<DeviceAvailabilityMonitor> deviceAvailabilityMonitor;
    public Provider<ProductRegisterImpl> productRegisterImpl;
    public Provider<ProductRegister> productRegister;
    public Provider<DashboardViewModel> dashboardViewModel;
    public Provider<RenriNexViewModel> renriNexViewModel;
    public Provider<SoftwareUpdateViewModel> softwareUpdateViewModel;
    public Provider<BatteryLevelMonitor> batteryLevelMonitor;
    public Provider<SoftwareUpdateAvailableViewModel> softwareUpdateAvailableViewModel;
    public Provider<FirmwareVersionSaver> firmwareVersionSaver;
    public Provider<NotificationManager> notificationManager;
    public Provider<NotificationHost> notificationHost;
    public Provider<UpdateDriverListener> updateDriverListener;
    public Provider<SoftwareUpdateProgressViewModel> softwareUpdateProgressViewModel;
    public Provider<SoftwareUpdateUnavailableViewModel> softwareUpdateUnavailableViewModel;
    public Provider<ResetViewModel> resetViewModel;
    public Provider<AncViewModel> ancViewModel;
    public Provider<AboutViewModel> aboutViewModel;
    public Provider<DeviceDomain> removeProductViewModel;
    public Provider<ReleaseNotesViewModel> releaseNotesViewModel;
    public Provider<CacheStore> clipSensorViewModel;
    public Provider<ConnectionsViewModel> connectionsViewModel;
    public Provider<NewConnectionViewModel> newConnectionViewModel;
    public Provider<HealthSession> voicePromptsViewModel;
    public Provider<GeoSession> standbyTimerViewModel;
    /**
     * Typed SleepTimer and DoubleCheck-cached. SoundscapesServiceInjector assigns it to the
     * service's player, and the soundscapes view model factory receives this same provider, so
     * both sides hold one player object.
     */
    public Provider<SleepTimer> soundscapesPlayer;
    public Provider<SoundscapesCatalog> soundscapesCatalog;
    public Provider<SoundscapesViewModel> soundscapesViewModel;
    public Provider<PlaybackViewModel> playbackViewModel;
    public Provider<NavigationBus> navigationBus;
    public Provider<StringProvider> taskProvider;
    public Provider<IntroViewModel> introViewModel;
    public Provider<CredentialsProvider> credentialsProvider;
    public Provider<SignInViewModel> signInViewModel;
    public Provider<PackageManagerProvider> queueProvider;
    public Provider<ExternalLinksImpl> externalLinksImpl;
    public Provider<ExternalLinks> externalLinks;
    public Provider<RegisterViewModel> registerViewModel;
    public Provider<ForgottenPasswordViewModel> forgottenPasswordViewModel;
    public Provider<VerifyEmailViewModel> verifyEmailViewModel;
    public Provider<ProfileViewModel> profileViewModel;
    public Provider<DeleteAccountViewModel> deleteAccountViewModel;
    public Provider<NameViewModel> nameViewModel;
    /**
     * Fixed-instance provider of the 34-entry map from view model class to view model provider,
     * assembled at the end of the constructor.
     */
    public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviderFactories;
    /**
     * DoubleCheck-cached MapViewModelFactory built over the map above. Almost every fragment
     * injector assigns get() from this field, so they share one factory object.
     */
    public Provider<MapViewModelFactory> viewModelFactory;
    /**
     * DoubleCheck-cached PathPicker, read by the SoftwareUpdateAvailable and StartUpdate fragment
     * injectors.
     */
    public Provider<PathPicker> pathPicker;

    /**
     * Casts the target to AboutFragment before the null check. A target of another type fails here
     * with ClassCastException. A null target passes the cast and is stopped by requireNonNull with
     * a NullPointerException. The other *InjectorFactory classes below use the same
     * cast-then-check order.
     */
    public final class AboutFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public AboutFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            AboutFragment aboutFragment = (AboutFragment) obj;
            Objects.requireNonNull(aboutFragment);
            return new AboutFragmentInjector(aboutFragment);
        }
    }

    public final class AboutFragmentInjector implements AndroidInjector<Object> {
        public AboutFragmentInjector(AboutFragment aboutFragment) {
        }

        /**
         * Sets the fragment's androidInjector first, using a dispatcher freshly built by
         * dispatchingInjector(), so fragments nested in this one can be injected through it. It
         * then assigns the shared view model factory. Because that provider is
         * DoubleCheck-wrapped, this fragment receives the same factory object as the other
         * injected screens.
         */
        @Override
        public void inject(Object obj) {
            AboutFragment aboutFragment = (AboutFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(aboutFragment, AppComponent.this.dispatchingInjector());
            aboutFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for AddProductFragment, with the same cast and null check as the other
     * factories.
     */
    public final class AddProductFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public AddProductFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            AddProductFragment addProductFragment = (AddProductFragment) obj;
            Objects.requireNonNull(addProductFragment);
            return new AddProductFragmentInjector(addProductFragment);
        }
    }

    public final class AddProductFragmentInjector implements AndroidInjector<Object> {
        public AddProductFragmentInjector(AddProductFragment addProductFragment) {
        }

        /**
         * Fills only the androidInjector field. AddProductFragment gets no view model factory or
         * other graph objects from this injector.
         */
        @Override
        public void inject(Object obj) {
            DaggerFragment_MembersInjector.injectAndroidInjector(((AddProductFragment) obj), AppComponent.this.dispatchingInjector());
        }
    }

    /**
     * Produces the injector for AddProductRenameFragment, after casting and null-checking the
     * target.
     */
    public final class AddProductRenameFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public AddProductRenameFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            AddProductRenameFragment addProductRenameFragment = (AddProductRenameFragment) obj;
            Objects.requireNonNull(addProductRenameFragment);
            return new AddProductRenameFragmentInjector(addProductRenameFragment);
        }
    }

    public final class AddProductRenameFragmentInjector implements AndroidInjector<Object> {
        public AddProductRenameFragmentInjector(AddProductRenameFragment addProductRenameFragment) {
        }

        /**
         * Besides the usual androidInjector and view model factory, builds a new
         * BondedDeviceFilter on each injection directly from the shared BluetoothAdapter. It does
         * not go through the bondedDeviceFilter provider field, so each fragment instance gets its
         * own filter over the one adapter cached by SingleCheck.
         */
        @Override
        public void inject(Object obj) {
            AddProductRenameFragment addProductRenameFragment = (AddProductRenameFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(addProductRenameFragment, AppComponent.this.dispatchingInjector());
            addProductRenameFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            BluetoothAdapter bluetoothAdapter = AppComponent.this.bluetoothAdapter.get();
            // Throws, naming bluetoothAdapter, if the SingleCheck provider yielded null. The
            // fragment therefore fails at injection rather than later inside the filter.
            Intrinsics.checkNotNullParameter(bluetoothAdapter, "bluetoothAdapter");
            addProductRenameFragment.bondedDeviceWatcher = new BondedDeviceFilter(bluetoothAdapter);
        }
    }

    /**
     * Produces the injector for AddedProductFragment, after casting and null-checking the target.
     */
    public final class AddedProductsFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public AddedProductsFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            AddedProductFragment addedProductsFragment = (AddedProductFragment) obj;
            Objects.requireNonNull(addedProductsFragment);
            return new AddedProductsFragmentInjector(addedProductsFragment);
        }
    }

    public final class AddedProductsFragmentInjector implements AndroidInjector<Object> {
        public AddedProductsFragmentInjector(AddedProductFragment addedProductsFragment) {
        }

        /**
         * Fills androidInjector, the view model factory, the added product store and the metadata
         * repository. The last two come from DoubleCheck providers, so the fragment shares them
         * with the view model factories and with App.
         */
        @Override
        public void inject(Object obj) {
            AddedProductFragment addedProductsFragment = (AddedProductFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(addedProductsFragment, AppComponent.this.dispatchingInjector());
            addedProductsFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            addedProductsFragment.addedProductStore = AppComponent.this.addedProductStore.get();
            addedProductsFragment.metadataRepository = AppComponent.this.metadataRepository.get();
        }
    }

    /**
     * Takes a NoiseCancelFragment and returns AncFragmentInjector for it.
     */
    public final class AncFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public AncFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            NoiseCancelFragment ancFragment = (NoiseCancelFragment) obj;
            Objects.requireNonNull(ancFragment);
            return new AncFragmentInjector(ancFragment);
        }
    }

    public final class AncFragmentInjector implements AndroidInjector<Object> {
        public AncFragmentInjector(NoiseCancelFragment ancFragment) {
        }

        /**
         * Same two steps as the other view-model-based screens: androidInjector from a fresh
         * dispatcher, then the shared view model factory.
         */
        @Override
        public void inject(Object obj) {
            NoiseCancelFragment ancFragment = (NoiseCancelFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(ancFragment, AppComponent.this.dispatchingInjector());
            ancFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for AncModeFragment after the cast and null check.
     */
    public final class AncModeFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public AncModeFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            AncModeFragment ancModeFragment = (AncModeFragment) obj;
            Objects.requireNonNull(ancModeFragment);
            return new AncModeFragmentInjector(ancModeFragment);
        }
    }

    public final class AncModeFragmentInjector implements AndroidInjector<Object> {
        public AncModeFragmentInjector(AncModeFragment ancModeFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory, nothing else.
         */
        @Override
        public void inject(Object obj) {
            AncModeFragment ancModeFragment = (AncModeFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(ancModeFragment, AppComponent.this.dispatchingInjector());
            ancModeFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for the OOBE analytics screen, casting to AnalyticsFragment first.
     */
    public final class AnalyticsFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public AnalyticsFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            AnalyticsFragment analyticsFragment = (AnalyticsFragment) obj;
            Objects.requireNonNull(analyticsFragment);
            return new AnalyticsFragmentInjector(analyticsFragment);
        }
    }

    public final class AnalyticsFragmentInjector implements AndroidInjector<Object> {
        public AnalyticsFragmentInjector(AnalyticsFragment analyticsFragment) {
        }

        /**
         * Gives AnalyticsFragment the dispatcher and the shared view model factory. The factory's
         * map holds an AnalyticsViewModel entry built over preferences and analytics.
         */
        @Override
        public void inject(Object obj) {
            AnalyticsFragment analyticsFragment = (AnalyticsFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(analyticsFragment, AppComponent.this.dispatchingInjector());
            analyticsFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for AppPairingFragment after casting and null-checking.
     */
    public final class AppPairingFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public AppPairingFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            AppPairingFragment appPairingFragment = (AppPairingFragment) obj;
            Objects.requireNonNull(appPairingFragment);
            return new AppPairingFragmentInjector(appPairingFragment);
        }
    }

    public final class AppPairingFragmentInjector implements AndroidInjector<Object> {
        public AppPairingFragmentInjector(AppPairingFragment appPairingFragment) {
        }

        /**
         * Assigns the shared DeviceManager as well as the view model factory. The same DoubleCheck
         * deviceManager provider is handed to AppPairingViewModelFactory, so whatever
         * DeviceManager that factory obtains is this same object.
         */
        @Override
        public void inject(Object obj) {
            AppPairingFragment appPairingFragment = (AppPairingFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(appPairingFragment, AppComponent.this.dispatchingInjector());
            appPairingFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            appPairingFragment.deviceManager = AppComponent.this.deviceManager.get();
        }
    }

    /**
     * Produces the injector for AppSettingsFragment.
     */
    public final class AppSettingsFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public AppSettingsFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            AppSettingsFragment appSettingsFragment = (AppSettingsFragment) obj;
            Objects.requireNonNull(appSettingsFragment);
            return new AppSettingsFragmentInjector(appSettingsFragment);
        }
    }

    public final class AppSettingsFragmentInjector implements AndroidInjector<Object> {
        public AppSettingsFragmentInjector(AppSettingsFragment appSettingsFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory.
         */
        @Override
        public void inject(Object obj) {
            AppSettingsFragment appSettingsFragment = (AppSettingsFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(appSettingsFragment, AppComponent.this.dispatchingInjector());
            appSettingsFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for BluetoothClassicPairingFragment, with the cast and null check as
     * elsewhere.
     */
    public final class BluetoothClassicPairingFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public BluetoothClassicPairingFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            BluetoothClassicPairingFragment bluetoothClassicPairingFragment = (BluetoothClassicPairingFragment) obj;
            Objects.requireNonNull(bluetoothClassicPairingFragment);
            return new BluetoothClassicPairingFragmentInjector(bluetoothClassicPairingFragment);
        }
    }

    public final class BluetoothClassicPairingFragmentInjector implements AndroidInjector<Object> {
        public BluetoothClassicPairingFragmentInjector(BluetoothClassicPairingFragment bluetoothClassicPairingFragment) {
        }

        /**
         * Sets androidInjector and the view model factory on the classic pairing screen.
         */
        @Override
        public void inject(Object obj) {
            BluetoothClassicPairingFragment bluetoothClassicPairingFragment = (BluetoothClassicPairingFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(bluetoothClassicPairingFragment, AppComponent.this.dispatchingInjector());
            bluetoothClassicPairingFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            DeviceManager deviceManager = AppComponent.this.deviceManager.get();
        }
    }

    /**
     * Produces BottomSheetContentInjector for a BottomSheetContentViewPagerFragment target.
     */
    public final class BottomSheetContentInjectorFactory implements AndroidInjector.Factory<Object> {
        public BottomSheetContentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            BottomSheetContentViewPagerFragment bottomSheetContentViewPagerFragment = (BottomSheetContentViewPagerFragment) obj;
            Objects.requireNonNull(bottomSheetContentViewPagerFragment);
            return new BottomSheetContentInjector(bottomSheetContentViewPagerFragment);
        }
    }

    public final class BottomSheetContentInjector implements AndroidInjector<Object> {
        public BottomSheetContentInjector(BottomSheetContentViewPagerFragment bottomSheetContentViewPagerFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory on the view pager fragment.
         */
        @Override
        public void inject(Object obj) {
            BottomSheetContentViewPagerFragment bottomSheetContentViewPagerFragment = (BottomSheetContentViewPagerFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(bottomSheetContentViewPagerFragment, AppComponent.this.dispatchingInjector());
            bottomSheetContentViewPagerFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces BottomSheetHeaderInjector for a BottomSheetHeaderFragment target.
     */
    public final class BottomSheetHeaderInjectorFactory implements AndroidInjector.Factory<Object> {
        public BottomSheetHeaderInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            BottomSheetHeaderFragment bottomSheetHeaderFragment = (BottomSheetHeaderFragment) obj;
            Objects.requireNonNull(bottomSheetHeaderFragment);
            return new BottomSheetHeaderInjector(bottomSheetHeaderFragment);
        }
    }

    public final class BottomSheetHeaderInjector implements AndroidInjector<Object> {
        public BottomSheetHeaderInjector(BottomSheetHeaderFragment bottomSheetHeaderFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory on the bottom sheet header.
         */
        @Override
        public void inject(Object obj) {
            BottomSheetHeaderFragment bottomSheetHeaderFragment = (BottomSheetHeaderFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(bottomSheetHeaderFragment, AppComponent.this.dispatchingInjector());
            bottomSheetHeaderFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for ClipSensorFragment.
     */
    public final class ClipSensorFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public ClipSensorFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            ClipSensorFragment clipSensorFragment = (ClipSensorFragment) obj;
            Objects.requireNonNull(clipSensorFragment);
            return new ClipSensorFragmentInjector(clipSensorFragment);
        }
    }

    public final class ClipSensorFragmentInjector implements AndroidInjector<Object> {
        public ClipSensorFragmentInjector(ClipSensorFragment clipSensorFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory. The map behind that factory
         * keys the clip-sensor provider under CacheStore.class.
         */
        @Override
        public void inject(Object obj) {
            ClipSensorFragment clipSensorFragment = (ClipSensorFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(clipSensorFragment, AppComponent.this.dispatchingInjector());
            clipSensorFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for ConnectionsFragment.
     */
    public final class ConnectionsFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public ConnectionsFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            ConnectionsFragment connectionsFragment = (ConnectionsFragment) obj;
            Objects.requireNonNull(connectionsFragment);
            return new ConnectionsFragmentInjector(connectionsFragment);
        }
    }

    public final class ConnectionsFragmentInjector implements AndroidInjector<Object> {
        public ConnectionsFragmentInjector(ConnectionsFragment connectionsFragment) {
        }

        /**
         * Only androidInjector is set. No view model factory is assigned to this fragment here.
         */
        @Override
        public void inject(Object obj) {
            DaggerFragment_MembersInjector.injectAndroidInjector(((ConnectionsFragment) obj), AppComponent.this.dispatchingInjector());
        }
    }

    /**
     * Produces the injector for DashboardFragment after the cast and null check.
     */
    public final class DashboardFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public DashboardFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            DashboardFragment dashboardFragment = (DashboardFragment) obj;
            Objects.requireNonNull(dashboardFragment);
            return new DashboardFragmentInjector(dashboardFragment);
        }
    }

    public final class DashboardFragmentInjector implements AndroidInjector<Object> {
        public DashboardFragmentInjector(DashboardFragment dashboardFragment) {
        }

        /**
         * Besides androidInjector and the view model factory, hands the dashboard the
         * RpcRetryPolicy held in sleepMonitor and the shared DeviceManager. Both are
         * DoubleCheck-cached, so they are the same objects the RPC factory and the dashboard view
         * model factory are built on.
         */
        @Override
        public void inject(Object obj) {
            DashboardFragment dashboardFragment = (DashboardFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(dashboardFragment, AppComponent.this.dispatchingInjector());
            dashboardFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            dashboardFragment.sleepMonitor = AppComponent.this.sleepMonitor.get();
            dashboardFragment.deviceManager = AppComponent.this.deviceManager.get();
        }
    }

    /**
     * Produces the injector for DeleteAccountFragment.
     */
    public final class DeleteAccountFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public DeleteAccountFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            DeleteAccountFragment deleteAccountFragment = (DeleteAccountFragment) obj;
            Objects.requireNonNull(deleteAccountFragment);
            return new DeleteAccountFragmentInjector(deleteAccountFragment);
        }
    }

    public final class DeleteAccountFragmentInjector implements AndroidInjector<Object> {
        public DeleteAccountFragmentInjector(DeleteAccountFragment deleteAccountFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory.
         */
        @Override
        public void inject(Object obj) {
            DeleteAccountFragment deleteAccountFragment = (DeleteAccountFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(deleteAccountFragment, AppComponent.this.dispatchingInjector());
            deleteAccountFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for DeepLinkActivity.
     */
    public final class DeepLinkActivityInjectorFactory implements AndroidInjector.Factory<Object> {
        public DeepLinkActivityInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            DeepLinkActivity deepLinkActivity = (DeepLinkActivity) obj;
            Objects.requireNonNull(deepLinkActivity);
            return new DeepLinkActivityInjector(deepLinkActivity);
        }
    }

    public final class DeepLinkActivityInjector implements AndroidInjector<Object> {
        public DeepLinkActivityInjector(DeepLinkActivity deepLinkActivity) {
        }

        /**
         * Uses the activity members injector, which takes a DaggerAppCompatActivity, so
         * DeepLinkActivity must extend that class for this call to compile. deepLinkHandler is
         * DoubleCheck-cached and is also read by MainActivity, SplashActivity and the verify-email
         * view model factory, so all of them share one handler.
         */
        @Override
        public void inject(Object obj) {
            DeepLinkActivity deepLinkActivity = (DeepLinkActivity) obj;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(deepLinkActivity, AppComponent.this.dispatchingInjector());
            deepLinkActivity.deepLinkHandler = AppComponent.this.deepLinkHandler.get();
        }
    }

    /**
     * Produces the injector for DiscoveryRequirementsFragment.
     */
    public final class DiscoveryRequirementsFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public DiscoveryRequirementsFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            DiscoveryRequirementsFragment discoveryRequirementsFragment = (DiscoveryRequirementsFragment) obj;
            Objects.requireNonNull(discoveryRequirementsFragment);
            return new DiscoveryRequirementsFragmentInjector(discoveryRequirementsFragment);
        }
    }

    public final class DiscoveryRequirementsFragmentInjector implements AndroidInjector<Object> {
        public DiscoveryRequirementsFragmentInjector(DiscoveryRequirementsFragment discoveryRequirementsFragment) {
        }

        /**
         * Takes no view model factory. It receives the shared DeviceManager and the
         * SingleCheck-cached BluetoothAdapter, and two requirement objects created here on every
         * injection. locationRequirement wraps its own BluetoothRequirement, which is a separate
         * instance from the one stored in bluetoothRequirement.
         */
        @Override
        public void inject(Object obj) {
            DiscoveryRequirementsFragment discoveryRequirementsFragment = (DiscoveryRequirementsFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(discoveryRequirementsFragment, AppComponent.this.dispatchingInjector());
            discoveryRequirementsFragment.deviceManager = AppComponent.this.deviceManager.get();
            discoveryRequirementsFragment.bluetoothAdapter = AppComponent.this.bluetoothAdapter.get();
            discoveryRequirementsFragment.locationRequirement = new LocationRequirement(new BluetoothRequirement());
            discoveryRequirementsFragment.bluetoothRequirement = new BluetoothRequirement();
        }
    }

    /**
     * Produces the injector for EnablePairingModeFragment.
     */
    public final class EnablePairingModeFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public EnablePairingModeFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            EnablePairingModeFragment enablePairingModeFragment = (EnablePairingModeFragment) obj;
            Objects.requireNonNull(enablePairingModeFragment);
            return new EnablePairingModeFragmentInjector(enablePairingModeFragment);
        }
    }

    public final class EnablePairingModeFragmentInjector implements AndroidInjector<Object> {
        public EnablePairingModeFragmentInjector(EnablePairingModeFragment enablePairingModeFragment) {
        }

        /**
         * Sets androidInjector and the shared view model factory on the pairing-mode screen.
         */
        @Override
        public void inject(Object obj) {
            EnablePairingModeFragment enablePairingModeFragment = (EnablePairingModeFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(enablePairingModeFragment, AppComponent.this.dispatchingInjector());
            enablePairingModeFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            DeviceManager deviceManager = AppComponent.this.deviceManager.get();
        }
    }

    /**
     * Produces the injector for ForgottenPasswordFragment.
     */
    public final class ForgottenPasswordFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public ForgottenPasswordFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            ForgottenPasswordFragment forgottenPasswordFragment = (ForgottenPasswordFragment) obj;
            Objects.requireNonNull(forgottenPasswordFragment);
            return new ForgottenPasswordFragmentInjector(forgottenPasswordFragment);
        }
    }

    public final class ForgottenPasswordFragmentInjector implements AndroidInjector<Object> {
        public ForgottenPasswordFragmentInjector(ForgottenPasswordFragment forgottenPasswordFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory.
         */
        @Override
        public void inject(Object obj) {
            ForgottenPasswordFragment forgottenPasswordFragment = (ForgottenPasswordFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(forgottenPasswordFragment, AppComponent.this.dispatchingInjector());
            forgottenPasswordFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for HistoryFragment.
     */
    public final class HistoryFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public HistoryFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            HistoryFragment historyFragment = (HistoryFragment) obj;
            Objects.requireNonNull(historyFragment);
            return new HistoryFragmentInjector(historyFragment);
        }
    }

    public final class HistoryFragmentInjector implements AndroidInjector<Object> {
        public HistoryFragmentInjector(HistoryFragment historyFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory.
         */
        @Override
        public void inject(Object obj) {
            HistoryFragment historyFragment = (HistoryFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(historyFragment, AppComponent.this.dispatchingInjector());
            historyFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for IntroFragment.
     */
    public final class IntroFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public IntroFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            IntroFragment introFragment = (IntroFragment) obj;
            Objects.requireNonNull(introFragment);
            return new IntroFragmentInjector(introFragment);
        }
    }

    public final class IntroFragmentInjector implements AndroidInjector<Object> {
        public IntroFragmentInjector(IntroFragment introFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory.
         */
        @Override
        public void inject(Object obj) {
            IntroFragment introFragment = (IntroFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(introFragment, AppComponent.this.dispatchingInjector());
            introFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for LicensesFragment.
     */
    public final class LicensesFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public LicensesFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            LicensesFragment licensesFragment = (LicensesFragment) obj;
            Objects.requireNonNull(licensesFragment);
            return new LicensesFragmentInjector(licensesFragment);
        }
    }

    public final class LicensesFragmentInjector implements AndroidInjector<Object> {
        public LicensesFragmentInjector(LicensesFragment licensesFragment) {
        }

        /**
         * Only androidInjector is set. The licenses screen takes nothing else from the graph.
         */
        @Override
        public void inject(Object obj) {
            DaggerFragment_MembersInjector.injectAndroidInjector(((LicensesFragment) obj), AppComponent.this.dispatchingInjector());
        }
    }

    /**
     * Produces the injector for MainActivity.
     */
    public final class MainActivityInjectorFactory implements AndroidInjector.Factory<Object> {
        public MainActivityInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            MainActivity mainActivity = (MainActivity) obj;
            Objects.requireNonNull(mainActivity);
            return new MainActivityInjector(mainActivity);
        }
    }

    public final class MainActivityInjector implements AndroidInjector<Object> {
        public MainActivityInjector(MainActivity mainActivity) {
        }

        /**
         * Fills five fields besides androidInjector. dispatcher comes from the static
         * DispatcherFactory.provideDispatcher() rather than from a provider field of this
         * component. updateDriverListener is the DoubleCheck-cached listener also given to the
         * software update service and the update progress view model factory, so the activity and
         * the service share one listener.
         */
        @Override
        public void inject(Object obj) {
            MainActivity mainActivity = (MainActivity) obj;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(mainActivity, AppComponent.this.dispatchingInjector());
            mainActivity.viewModelFactory = AppComponent.this.viewModelFactory.get();
            mainActivity.deviceManager = AppComponent.this.deviceManager.get();
            mainActivity.updateDriverListener = AppComponent.this.updateDriverListener.get();
            mainActivity.dispatcher = DispatcherFactory.provideDispatcher();
            mainActivity.deepLinkHandler = AppComponent.this.deepLinkHandler.get();
        }
    }

    /**
     * Produces the injector for NameFragment.
     */
    public final class NameFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public NameFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            NameFragment nameFragment = (NameFragment) obj;
            Objects.requireNonNull(nameFragment);
            return new NameFragmentInjector(nameFragment);
        }
    }

    public final class NameFragmentInjector implements AndroidInjector<Object> {
        public NameFragmentInjector(NameFragment nameFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory.
         */
        @Override
        public void inject(Object obj) {
            NameFragment nameFragment = (NameFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(nameFragment, AppComponent.this.dispatchingInjector());
            nameFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for NearbyProductListFragment.
     */
    public final class NearbyProductListFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public NearbyProductListFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            NearbyProductListFragment nearbyProductListFragment = (NearbyProductListFragment) obj;
            Objects.requireNonNull(nearbyProductListFragment);
            return new NearbyProductListFragmentInjector(nearbyProductListFragment);
        }
    }

    public final class NearbyProductListFragmentInjector implements AndroidInjector<Object> {
        public NearbyProductListFragmentInjector(NearbyProductListFragment nearbyProductListFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory. The nearby list view model
         * factory is built over deviceManager and preferences.
         */
        @Override
        public void inject(Object obj) {
            NearbyProductListFragment nearbyProductListFragment = (NearbyProductListFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(nearbyProductListFragment, AppComponent.this.dispatchingInjector());
            nearbyProductListFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for NewConnectionFragment.
     */
    public final class NewConnectionFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public NewConnectionFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            NewConnectionFragment newConnectionFragment = (NewConnectionFragment) obj;
            Objects.requireNonNull(newConnectionFragment);
            return new NewConnectionFragmentInjector(newConnectionFragment);
        }
    }

    public final class NewConnectionFragmentInjector implements AndroidInjector<Object> {
        public NewConnectionFragmentInjector(NewConnectionFragment newConnectionFragment) {
        }

        /**
         * Uses the dialog-fragment members injector, which takes a DaggerDialogFragment, so
         * NewConnectionFragment must extend that class for the call to compile. It then assigns
         * the shared view model factory.
         */
        @Override
        public void inject(Object obj) {
            NewConnectionFragment newConnectionFragment = (NewConnectionFragment) obj;
            DaggerDialogFragment_MembersInjector.injectAndroidInjector(newConnectionFragment, AppComponent.this.dispatchingInjector());
            newConnectionFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces NoiseCancelFragmentInjector for a NoiseCancelFragment target.
     */
    public final class NoiseCancelFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public NoiseCancelFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            NoiseCancelFragment noiseCancelFragment = (NoiseCancelFragment) obj;
            Objects.requireNonNull(noiseCancelFragment);
            return new NoiseCancelFragmentInjector(noiseCancelFragment);
        }
    }

    public final class NoiseCancelFragmentInjector implements AndroidInjector<Object> {
        public NoiseCancelFragmentInjector(NoiseCancelFragment noiseCancelFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory.
         */
        @Override
        public void inject(Object obj) {
            NoiseCancelFragment noiseCancelFragment = (NoiseCancelFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(noiseCancelFragment, AppComponent.this.dispatchingInjector());
            noiseCancelFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for the OOBE notifications screen.
     */
    public final class NotificationsFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public NotificationsFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            NotificationsFragment notificationsFragment = (NotificationsFragment) obj;
            Objects.requireNonNull(notificationsFragment);
            return new NotificationsFragmentInjector(notificationsFragment);
        }
    }

    public final class NotificationsFragmentInjector implements AndroidInjector<Object> {
        public NotificationsFragmentInjector(NotificationsFragment notificationsFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory.
         */
        @Override
        public void inject(Object obj) {
            NotificationsFragment notificationsFragment = (NotificationsFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(notificationsFragment, AppComponent.this.dispatchingInjector());
            notificationsFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for OobeActivity.
     */
    public final class OobeActivityInjectorFactory implements AndroidInjector.Factory<Object> {
        public OobeActivityInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            OobeActivity oobeActivity = (OobeActivity) obj;
            Objects.requireNonNull(oobeActivity);
            return new OobeActivityInjector(oobeActivity);
        }
    }

    public final class OobeActivityInjector implements AndroidInjector<Object> {
        public OobeActivityInjector(OobeActivity oobeActivity) {
        }

        /**
         * Gives the activity the DoubleCheck-cached OobeCoordinator. That coordinator is built by
         * StorageFactory on the preferences storage provider, which SplashActivityInjector also
         * reads.
         */
        @Override
        public void inject(Object obj) {
            OobeActivity oobeActivity = (OobeActivity) obj;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(oobeActivity, AppComponent.this.dispatchingInjector());
            oobeActivity.dataStorage = AppComponent.this.dataStorage.get();
        }
    }

    /**
     * Takes a QuickStartFragment and returns PairingFragmentInjector for it.
     */
    public final class PairingFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public PairingFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            QuickStartFragment pairingFragment = (QuickStartFragment) obj;
            Objects.requireNonNull(pairingFragment);
            return new PairingFragmentInjector(pairingFragment);
        }
    }

    public final class PairingFragmentInjector implements AndroidInjector<Object> {
        public PairingFragmentInjector(QuickStartFragment pairingFragment) {
        }

        /**
         * Only androidInjector is set on the QuickStartFragment.
         */
        @Override
        public void inject(Object obj) {
            DaggerFragment_MembersInjector.injectAndroidInjector(((QuickStartFragment) obj), AppComponent.this.dispatchingInjector());
        }
    }

    /**
     * Takes a NoiseCancelFragment and returns PassthroughFragmentInjector for it.
     */
    public final class PassthroughFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public PassthroughFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            NoiseCancelFragment passthroughFragment = (NoiseCancelFragment) obj;
            Objects.requireNonNull(passthroughFragment);
            return new PassthroughFragmentInjector(passthroughFragment);
        }
    }

    public final class PassthroughFragmentInjector implements AndroidInjector<Object> {
        public PassthroughFragmentInjector(NoiseCancelFragment passthroughFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory on the NoiseCancelFragment
         * target.
         */
        @Override
        public void inject(Object obj) {
            NoiseCancelFragment passthroughFragment = (NoiseCancelFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(passthroughFragment, AppComponent.this.dispatchingInjector());
            passthroughFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for PlaybackFragment.
     */
    public final class PlaybackFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public PlaybackFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            PlaybackFragment playbackFragment = (PlaybackFragment) obj;
            Objects.requireNonNull(playbackFragment);
            return new PlaybackFragmentInjector(playbackFragment);
        }
    }

    public final class PlaybackFragmentInjector implements AndroidInjector<Object> {
        public PlaybackFragmentInjector(PlaybackFragment playbackFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory. The playback view model factory
         * is built over deviceManager only.
         */
        @Override
        public void inject(Object obj) {
            PlaybackFragment playbackFragment = (PlaybackFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(playbackFragment, AppComponent.this.dispatchingInjector());
            playbackFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for ProductSettingsFragment.
     */
    public final class ProductSettingsFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public ProductSettingsFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            ProductSettingsFragment productSettingsFragment = (ProductSettingsFragment) obj;
            Objects.requireNonNull(productSettingsFragment);
            return new ProductSettingsFragmentInjector(productSettingsFragment);
        }
    }

    public final class ProductSettingsFragmentInjector implements AndroidInjector<Object> {
        public ProductSettingsFragmentInjector(ProductSettingsFragment productSettingsFragment) {
        }

        /**
         * Also assigns the shared DeviceManager, the same DoubleCheck instance given to the other
         * settings screens' view model factories.
         */
        @Override
        public void inject(Object obj) {
            ProductSettingsFragment productSettingsFragment = (ProductSettingsFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(productSettingsFragment, AppComponent.this.dispatchingInjector());
            productSettingsFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            productSettingsFragment.deviceManager = AppComponent.this.deviceManager.get();
        }
    }

    /**
     * Produces the injector for ProfileFragment.
     */
    public final class ProfileFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public ProfileFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            ProfileFragment profileFragment = (ProfileFragment) obj;
            Objects.requireNonNull(profileFragment);
            return new ProfileFragmentInjector(profileFragment);
        }
    }

    public final class ProfileFragmentInjector implements AndroidInjector<Object> {
        public ProfileFragmentInjector(ProfileFragment profileFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory.
         */
        @Override
        public void inject(Object obj) {
            ProfileFragment profileFragment = (ProfileFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(profileFragment, AppComponent.this.dispatchingInjector());
            profileFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for QuickStartPagerFragment.
     */
    public final class QuickStartPagerFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public QuickStartPagerFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            QuickStartPagerFragment quickStartPagerFragment = (QuickStartPagerFragment) obj;
            Objects.requireNonNull(quickStartPagerFragment);
            return new QuickStartPagerFragmentInjector(quickStartPagerFragment);
        }
    }

    public final class QuickStartPagerFragmentInjector implements AndroidInjector<Object> {
        public QuickStartPagerFragmentInjector(QuickStartPagerFragment quickStartPagerFragment) {
        }

        /**
         * Receives no view model factory. It is given the DoubleCheck-cached CloudApiHolder and
         * the SingleCheck-cached Preferences, the same instances used by the account and dashboard
         * view model factories.
         */
        @Override
        public void inject(Object obj) {
            QuickStartPagerFragment quickStartPagerFragment = (QuickStartPagerFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(quickStartPagerFragment, AppComponent.this.dispatchingInjector());
            DeviceManager deviceManager = AppComponent.this.deviceManager.get();
            quickStartPagerFragment.cloudApiHolder = AppComponent.this.cloudApiHolder.get();
            quickStartPagerFragment.preferences = AppComponent.this.preferences.get();
        }
    }

    /**
     * Produces the injector for RegisterFragment.
     */
    public final class RegisterFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public RegisterFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            RegisterFragment registerFragment = (RegisterFragment) obj;
            Objects.requireNonNull(registerFragment);
            return new RegisterFragmentInjector(registerFragment);
        }
    }

    public final class RegisterFragmentInjector implements AndroidInjector<Object> {
        public RegisterFragmentInjector(RegisterFragment registerFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory.
         */
        @Override
        public void inject(Object obj) {
            RegisterFragment registerFragment = (RegisterFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(registerFragment, AppComponent.this.dispatchingInjector());
            registerFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for ReleaseNotesFragment.
     */
    public final class ReleaseNotesFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public ReleaseNotesFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            ReleaseNotesFragment releaseNotesFragment = (ReleaseNotesFragment) obj;
            Objects.requireNonNull(releaseNotesFragment);
            return new ReleaseNotesFragmentInjector(releaseNotesFragment);
        }
    }

    public final class ReleaseNotesFragmentInjector implements AndroidInjector<Object> {
        public ReleaseNotesFragmentInjector(ReleaseNotesFragment releaseNotesFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory. The release notes view model
         * factory reads deviceManager and metadataRepository.
         */
        @Override
        public void inject(Object obj) {
            ReleaseNotesFragment releaseNotesFragment = (ReleaseNotesFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(releaseNotesFragment, AppComponent.this.dispatchingInjector());
            releaseNotesFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for RemoveProductFragment.
     */
    public final class RemoveProductFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public RemoveProductFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            RemoveProductFragment removeProductFragment = (RemoveProductFragment) obj;
            Objects.requireNonNull(removeProductFragment);
            return new RemoveProductFragmentInjector(removeProductFragment);
        }
    }

    public final class RemoveProductFragmentInjector implements AndroidInjector<Object> {
        public RemoveProductFragmentInjector(RemoveProductFragment removeProductFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory. The remove-product entry in its
         * map is keyed by DeviceDomain.class.
         */
        @Override
        public void inject(Object obj) {
            RemoveProductFragment removeProductFragment = (RemoveProductFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(removeProductFragment, AppComponent.this.dispatchingInjector());
            removeProductFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for ResetFragment.
     */
    public final class ResetFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public ResetFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            ResetFragment resetFragment = (ResetFragment) obj;
            Objects.requireNonNull(resetFragment);
            return new ResetFragmentInjector(resetFragment);
        }
    }

    public final class ResetFragmentInjector implements AndroidInjector<Object> {
        public ResetFragmentInjector(ResetFragment resetFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory.
         */
        @Override
        public void inject(Object obj) {
            ResetFragment resetFragment = (ResetFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(resetFragment, AppComponent.this.dispatchingInjector());
            resetFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Takes a BottomSheetContentFragment and returns SettingsNavFragmentInjector for it.
     */
    public final class SettingsNavFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public SettingsNavFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            BottomSheetContentFragment settingsNavFragment = (BottomSheetContentFragment) obj;
            Objects.requireNonNull(settingsNavFragment);
            return new SettingsNavFragmentInjector(settingsNavFragment);
        }
    }

    public final class SettingsNavFragmentInjector implements AndroidInjector<Object> {
        public SettingsNavFragmentInjector(BottomSheetContentFragment settingsNavFragment) {
        }

        /**
         * Assigns the shared DeviceManager and the DoubleCheck-cached DeviceAvailabilityMonitor.
         * The monitor is built from the same deviceManager provider, so both fields relate to one
         * DeviceManager.
         */
        @Override
        public void inject(Object obj) {
            BottomSheetContentFragment settingsNavFragment = (BottomSheetContentFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(settingsNavFragment, AppComponent.this.dispatchingInjector());
            settingsNavFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            settingsNavFragment.deviceManager = AppComponent.this.deviceManager.get();
            settingsNavFragment.deviceAvailabilityMonitor = AppComponent.this.deviceAvailabilityMonitor.get();
        }
    }

    /**
     * Produces the injector for SettingsRenameFragment.
     */
    public final class SettingsRenameFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public SettingsRenameFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            SettingsRenameFragment settingsRenameFragment = (SettingsRenameFragment) obj;
            Objects.requireNonNull(settingsRenameFragment);
            return new SettingsRenameFragmentInjector(settingsRenameFragment);
        }
    }

    public final class SettingsRenameFragmentInjector implements AndroidInjector<Object> {
        public SettingsRenameFragmentInjector(SettingsRenameFragment settingsRenameFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory.
         */
        @Override
        public void inject(Object obj) {
            SettingsRenameFragment settingsRenameFragment = (SettingsRenameFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(settingsRenameFragment, AppComponent.this.dispatchingInjector());
            settingsRenameFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for SignInFragment.
     */
    public final class SignInFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public SignInFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            SignInFragment signInFragment = (SignInFragment) obj;
            Objects.requireNonNull(signInFragment);
            return new SignInFragmentInjector(signInFragment);
        }
    }

    public final class SignInFragmentInjector implements AndroidInjector<Object> {
        public SignInFragmentInjector(SignInFragment signInFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory.
         */
        @Override
        public void inject(Object obj) {
            SignInFragment signInFragment = (SignInFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(signInFragment, AppComponent.this.dispatchingInjector());
            signInFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for SoftwareUpdateAvailableFragment.
     */
    public final class SoftwareUpdateAvailableFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public SoftwareUpdateAvailableFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            SoftwareUpdateAvailableFragment softwareUpdateAvailableFragment = (SoftwareUpdateAvailableFragment) obj;
            Objects.requireNonNull(softwareUpdateAvailableFragment);
            return new SoftwareUpdateAvailableFragmentInjector(softwareUpdateAvailableFragment);
        }
    }

    public final class SoftwareUpdateAvailableFragmentInjector implements AndroidInjector<Object> {
        public SoftwareUpdateAvailableFragmentInjector(SoftwareUpdateAvailableFragment softwareUpdateAvailableFragment) {
        }

        /**
         * Besides the view model factory, hands over the shared Preferences and the
         * DoubleCheck-cached PathPicker. StartUpdateFragmentInjector receives the same two
         * objects.
         */
        @Override
        public void inject(Object obj) {
            SoftwareUpdateAvailableFragment softwareUpdateAvailableFragment = (SoftwareUpdateAvailableFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(softwareUpdateAvailableFragment, AppComponent.this.dispatchingInjector());
            softwareUpdateAvailableFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            softwareUpdateAvailableFragment.preferences = AppComponent.this.preferences.get();
            softwareUpdateAvailableFragment.pathPicker = AppComponent.this.pathPicker.get();
        }
    }

    /**
     * Produces the injector for SoftwareUpdateFragment.
     */
    public final class SoftwareUpdateFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public SoftwareUpdateFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            SoftwareUpdateFragment softwareUpdateFragment = (SoftwareUpdateFragment) obj;
            Objects.requireNonNull(softwareUpdateFragment);
            return new SoftwareUpdateFragmentInjector(softwareUpdateFragment);
        }
    }

    public final class SoftwareUpdateFragmentInjector implements AndroidInjector<Object> {
        public SoftwareUpdateFragmentInjector(SoftwareUpdateFragment softwareUpdateFragment) {
        }

        /**
         * Assigns the shared metadata repository and DeviceManager. Both are DoubleCheck-cached,
         * matching what the software update view model factories are built on.
         */
        @Override
        public void inject(Object obj) {
            SoftwareUpdateFragment softwareUpdateFragment = (SoftwareUpdateFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(softwareUpdateFragment, AppComponent.this.dispatchingInjector());
            softwareUpdateFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            softwareUpdateFragment.metadataRepository = AppComponent.this.metadataRepository.get();
            softwareUpdateFragment.deviceManager = AppComponent.this.deviceManager.get();
        }
    }

    /**
     * Produces the injector for SoftwareUpdateProgressFragment.
     */
    public final class SoftwareUpdateProgressFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public SoftwareUpdateProgressFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            SoftwareUpdateProgressFragment softwareUpdateProgressFragment = (SoftwareUpdateProgressFragment) obj;
            Objects.requireNonNull(softwareUpdateProgressFragment);
            return new SoftwareUpdateProgressFragmentInjector(softwareUpdateProgressFragment);
        }
    }

    public final class SoftwareUpdateProgressFragmentInjector implements AndroidInjector<Object> {
        public SoftwareUpdateProgressFragmentInjector(SoftwareUpdateProgressFragment softwareUpdateProgressFragment) {
        }

        /**
         * Also assigns the SingleCheck-cached NotificationManager, the same provider passed to the
         * notification presenter factory used by the progress view model.
         */
        @Override
        public void inject(Object obj) {
            SoftwareUpdateProgressFragment softwareUpdateProgressFragment = (SoftwareUpdateProgressFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(softwareUpdateProgressFragment, AppComponent.this.dispatchingInjector());
            softwareUpdateProgressFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            softwareUpdateProgressFragment.notificationManager = AppComponent.this.notificationManager.get();
            Preferences preferences = AppComponent.this.preferences.get();
        }
    }

    /**
     * Produces the injector for SoftwareUpdateService.
     */
    public final class SoftwareUpdateServiceInjectorFactory implements AndroidInjector.Factory<Object> {
        public SoftwareUpdateServiceInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            SoftwareUpdateService softwareUpdateService = (SoftwareUpdateService) obj;
            Objects.requireNonNull(softwareUpdateService);
            return new SoftwareUpdateServiceInjector(softwareUpdateService);
        }
    }

    public final class SoftwareUpdateServiceInjector implements AndroidInjector<Object> {
        public SoftwareUpdateServiceInjector(SoftwareUpdateService softwareUpdateService) {
        }

        /**
         * A service, so no androidInjector is set. It receives the shared update driver listener,
         * notification manager and metadata repository, the same cached objects MainActivity and
         * the update fragments use.
         */
        @Override
        public void inject(Object obj) {
            SoftwareUpdateService softwareUpdateService = (SoftwareUpdateService) obj;
            softwareUpdateService.updateDriverListener = AppComponent.this.updateDriverListener.get();
            softwareUpdateService.notificationManager = AppComponent.this.notificationManager.get();
            softwareUpdateService.metadataRepository = AppComponent.this.metadataRepository.get();
        }
    }

    /**
     * Produces the injector for SoftwareUpdateUnavailableFragment.
     */
    public final class SoftwareUpdateUnavailableFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public SoftwareUpdateUnavailableFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            SoftwareUpdateUnavailableFragment softwareUpdateUnavailableFragment = (SoftwareUpdateUnavailableFragment) obj;
            Objects.requireNonNull(softwareUpdateUnavailableFragment);
            return new SoftwareUpdateUnavailableFragmentInjector(softwareUpdateUnavailableFragment);
        }
    }

    public final class SoftwareUpdateUnavailableFragmentInjector implements AndroidInjector<Object> {
        public SoftwareUpdateUnavailableFragmentInjector(SoftwareUpdateUnavailableFragment softwareUpdateUnavailableFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory.
         */
        @Override
        public void inject(Object obj) {
            SoftwareUpdateUnavailableFragment softwareUpdateUnavailableFragment = (SoftwareUpdateUnavailableFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(softwareUpdateUnavailableFragment, AppComponent.this.dispatchingInjector());
            softwareUpdateUnavailableFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for SoundscapesFragment.
     */
    public final class SoundscapesFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public SoundscapesFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            SoundscapesFragment soundscapesFragment = (SoundscapesFragment) obj;
            Objects.requireNonNull(soundscapesFragment);
            return new SoundscapesFragmentInjector(soundscapesFragment);
        }
    }

    public final class SoundscapesFragmentInjector implements AndroidInjector<Object> {
        public SoundscapesFragmentInjector(SoundscapesFragment soundscapesFragment) {
        }

        /**
         * appId is set from a fixed literal, not from the appName provider, so changing the id
         * means editing this line.
         */
        @Override
        public void inject(Object obj) {
            SoundscapesFragment soundscapesFragment = (SoundscapesFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(soundscapesFragment, AppComponent.this.dispatchingInjector());
            soundscapesFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            soundscapesFragment.appId = "com.tortenor.headphones.v2";
        }
    }

    /**
     * Produces the injector for SoundscapesService.
     */
    public final class SoundscapesServiceInjectorFactory implements AndroidInjector.Factory<Object> {
        public SoundscapesServiceInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            SoundscapesService soundscapesService = (SoundscapesService) obj;
            Objects.requireNonNull(soundscapesService);
            return new SoundscapesServiceInjector(soundscapesService);
        }
    }

    public final class SoundscapesServiceInjector implements AndroidInjector<Object> {
        public SoundscapesServiceInjector(SoundscapesService soundscapesService) {
        }

        /**
         * Sets only the player field, from the DoubleCheck-cached soundscapes player that the
         * soundscapes view model factory also holds. Service and view model therefore share one
         * player object.
         */
        @Override
        public void inject(Object obj) {
            ((SoundscapesService) obj).player = AppComponent.this.soundscapesPlayer.get();
        }
    }

    /**
     * Produces SplashActivityInjector after the cast and null check, passing null for its second
     * constructor argument.
     */
    public final class SplashActivityInjectorFactory implements AndroidInjector.Factory<Object> {
        public SplashActivityInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            SplashActivity splashActivity = (SplashActivity) obj;
            Objects.requireNonNull(splashActivity);
            return new SplashActivityInjector(splashActivity, null);
        }
    }

    /**
     * Unlike the other injectors, this one keeps state: it captures the preferences storage
     * provider when it is constructed.
     */
    public final class SplashActivityInjector implements AndroidInjector<Object> {
        public Provider<Storage> storage;

        /**
         * Copies AppComponent.preferencesStorage into storage. This is only non-null if the
         * component's constructor has finished, which holds whenever an injector factory is
         * reached through dispatchingInjector().
         */
        public SplashActivityInjector(SplashActivity splashActivity, SplashActivityInjectorFactoryProvider unusedProvider) {
            Provider<SharedPreferences> sharedPreferencesProvider = AppComponent.this.sharedPreferences;
            this.storage = AppComponent.this.preferencesStorage;
        }

        /**
         * Fills androidInjector, the shared DeviceManager, the cached Storage through the provider
         * captured at construction, and the shared deep link handler.
         */
        @Override
        public void inject(Object obj) {
            SplashActivity splashActivity = (SplashActivity) obj;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(splashActivity, AppComponent.this.dispatchingInjector());
            splashActivity.deviceManager = AppComponent.this.deviceManager.get();
            splashActivity.storage = this.storage.get();
            splashActivity.deepLinkHandler = AppComponent.this.deepLinkHandler.get();
        }
    }

    /**
     * Produces the injector for StandbyTimerFragment.
     */
    public final class StandbyTimerFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public StandbyTimerFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            StandbyTimerFragment standbyTimerFragment = (StandbyTimerFragment) obj;
            Objects.requireNonNull(standbyTimerFragment);
            return new StandbyTimerFragmentInjector(standbyTimerFragment);
        }
    }

    public final class StandbyTimerFragmentInjector implements AndroidInjector<Object> {
        public StandbyTimerFragmentInjector(StandbyTimerFragment standbyTimerFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory. The map keys the standby timer
         * provider under GeoSession.class.
         */
        @Override
        public void inject(Object obj) {
            StandbyTimerFragment standbyTimerFragment = (StandbyTimerFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(standbyTimerFragment, AppComponent.this.dispatchingInjector());
            standbyTimerFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for StartUpdateFragment.
     */
    public final class StartUpdateFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public StartUpdateFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            StartUpdateFragment startUpdateFragment = (StartUpdateFragment) obj;
            Objects.requireNonNull(startUpdateFragment);
            return new StartUpdateFragmentInjector(startUpdateFragment);
        }
    }

    public final class StartUpdateFragmentInjector implements AndroidInjector<Object> {
        public StartUpdateFragmentInjector(StartUpdateFragment startUpdateFragment) {
        }

        /**
         * The widest fragment injection here: the view model factory plus preferences, path
         * picker, DeviceManager and metadata repository. All of them are cached providers, so the
         * fragment holds the same instances as the update view models.
         */
        @Override
        public void inject(Object obj) {
            StartUpdateFragment startUpdateFragment = (StartUpdateFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(startUpdateFragment, AppComponent.this.dispatchingInjector());
            startUpdateFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            startUpdateFragment.preferences = AppComponent.this.preferences.get();
            startUpdateFragment.pathPicker = AppComponent.this.pathPicker.get();
            startUpdateFragment.deviceManager = AppComponent.this.deviceManager.get();
            startUpdateFragment.metadataRepository = AppComponent.this.metadataRepository.get();
        }
    }

    /**
     * Produces the injector for VerifyEmailFragment.
     */
    public final class VerifyEmailFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public VerifyEmailFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            VerifyEmailFragment verifyEmailFragment = (VerifyEmailFragment) obj;
            Objects.requireNonNull(verifyEmailFragment);
            return new VerifyEmailFragmentInjector(verifyEmailFragment);
        }
    }

    public final class VerifyEmailFragmentInjector implements AndroidInjector<Object> {
        public VerifyEmailFragmentInjector(VerifyEmailFragment verifyEmailFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory.
         */
        @Override
        public void inject(Object obj) {
            VerifyEmailFragment verifyEmailFragment = (VerifyEmailFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(verifyEmailFragment, AppComponent.this.dispatchingInjector());
            verifyEmailFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for VoicePromptsFragment.
     */
    public final class VoicePromptsFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public VoicePromptsFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            VoicePromptsFragment voicePromptsFragment = (VoicePromptsFragment) obj;
            Objects.requireNonNull(voicePromptsFragment);
            return new VoicePromptsFragmentInjector(voicePromptsFragment);
        }
    }

    public final class VoicePromptsFragmentInjector implements AndroidInjector<Object> {
        public VoicePromptsFragmentInjector(VoicePromptsFragment voicePromptsFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory. The voice prompts provider sits
         * in the map under HealthSession.class.
         */
        @Override
        public void inject(Object obj) {
            VoicePromptsFragment voicePromptsFragment = (VoicePromptsFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(voicePromptsFragment, AppComponent.this.dispatchingInjector());
            voicePromptsFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Produces the injector for RenriNexFragment.
     */
    public final class RenriNexFragmentInjectorFactory implements AndroidInjector.Factory<Object> {
        public RenriNexFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public AndroidInjector<Object> create(Object obj) {
            RenriNexFragment renriNexFragment = (RenriNexFragment) obj;
            Objects.requireNonNull(renriNexFragment);
            return new RenriNexFragmentInjector(renriNexFragment);
        }
    }

    public final class RenriNexFragmentInjector implements AndroidInjector<Object> {
        public RenriNexFragmentInjector(RenriNexFragment renriNexFragment) {
        }

        /**
         * Fills androidInjector and the shared view model factory, whose map has a
         * RenriNexViewModel entry built over deviceManager.
         */
        @Override
        public void inject(Object obj) {
            RenriNexFragment renriNexFragment = (RenriNexFragment) obj;
            DaggerFragment_MembersInjector.injectAndroidInjector(renriNexFragment, AppComponent.this.dispatchingInjector());
            renriNexFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    /**
     * Builds the whole graph eagerly as providers; objects themselves are created later, on get().
     * Each step reads only fields assigned on earlier lines, so the assignment order is the
     * dependency order. Cached providers use DoubleCheck, which locks so concurrent first calls
     * still yield one instance, or SingleCheck, which caches without locking. Unwrapped factories
     * create or fetch anew on each get(). The last steps build the view model map and the shared
     * factory over it.
     */
    public AppComponent(Application application, SplashActivityInjectorFactoryProvider unusedProvider) {
        // Fails fast with a clear message before any provider captures a null application.
        Objects.requireNonNull(application, "instance cannot be null");
        // InstanceFactory returns this same Application from every get(). The provider is stored
        // in a field and also kept in a local for the next step.
        Provider<Application> applicationInstance = this.applicationProvider = InstanceFactory.create(application);
        // The assignment stores the factory in the context field and casts the result back so
        // later lines can pass the concrete ApplicationContextFactory.
        ApplicationContextFactory applicationContextFactory = (ApplicationContextFactory) (this.context = new ApplicationContextFactory(applicationInstance));
        // Reads preferences through the application context factory and caches the result with
        // SingleCheck. The provider is stored in a field and kept locally for ConfigFactory.
        Provider sharedPreferencesProvider = this.sharedPreferences = SingleCheck.provider(new SharedPreferencesFactory(applicationContextFactory));
        // Shared holder instance passed as ConfigFactory's third dependency.
        SingletonFactory singletonFactory = SingletonFactory.InstanceHolder.INSTANCE;
        // Preferences depends on context, shared preferences and the singleton factory, so it can
        // only be built after all three above.
        Provider preferencesProvider = this.preferences = SingleCheck.provider(new ConfigFactory(this.context, sharedPreferencesProvider, singletonFactory));
        // Metadata updater depends on context and Preferences. It is wrapped just below.
        Provider metadataUpdaterProvider = new MetadataCacheFactory(this.context, preferencesProvider);
        // DoubleCheck.provider leaves an existing DoubleCheck as it is, so the instanceof test
        // only keeps the provider from being re-wrapped. Once wrapped, every get() returns the
        // same MetadataUpdater.
        if (!(metadataUpdaterProvider instanceof DoubleCheck)) {
            metadataUpdaterProvider = DoubleCheck.provider(metadataUpdaterProvider);
        }
        this.metadataUpdater = metadataUpdaterProvider;
        // App name provider over the Application instance, consumed by the metadata repository
        // factory below.
        AppNameFactory appNameFactory = (AppNameFactory) (this.appName = new AppNameFactory(this.applicationProvider));
        // Dispatcher holder passed into many factories below. App and MainActivity instead call
        // DispatcherFactory.provideDispatcher() directly.
        DispatcherFactory dispatcherFactory = DispatcherFactory.DispatcherHolder.INSTANCE;
        // The repository factory receives the wrapped updater provider, so any updater it asks for
        // is the single cached one.
        Provider metadataRepositoryProvider = new app.factory.core.CacheFactory(metadataUpdaterProvider, appNameFactory, dispatcherFactory);
        // Wrapped in DoubleCheck so App, the update screens and the service all share one
        // DeviceMetadataRepository.
        this.metadataRepository = !(metadataRepositoryProvider instanceof DoubleCheck) ? DoubleCheck.provider(metadataRepositoryProvider) : metadataRepositoryProvider;
        // Firmware chain starts here: the provider factory over context feeds the downloader, and
        // both feed the repository.
        StoreFactory firmwareProviderFactory = (StoreFactory) (this.firmwareProvider = new StoreFactory(this.context));
        // The downloader is cached with SingleCheck and built from the firmware provider factory.
        Provider firmwareDownloaderProvider = this.firmwareDownloader = SingleCheck.provider(new EntryFactory(firmwareProviderFactory));
        // The firmware repository needs downloader, provider, dispatcher and the already-wrapped
        // metadata repository, so it must come after 1799.
        Provider firmwareRepositoryProvider = new ManagerFactory(firmwareDownloaderProvider, this.firmwareProvider, dispatcherFactory, this.metadataRepository);
        // DoubleCheck so the update view models built later share one FirmwareRepository.
        this.firmwareRepository = !(firmwareRepositoryProvider instanceof DoubleCheck) ? DoubleCheck.provider(firmwareRepositoryProvider) : firmwareRepositoryProvider;
        // Firebase instance id and messaging come from static holders and are cached with
        // SingleCheck. The messaging handler factory at 1847 takes both.
        this.firebaseInstanceId = SingleCheck.provider(FirebaseInstanceIdFactory.FirebaseInstanceIdHolder.INSTANCE);
        this.firebaseMessaging = SingleCheck.provider(FirebaseMessagingFactory.FirebaseMessagingHolder.INSTANCE);
        // Database provider left unwrapped, so any caching of the database object is up to
        // AddedProductDatabaseFactory itself.
        AddedProductDatabaseFactory addedProductDatabaseFactory = (AddedProductDatabaseFactory) (this.addedProductDatabase = new AddedProductDatabaseFactory(this.context));
        Provider addedProductStoreProvider = new AddedProductDaoFactory(addedProductDatabaseFactory);
        // The added product store is DoubleCheck-cached. Pairing, dashboard, rename, account and
        // remove-product factories, App and AddedProductFragment all read this one store.
        this.addedProductStore = !(addedProductStoreProvider instanceof DoubleCheck) ? DoubleCheck.provider(addedProductStoreProvider) : addedProductStoreProvider;
        // Cloud messaging preferences read from the cached SharedPreferences, cached again with
        // SingleCheck. App's topic migration is their only reader here.
        this.cloudMessagingPreferences = SingleCheck.provider(new PreferencesFactory(this.sharedPreferences));
        // Keeps the raw ContextProvider in settingsStoreImpl and its DoubleCheck wrapper in
        // settingsStore. Only the wrapper caches.
        Provider settingsStoreProvider = this.settingsStore = DoubleCheck.provider((Provider) (this.settingsStoreImpl = new ContextProvider(this.context)));
        // Device info depends on the wrapped settings store. The same raw/wrapped split is stored
        // in deviceInfoImpl and deviceInfo.
        Provider deviceInfoProvider = this.deviceInfo = DoubleCheck.provider((Provider) (this.deviceInfoImpl = new ServiceProvider(this.context, settingsStoreProvider)));
        // The cloud API holder is built from the cached settings store and device info.
        ServiceConfigFactory cloudApiHolderFactory = new ServiceConfigFactory(this.settingsStore, deviceInfoProvider);
        Provider cloudApiHolderProvider;
        // The else branch wraps the new ServiceConfigFactory in DoubleCheck, so every reader of
        // cloudApiHolder gets one holder.
        if ((Object) cloudApiHolderFactory instanceof DoubleCheck) {
            cloudApiHolderProvider = cloudApiHolderFactory;
        } else {
            cloudApiHolderProvider = DoubleCheck.provider(cloudApiHolderFactory);
        }
        this.cloudApiHolder = cloudApiHolderProvider;
        // JSON file store factory over context, left unwrapped. It is read by the analytics
        // factory here and the external links binding below.
        ReceiverProvider jsonFileStoreImplFactory = (ReceiverProvider) (this.jsonFileStoreImpl = new ReceiverProvider(this.context));
        // Analytics depends on the cloud API holder, device info, settings store, JSON file store
        // and Preferences. The DoubleCheck wrapper makes the account view models and App share one
        // instance.
        this.analytics = DoubleCheck.provider((Provider) (this.analyticsImpl = new ProfilesFactory(cloudApiHolderProvider, this.deviceInfo, this.settingsStore, jsonFileStoreImplFactory, this.preferences)));
        // Paired products are built from the dispatcher and the cached added product store, then
        // DoubleCheck-wrapped. The RPC factory and the remove-product view model both read it.
        Provider pairedProductsProvider = new ComponentFactory(dispatcherFactory, this.addedProductStore);
        this.pairedProducts = !(pairedProductsProvider instanceof DoubleCheck) ? DoubleCheck.provider(pairedProductsProvider) : pairedProductsProvider;
        // Static holder instance typed as a provider of RpcRetryPolicy. It is wrapped so this
        // component caches one instance.
        Provider sleepMonitorProvider = SleepMonitorFactory.SleepMonitorHolder.INSTANCE;
        this.sleepMonitor = !(sleepMonitorProvider instanceof DoubleCheck) ? DoubleCheck.provider(sleepMonitorProvider) : sleepMonitorProvider;
        // Main thread handler from a static holder, cached with SingleCheck and shared by the RPC,
        // pairing and BLE discoverer factories.
        Provider mainHandlerProvider = this.mainHandler = SingleCheck.provider(MainHandlerFactory.MainHandlerHolder.INSTANCE);
        // The RPC implementation factory needs context, paired products, the retry policy and the
        // handler, all assigned above.
        Provider rpcProvider = new RpcBleImplementationFactoryProvider(this.context, this.pairedProducts, this.sleepMonitor, mainHandlerProvider);
        this.rpcBleImplementationFactory = !(rpcProvider instanceof DoubleCheck) ? DoubleCheck.provider(rpcProvider) : rpcProvider;
        // The Bluetooth adapter is cached with SingleCheck. Both the bonded-device wrapper and the
        // BLE discoverer read this provider.
        Provider bluetoothAdapterProvider = this.bluetoothAdapter = SingleCheck.provider(BluetoothAdapterFactory.BluetoothAdapterHolder.INSTANCE);
        // The bonded device filter provider wraps the adapter provider and is left uncached.
        // PairingStatus also draws on it.
        BluetoothAdapterWrapperFactory bluetoothAdapterWrapperFactory = (BluetoothAdapterWrapperFactory) (this.bondedDeviceFilter = new BluetoothAdapterWrapperFactory(bluetoothAdapterProvider));
        // The pairing factory provider uses context, shared preferences, the bonded-device wrapper
        // and the main handler.
        Provider pairingProvider = new PxPairingFactoryProvider(this.context, this.sharedPreferences, bluetoothAdapterWrapperFactory, this.mainHandler);
        this.pxPairingFactory = !(pairingProvider instanceof DoubleCheck) ? DoubleCheck.provider(pairingProvider) : pairingProvider;
        // The system BluetoothManager is fetched through context and cached with SingleCheck for
        // the discoverer.
        Provider bluetoothManagerProvider = this.bluetoothManager = SingleCheck.provider(new BluetoothManagerFactory(this.context));
        // The BLE discoverer is built from context, adapter, handler and manager, and
        // DoubleCheck-wrapped just below.
        Provider discovererProvider = new BleDiscovererFactory(this.context, this.bluetoothAdapter, this.mainHandler, bluetoothManagerProvider);
        if (!(discovererProvider instanceof DoubleCheck)) {
            discovererProvider = DoubleCheck.provider(discovererProvider);
        }
        this.bleDiscoverer = discovererProvider;
        // DeviceManager combines the three device layers built above: RPC, pairing and discovery.
        // It must therefore come after all of them.
        Provider deviceManagerProvider = new DiscovererRegistryFactory(this.rpcBleImplementationFactory, this.pxPairingFactory, discovererProvider);
        // DoubleCheck so the many injectors and view model factories that read deviceManager share
        // one instance.
        this.deviceManager = !(deviceManagerProvider instanceof DoubleCheck) ? DoubleCheck.provider(deviceManagerProvider) : deviceManagerProvider;
        // User details come from the cloud API holder and device info. The raw factory is stored
        // in userDetailsImpl and the cached wrapper in userDetails.
        Provider userDetailsProvider = this.userDetails = DoubleCheck.provider((Provider) (this.userDetailsImpl = new WorkerProvider(this.cloudApiHolder, this.deviceInfo)));
        // The deep link handler is built on the cached user details and DoubleCheck-wrapped on the
        // next line.
        Provider deepLinkProvider = new DeepLinkHandlerFactory(userDetailsProvider);
        this.deepLinkHandler = !(deepLinkProvider instanceof DoubleCheck) ? DoubleCheck.provider(deepLinkProvider) : deepLinkProvider;
        // Preferences-backed Storage, cached with SingleCheck. The provider is kept locally
        // because OobeCoordinator is built on it.
        Provider storageProvider = this.preferencesStorage = SingleCheck.provider(new PreferencesStorageFactory(this.sharedPreferences));
        Provider dataStorageProvider = new StorageFactory(storageProvider);
        // DoubleCheck so OobeActivity gets one cached OobeCoordinator.
        this.dataStorage = !(dataStorageProvider instanceof DoubleCheck) ? DoubleCheck.provider(dataStorageProvider) : dataStorageProvider;
        // The messaging handler factory combines Firebase instance id, messaging and the
        // dispatcher. It is assigned uncached to the field and reused directly as a dependency
        // below.
        MessagingFactory firebaseMessagingHandlerFactory = new MessagingFactory(this.firebaseInstanceId, this.firebaseMessaging, dispatcherFactory);
        this.firebaseMessagingHandler = firebaseMessagingHandlerFactory;
        // From here the view model providers are plain factories with no cache. Each get() asks
        // the factory again, and only the shared services they receive are cached.
        this.notificationsViewModel = new RepositoryFactory(firebaseMessagingHandlerFactory);
        this.analyticsViewModel = new SyncFactory(this.preferences, this.analytics);
        this.nearbyProductListViewModel = new NearbyProductListViewModelFactory(this.deviceManager, this.preferences);
        // Shared holder instances reused by the rename and app pairing view model factories.
        ReceiverFactoryAlt productAssetsFactory = ReceiverFactoryAlt.Holder.INSTANCE;
        DefaultComponentFactory productLookupFactory = DefaultComponentFactory.InstanceHolder.INSTANCE;
        this.renameViewModel = new DeviceViewModelFactory(this.deviceManager, this.addedProductStore, productAssetsFactory, dispatcherFactory, productLookupFactory);
        AppPairingConfigFactory appPairingConfigFactory = AppPairingConfigFactory.InstanceHolder.INSTANCE;
        // App pairing takes seven dependencies, including the uncached messaging handler factory
        // object itself.
        this.appPairingViewModel = new AppPairingViewModelFactory(this.deviceManager, this.addedProductStore, dispatcherFactory, appPairingConfigFactory, productAssetsFactory, this.pairedProducts, firebaseMessagingHandlerFactory);
        this.pairingViewModel = new PairingViewModelFactory(this.deviceManager);
        // PairingStatus is built from the bonded device filter provider, not from deviceManager.
        this.pairingStatus = new PairingStatusFactory(this.bondedDeviceFilter);
        // The availability monitor is built on the shared DeviceManager and cached so the settings
        // nav fragment and several view models share it.
        Provider availabilityMonitorProvider = new DeviceMonitorProvider(this.deviceManager);
        this.deviceAvailabilityMonitor = !(availabilityMonitorProvider instanceof DoubleCheck) ? DoubleCheck.provider(availabilityMonitorProvider) : availabilityMonitorProvider;
        // The product register is built from the cloud API holder, Preferences and the added
        // product store. The dashboard and account factories take the cached wrapper.
        Provider productRegisterProvider = this.productRegister = DoubleCheck.provider((Provider) (this.productRegisterImpl = new HandlerFactory(this.cloudApiHolder, this.preferences, this.addedProductStore)));
        // The dashboard view model factory takes ten providers, so it can only be built after
        // every one of them is assigned above.
        this.dashboardViewModel = new DashboardViewModelFactory(this.deviceManager, this.deviceAvailabilityMonitor, this.bleDiscoverer, this.addedProductStore, dispatcherFactory, this.metadataRepository, this.preferences, this.cloudApiHolder, this.userDetails, productRegisterProvider);
        this.renriNexViewModel = new InfoFactory(this.deviceManager);
        // The software update view model factory reads devices, firmware repository and
        // Preferences.
        this.softwareUpdateViewModel = new NotificationAlertFactory(this.deviceManager, this.firmwareRepository, this.preferences);
        // Static holder typed as a BatteryLevelMonitor provider, cached here with DoubleCheck for
        // the update-available view model.
        Provider batteryLevelMonitorProvider = DefaultFactory.InstanceHolder.INSTANCE;
        if (!(batteryLevelMonitorProvider instanceof DoubleCheck)) {
            batteryLevelMonitorProvider = DoubleCheck.provider(batteryLevelMonitorProvider);
        }
        this.batteryLevelMonitor = batteryLevelMonitorProvider;
        this.softwareUpdateAvailableViewModel = new ChannelFactory(this.deviceManager, batteryLevelMonitorProvider, this.preferences);
        // The firmware version saver factory over Preferences, passed to the update progress view
        // model factory.
        this.firmwareVersionSaver = new BadgeFactory(this.preferences);
        // The system NotificationManager is cached with SingleCheck. The presenter factory on the
        // next line and two injectors share it.
        Provider notificationManagerProvider = this.notificationManager = SingleCheck.provider(new NotificationManagerFactory(this.context));
        this.notificationHost = new NotificationPresenterFactory(this.context, notificationManagerProvider);
        // Static holder for the update driver listener, DoubleCheck-wrapped so MainActivity,
        // SoftwareUpdateService and the progress view model share one listener.
        NotificationFactory updateDriverListenerFactory = NotificationFactory.InstanceHolder.INSTANCE;
        Provider updateDriverListenerProvider;
        if ((Object) updateDriverListenerFactory instanceof DoubleCheck) {
            updateDriverListenerProvider = updateDriverListenerFactory;
        } else {
            updateDriverListenerProvider = DoubleCheck.provider(updateDriverListenerFactory);
        }
        this.updateDriverListener = updateDriverListenerProvider;
        // Update progress ties together devices, firmware, metadata, version saver, notification
        // presenter and the cached listener.
        this.softwareUpdateProgressViewModel = new RoutingFactory(this.deviceManager, this.firmwareRepository, this.metadataRepository, this.firmwareVersionSaver, this.notificationHost, updateDriverListenerProvider);
        this.softwareUpdateUnavailableViewModel = new SettingsFactory(this.deviceManager);
        this.resetViewModel = new FirmwareFactory(this.deviceManager);
        this.ancViewModel = new AccountFactory(this.deviceManager);
        this.aboutViewModel = new BluetoothFactory(this.deviceManager);
        // Remove-product takes eight providers. The messaging handler field is passed through a
        // raw Provider cast to match the factory's parameter.
        this.removeProductViewModel = new DeviceDomainFactory(this.addedProductStore, dispatcherFactory, this.preferences, this.bleDiscoverer, this.pairedProducts, this.deviceManager, this.deviceAvailabilityMonitor, (Provider) this.firebaseMessagingHandler);
        this.releaseNotesViewModel = new AlertFactory(this.deviceManager, this.metadataRepository);
        // The ClipSensor view model provider, keyed in the map below under CacheStore.class.
        this.clipSensorViewModel = new app.providers.cache.CacheFactory(this.deviceManager);
        this.connectionsViewModel = new app.connections.ServiceFactory(this.deviceManager);
        this.newConnectionViewModel = new MonitoringFactory(this.deviceManager, this.deviceAvailabilityMonitor);
        this.voicePromptsViewModel = new HealthFactory(this.deviceManager);
        this.standbyTimerViewModel = new GeoFactory(this.deviceManager);
        // The soundscapes player comes from a static holder and is DoubleCheck-wrapped. The
        // service injector and the soundscapes view model factory then share one player.
        Provider soundscapesPlayerProvider = SoundscapesPlayerFactory.InstanceHolder.INSTANCE;
        if (!(soundscapesPlayerProvider instanceof DoubleCheck)) {
            soundscapesPlayerProvider = DoubleCheck.provider(soundscapesPlayerProvider);
        }
        this.soundscapesPlayer = soundscapesPlayerProvider;
        // The soundscapes catalog factory over context, stored in a field and kept locally for the
        // view model factory.
        app.factory.media.ServiceFactory soundscapesCatalogFactory = (app.factory.media.ServiceFactory) (this.soundscapesCatalog = new app.factory.media.ServiceFactory(this.context));
        this.soundscapesViewModel = new PlayerManagerFactory(soundscapesPlayerProvider, this.preferences, soundscapesCatalogFactory);
        this.playbackViewModel = new PlaybackFactory(this.deviceManager);
        // The navigation bus comes from a static holder and is DoubleCheck-wrapped. The account
        // view models share it.
        Provider navigationBusProvider = DefaultProvider.InstanceHolder.INSTANCE;
        if (!(navigationBusProvider instanceof DoubleCheck)) {
            navigationBusProvider = DoubleCheck.provider(navigationBusProvider);
        }
        this.navigationBus = navigationBusProvider;
        // The task provider factory over context, used uncached by the account view model
        // factories.
        app.cache.provider.TaskProvider taskProviderFactory = new app.cache.provider.TaskProvider(this.context);
        this.taskProvider = taskProviderFactory;
        this.introViewModel = new IntroViewModelFactory(this.productRegister, this.addedProductStore, this.analytics, this.cloudApiHolder, navigationBusProvider, taskProviderFactory);
        // The credentials provider factory over analytics, shared uncached by the sign-in and
        // register view models.
        CredentialsProviderFactory credentialsProviderFactory = (CredentialsProviderFactory) (this.credentialsProvider = new CredentialsProviderFactory(this.analytics));
        this.signInViewModel = new SignInViewModelFactory(credentialsProviderFactory, this.userDetails, this.productRegister, this.analytics, this.cloudApiHolder, navigationBusProvider, taskProviderFactory);
        // The queue provider factory over context, feeding the external links binding.
        app.cache.provider.QueueProvider queueProviderFactory = (app.cache.provider.QueueProvider) (this.queueProvider = new app.cache.provider.QueueProvider(this.context));
        // External links are built from the cloud API holder, JSON file store, queue provider and
        // navigation bus. The raw binding is kept in externalLinksImpl and the cached wrapper in
        // externalLinks.
        Provider externalLinksProvider = this.externalLinks = DoubleCheck.provider((Provider) (this.externalLinksImpl = new BindingProvider(this.cloudApiHolder, (Provider) this.jsonFileStoreImpl, queueProviderFactory, navigationBusProvider)));
        this.registerViewModel = new RegisterViewModelFactory((Provider) this.credentialsProvider, this.deviceInfo, externalLinksProvider, this.productRegister, this.analytics, this.cloudApiHolder, this.navigationBus, (Provider) this.taskProvider);
        this.forgottenPasswordViewModel = new ForgottenPasswordViewModelFactory(this.analytics, this.cloudApiHolder, this.navigationBus, (Provider) this.taskProvider);
        this.verifyEmailViewModel = new VerifyEmailViewModelFactory(this.userDetails, this.deepLinkHandler, this.analytics, this.cloudApiHolder, this.navigationBus, (Provider) this.taskProvider);
        this.profileViewModel = new ProfileViewModelFactory(this.userDetails, this.productRegister, this.addedProductStore, this.analytics, this.cloudApiHolder, this.navigationBus, (Provider) this.taskProvider);
        this.deleteAccountViewModel = new DeleteAccountViewModelFactory(this.userDetails, this.analytics, this.cloudApiHolder, this.navigationBus, (Provider) this.taskProvider);
        this.nameViewModel = new NameViewModelFactory(this.userDetails, this.analytics, this.cloudApiHolder, this.navigationBus, (Provider) this.taskProvider);
        // Size hint of 34 matches the 34 puts below, so the LinkedHashMap should not need to grow
        // while being filled. Insertion order is kept.
        LinkedHashMap map = DaggerCollections.newLinkedHashMapWithExpectedSize(34);
        Provider<NotificationsViewModel> notificationsProvider = this.notificationsViewModel;
        // Each requireNonNull with message "provider" stops construction at once if the field read
        // above is still null, which catches reordering mistakes here rather than at first use.
        Objects.requireNonNull(notificationsProvider, "provider");
        map.put(NotificationsViewModel.class, notificationsProvider);
        Provider<AnalyticsViewModel> analyticsProvider = this.analyticsViewModel;
        Objects.requireNonNull(analyticsProvider, "provider");
        map.put(AnalyticsViewModel.class, analyticsProvider);
        Provider<NearbyProductListViewModel> nearbyProvider = this.nearbyProductListViewModel;
        Objects.requireNonNull(nearbyProvider, "provider");
        map.put(NearbyProductListViewModel.class, nearbyProvider);
        Provider<RenameViewModel> renameProvider = this.renameViewModel;
        Objects.requireNonNull(renameProvider, "provider");
        map.put(RenameViewModel.class, renameProvider);
        Provider<AppPairingViewModel> appPairingProvider = this.appPairingViewModel;
        Objects.requireNonNull(appPairingProvider, "provider");
        map.put(AppPairingViewModel.class, appPairingProvider);
        Provider<PairingViewModel> pairingProvider2 = this.pairingViewModel;
        Objects.requireNonNull(pairingProvider2, "provider");
        map.put(PairingViewModel.class, pairingProvider2);
        Provider<PairingStatus> pairingStatusProvider = this.pairingStatus;
        Objects.requireNonNull(pairingStatusProvider, "provider");
        map.put(PairingStatus.class, pairingStatusProvider);
        Provider<DashboardViewModel> dashboardProvider = this.dashboardViewModel;
        Objects.requireNonNull(dashboardProvider, "provider");
        map.put(DashboardViewModel.class, dashboardProvider);
        // This entry is stored straight from a static holder, with no field and no null check.
        map.put(BottomSheetViewModel.class, ReceiverFactory.Holder.INSTANCE);
        Provider<RenriNexViewModel> wearProvider = this.renriNexViewModel;
        Objects.requireNonNull(wearProvider, "provider");
        map.put(RenriNexViewModel.class, wearProvider);
        Provider<SoftwareUpdateViewModel> softwareUpdateProvider = this.softwareUpdateViewModel;
        Objects.requireNonNull(softwareUpdateProvider, "provider");
        map.put(SoftwareUpdateViewModel.class, softwareUpdateProvider);
        Provider<SoftwareUpdateAvailableViewModel> availableProvider = this.softwareUpdateAvailableViewModel;
        Objects.requireNonNull(availableProvider, "provider");
        map.put(SoftwareUpdateAvailableViewModel.class, availableProvider);
        Provider<SoftwareUpdateProgressViewModel> progressProvider = this.softwareUpdateProgressViewModel;
        Objects.requireNonNull(progressProvider, "provider");
        map.put(SoftwareUpdateProgressViewModel.class, progressProvider);
        Provider<SoftwareUpdateUnavailableViewModel> unavailableProvider = this.softwareUpdateUnavailableViewModel;
        Objects.requireNonNull(unavailableProvider, "provider");
        map.put(SoftwareUpdateUnavailableViewModel.class, unavailableProvider);
        Provider<ResetViewModel> resetProvider = this.resetViewModel;
        Objects.requireNonNull(resetProvider, "provider");
        map.put(ResetViewModel.class, resetProvider);
        Provider<AncViewModel> ancProvider = this.ancViewModel;
        Objects.requireNonNull(ancProvider, "provider");
        map.put(AncViewModel.class, ancProvider);
        Provider<AboutViewModel> aboutProvider = this.aboutViewModel;
        Objects.requireNonNull(aboutProvider, "provider");
        map.put(AboutViewModel.class, aboutProvider);
        // Keys are the classes the view model factory is asked for, so the provider for removing a
        // product sits under DeviceDomain.class.
        Provider<DeviceDomain> removeProductProvider = this.removeProductViewModel;
        Objects.requireNonNull(removeProductProvider, "provider");
        map.put(DeviceDomain.class, removeProductProvider);
        Provider<ReleaseNotesViewModel> releaseNotesProvider = this.releaseNotesViewModel;
        Objects.requireNonNull(releaseNotesProvider, "provider");
        map.put(ReleaseNotesViewModel.class, releaseNotesProvider);
        Provider<CacheStore> clipSensorProvider = this.clipSensorViewModel;
        Objects.requireNonNull(clipSensorProvider, "provider");
        map.put(CacheStore.class, clipSensorProvider);
        Provider<ConnectionsViewModel> connectionsProvider = this.connectionsViewModel;
        Objects.requireNonNull(connectionsProvider, "provider");
        map.put(ConnectionsViewModel.class, connectionsProvider);
        Provider<NewConnectionViewModel> newConnectionProvider = this.newConnectionViewModel;
        Objects.requireNonNull(newConnectionProvider, "provider");
        map.put(NewConnectionViewModel.class, newConnectionProvider);
        Provider<HealthSession> voicePromptsProvider = this.voicePromptsViewModel;
        Objects.requireNonNull(voicePromptsProvider, "provider");
        map.put(HealthSession.class, voicePromptsProvider);
        Provider<GeoSession> standbyTimerProvider = this.standbyTimerViewModel;
        Objects.requireNonNull(standbyTimerProvider, "provider");
        map.put(GeoSession.class, standbyTimerProvider);
        Provider<SoundscapesViewModel> soundscapesProvider = this.soundscapesViewModel;
        Objects.requireNonNull(soundscapesProvider, "provider");
        map.put(SoundscapesViewModel.class, soundscapesProvider);
        Provider<PlaybackViewModel> playbackProvider = this.playbackViewModel;
        Objects.requireNonNull(playbackProvider, "provider");
        map.put(PlaybackViewModel.class, playbackProvider);
        Provider<IntroViewModel> introProvider = this.introViewModel;
        Objects.requireNonNull(introProvider, "provider");
        map.put(IntroViewModel.class, introProvider);
        Provider<SignInViewModel> signInProvider = this.signInViewModel;
        Objects.requireNonNull(signInProvider, "provider");
        map.put(SignInViewModel.class, signInProvider);
        Provider<RegisterViewModel> registerProvider = this.registerViewModel;
        Objects.requireNonNull(registerProvider, "provider");
        map.put(RegisterViewModel.class, registerProvider);
        Provider<ForgottenPasswordViewModel> forgottenPasswordProvider = this.forgottenPasswordViewModel;
        Objects.requireNonNull(forgottenPasswordProvider, "provider");
        map.put(ForgottenPasswordViewModel.class, forgottenPasswordProvider);
        Provider<VerifyEmailViewModel> verifyEmailProvider = this.verifyEmailViewModel;
        Objects.requireNonNull(verifyEmailProvider, "provider");
        map.put(VerifyEmailViewModel.class, verifyEmailProvider);
        Provider<ProfileViewModel> profileProvider = this.profileViewModel;
        Objects.requireNonNull(profileProvider, "provider");
        map.put(ProfileViewModel.class, profileProvider);
        Provider<DeleteAccountViewModel> deleteAccountProvider = this.deleteAccountViewModel;
        Objects.requireNonNull(deleteAccountProvider, "provider");
        map.put(DeleteAccountViewModel.class, deleteAccountProvider);
        Provider<NameViewModel> nameProvider = this.nameViewModel;
        Objects.requireNonNull(nameProvider, "provider");
        map.put(NameViewModel.class, nameProvider);
        // Freezes the map into a provider that returns this same map object on every get().
        Provider mapProvider = this.viewModelProviderFactories = InstanceFactory.create(map);
        // ViewModelFactory is built over the map provider and DoubleCheck-wrapped below, so every
        // fragment that receives viewModelFactory shares one MapViewModelFactory.
        Provider viewModelFactoryProvider = new ViewModelFactory(mapProvider);
        this.viewModelFactory = !(viewModelFactoryProvider instanceof DoubleCheck) ? DoubleCheck.provider(viewModelFactoryProvider) : viewModelFactoryProvider;
        // Static holder for PathPicker, DoubleCheck-wrapped so the two update fragments share it.
        Provider pathPickerProvider = PathPickerFactory.InstanceHolder.INSTANCE;
        this.pathPicker = !(pathPickerProvider instanceof DoubleCheck) ? DoubleCheck.provider(pathPickerProvider) : pathPickerProvider;
    }

    /**
     * Entry point for the App itself. It casts the argument to App, so any other type fails with
     * ClassCastException.
     */
    @Override
    public void inject(Object obj) {
        App app = (App) obj;
        // Gives App a fresh dispatcher built by dispatchingInjector(). Android components later
        // find their injector factory through it.
        app.androidInjector = dispatchingInjector();
        // Cached metadata repository, the same instance the update screens and service receive.
        app.metadataRepository = this.metadataRepository.get();
        FirmwareRepository firmwareRepository2 = this.firmwareRepository.get();
        app.preferences = this.preferences.get();
        // Builds a new CloudMessagingTopicMigration on each inject call. It uses the messaging
        // handler (fetched anew from its uncached factory), the shared added product store and
        // cloud messaging preferences, and the static dispatcher.
        app.cloudMessagingTopicMigration = new CloudMessagingTopicMigration(this.firebaseMessagingHandler.get(), this.addedProductStore.get(), this.cloudMessagingPreferences.get(),
                DispatcherFactory.provideDispatcher());
        // Assigns the DoubleCheck-cached Analytics, the same instance the account view models use.
        app.analytics = this.analytics.get();
    }

    /**
     * Builds a new DispatchingAndroidInjector on each call, over a new class-keyed map of the
     * injector factory provider fields. Callers get distinct dispatchers that share the same
     * provider objects.
     */
    public final DispatchingAndroidInjector<Object> dispatchingInjector() {
        // The size hint matches the 56 put calls that follow.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(56);
        // Keys are exact classes. A component whose runtime class is not listed here has no entry
        // in this map.
        map.put(SplashActivity.class, this.splashActivityInjectorFactory);
        map.put(OobeActivity.class, this.oobeActivityInjectorFactory);
        map.put(MainActivity.class, this.mainActivityInjectorFactory);
        map.put(DeepLinkActivity.class, this.deepLinkActivityInjectorFactory);
        map.put(NotificationsFragment.class, this.notificationsFragmentInjectorFactory);
        map.put(AnalyticsFragment.class, this.analyticsFragmentInjectorFactory);
        map.put(AddProductFragment.class, this.addProductFragmentInjectorFactory);
        map.put(NearbyProductListFragment.class, this.nearbyProductListFragmentInjectorFactory);
        map.put(AddProductRenameFragment.class, this.addProductRenameFragmentInjectorFactory);
        map.put(AppPairingFragment.class, this.appPairingFragmentInjectorFactory);
        map.put(EnablePairingModeFragment.class, this.enablePairingModeFragmentInjectorFactory);
        map.put(BluetoothClassicPairingFragment.class, this.bluetoothClassicPairingFragmentInjectorFactory);
        map.put(DashboardFragment.class, this.dashboardFragmentInjectorFactory);
        map.put(DiscoveryRequirementsFragment.class, this.discoveryRequirementsFragmentInjectorFactory);
        map.put(AddedProductFragment.class, this.addedProductsFragmentInjectorFactory);
        map.put(NoiseCancelFragment.class, this.ancFragmentInjectorFactory);
        map.put(NoiseCancelFragment.class, this.passthroughFragmentInjectorFactory);
        map.put(AncModeFragment.class, this.ancModeFragmentInjectorFactory);
        map.put(NoiseCancelFragment.class, this.noiseCancelFragmentInjectorFactory);
        map.put(ProductSettingsFragment.class, this.productSettingsFragmentInjectorFactory);
        map.put(BottomSheetContentFragment.class, this.settingsNavFragmentInjectorFactory);
        map.put(RenriNexFragment.class, this.renriNexFragmentInjectorFactory);
        map.put(SettingsRenameFragment.class, this.settingsRenameFragmentInjectorFactory);
        map.put(SoftwareUpdateFragment.class, this.softwareUpdateFragmentInjectorFactory);
        map.put(StartUpdateFragment.class, this.startUpdateFragmentInjectorFactory);
        map.put(SoftwareUpdateAvailableFragment.class, this.softwareUpdateAvailableFragmentInjectorFactory);
        map.put(SoftwareUpdateUnavailableFragment.class, this.softwareUpdateUnavailableFragmentInjectorFactory);
        map.put(SoftwareUpdateProgressFragment.class, this.softwareUpdateProgressFragmentInjectorFactory);
        map.put(RemoveProductFragment.class, this.removeProductFragmentInjectorFactory);
        map.put(ResetFragment.class, this.resetFragmentInjectorFactory);
        map.put(AboutFragment.class, this.aboutFragmentInjectorFactory);
        map.put(PlaybackFragment.class, this.playbackFragmentInjectorFactory);
        map.put(ReleaseNotesFragment.class, this.releaseNotesFragmentInjectorFactory);
        map.put(HistoryFragment.class, this.historyFragmentInjectorFactory);
        map.put(ConnectionsFragment.class, this.connectionsFragmentInjectorFactory);
        map.put(NewConnectionFragment.class, this.newConnectionFragmentInjectorFactory);
        map.put(ClipSensorFragment.class, this.clipSensorFragmentInjectorFactory);
        map.put(VoicePromptsFragment.class, this.voicePromptsFragmentInjectorFactory);
        map.put(StandbyTimerFragment.class, this.standbyTimerFragmentInjectorFactory);
        map.put(QuickStartPagerFragment.class, this.quickStartPagerFragmentInjectorFactory);
        map.put(QuickStartFragment.class, this.pairingFragmentInjectorFactory);
        map.put(LicensesFragment.class, this.licensesFragmentInjectorFactory);
        map.put(AppSettingsFragment.class, this.appSettingsFragmentInjectorFactory);
        map.put(SoundscapesFragment.class, this.soundscapesFragmentInjectorFactory);
        map.put(BottomSheetHeaderFragment.class, this.bottomSheetHeaderFragmentInjectorFactory);
        map.put(BottomSheetContentViewPagerFragment.class, this.bottomSheetContentViewPagerFragmentInjectorFactory);
        map.put(IntroFragment.class, this.introFragmentInjectorFactory);
        map.put(SignInFragment.class, this.signInFragmentInjectorFactory);
        map.put(RegisterFragment.class, this.registerFragmentInjectorFactory);
        map.put(ForgottenPasswordFragment.class, this.forgottenPasswordFragmentInjectorFactory);
        map.put(VerifyEmailFragment.class, this.verifyEmailFragmentInjectorFactory);
        map.put(ProfileFragment.class, this.profileFragmentInjectorFactory);
        map.put(DeleteAccountFragment.class, this.deleteAccountFragmentInjectorFactory);
        map.put(NameFragment.class, this.nameFragmentInjectorFactory);
        // Services are registered in the same map as activities and fragments.
        map.put(SoftwareUpdateService.class, this.softwareUpdateServiceInjectorFactory);
        map.put(SoundscapesService.class, this.soundscapesServiceInjectorFactory);
        // The map is never empty after the puts above, so it is wrapped in an unmodifiable view;
        // writes through the view are rejected.
        Map map1 = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
        // Empty second map, so lookups by key string add nothing to the class-keyed registrations.
        Map map2 = Collections.emptyMap();
        // Hands both maps to the dispatcher factory method and returns the result.
        return DispatchingAndroidInjector_Factory.newInstance(map1, map2);
    }
}
