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

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.device.DeviceManager;
import app.bluetooth.bonded.BondedDeviceFilter;
import app.bluetooth.discovery.BleDiscoverer;
import app.device.library.pairing.PxPairingFactory;
import app.device.rpc.factory.RpcBleImplementationFactory;
import app.metadata.MetadataUpdater;
import app.headphones.core.connections.ConnectionsFragment;
import app.headphones.core.connections.ConnectionsViewModel;
import app.headphones.core.connections.ConnectionsViewModelFactory;
import app.connections.HistoryFragment;
import app.connections.newconnection.NewConnectionFragment;
import app.connections.newconnection.NewConnectionViewModel;
import app.headphones.core.connections.newconnection.NewConnectionViewModelFactory;
import app.headphones.core.connections.playback.PlaybackFragment;
import app.headphones.core.connections.playback.PlaybackViewModel;
import app.headphones.core.connections.playback.PlaybackViewModelFactory;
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
import app.headphones.core.firmware.DeviceMetadataRepositoryFactory;
import app.factory.core.FirmwareDownloader;
import app.headphones.core.firmware.FirmwareDownloaderFactory;
import app.factory.core.FirmwareProvider;
import app.headphones.core.firmware.FirmwareProviderFactory;
import app.factory.core.FirmwareRepository;
import app.headphones.core.firmware.FirmwareRepositoryFactory;
import app.factories.ViewModelFactory;
import app.headphones.core.flows.ViewModelFactoryFactory;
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
import app.headphones.core.flows.account.profile.ProfileViewModel;
import app.headphones.core.flows.account.profile.ProfileViewModelFactory;
import g.a.a.a.sheet.BottomSheetViewModel;
import app.headphones.core.flows.bottomsheet.BottomSheetViewModelFactory;
import app.headphones.core.flows.bottomsheet.ProductAssetsFactory;
import app.headphones.core.flows.bottomsheet.nav.SettingsNavFragment;
import app.dashboard.DashboardViewModelFactory;
import addedproducts.AddedProductStore;
import app.headphones.core.flows.dashboard.addedproducts.AddedProductsFragment;
import app.addproduct.AddProductFragment;
import app.addproduct.apppairing.AppPairingViewModel;
import app.headphones.core.flows.dashboard.addproduct.apppairing.AppPairingViewModelFactory;
import app.headphones.core.flows.dashboard.addproduct.nearby.NearbyProductListViewModelFactory;
import app.headphones.core.flows.dashboard.pairing.PairingFragment;
import app.headphones.core.flows.dashboard.pairing.PairingStatus;
import app.headphones.core.flows.dashboard.pairing.PairingStatusFactory;
import app.headphones.core.flows.dashboard.pairing.PairingViewModel;
import app.headphones.core.flows.dashboard.pairing.PairingViewModelFactory;
import app.headphones.core.flows.oobe.DataStorage;
import app.headphones.core.flows.oobe.DataStorageFactory;
import data.storage.PreferencesStorageFactory;
import app.headphones.core.flows.oobe.Storage;
import app.headphones.core.flows.oobe.analytics.AnalyticsViewModel;
import app.headphones.core.flows.oobe.analytics.AnalyticsViewModelFactory;
import app.headphones.core.flows.oobe.notifications.NotificationsViewModel;
import app.headphones.core.flows.oobe.notifications.NotificationsViewModelFactory;
import app.productsettings.about.AboutViewModel;
import app.headphones.core.flows.productsettings.about.AboutViewModelFactory;
import app.headphones.core.flows.productsettings.anc.AncFragment;
import app.headphones.core.flows.productsettings.anc.AncModeFragment;
import app.anc.settings.AncViewModel;
import app.headphones.core.flows.productsettings.anc.AncViewModelFactory;
import app.anc.settings.NoiseCancelFragment;
import app.headphones.core.flows.productsettings.anc.PassthroughFragment;
import app.headphones.core.flows.productsettings.clipsensor.ClipSensorViewModel;
import app.headphones.core.flows.productsettings.clipsensor.ClipSensorViewModelFactory;
import app.headphones.core.flows.productsettings.overview.ProductSettingsFragment;
import app.productsettings.rename.RenameViewModel;
import app.headphones.core.flows.productsettings.rename.RenameViewModelFactory;
import app.providers.firmware.ResetViewModel;
import app.headphones.core.flows.productsettings.reset.ResetViewModelFactory;
import app.headphones.core.flows.productsettings.standbytimer.StandbyTimerViewModel;
import app.headphones.core.flows.productsettings.standbytimer.StandbyTimerViewModelFactory;
import app.headphones.core.flows.productsettings.voiceprompts.VoicePromptsViewModel;
import app.headphones.core.flows.productsettings.voiceprompts.VoicePromptsViewModelFactory;
import app.renrinex.RenriNexViewModel;
import app.headphones.core.flows.productsettings.renrinex.RenriNexViewModelFactory;
import app.headphones.core.flows.removeproduct.RemoveProductViewModel;
import app.headphones.core.flows.removeproduct.RemoveProductViewModelFactory;
import app.headphones.core.flows.requirements.BluetoothRequirement;
import app.headphones.core.flows.requirements.LocationRequirement;
import app.softwareupdate.NotificationHost;
import app.headphones.core.flows.softwareupdate.NotificationHostFactory;
import app.softwareupdate.SoftwareUpdateViewModel;
import app.headphones.core.flows.softwareupdate.SoftwareUpdateViewModelFactory;
import app.softwareupdate.UpdateDriverListener;
import app.headphones.core.flows.softwareupdate.UpdateDriverListenerFactory;
import app.headphones.core.flows.softwareupdate.available.SoftwareUpdateAvailableViewModel;
import app.headphones.core.flows.softwareupdate.available.SoftwareUpdateAvailableViewModelFactory;
import app.headphones.core.flows.softwareupdate.available.releasenotes.ReleaseNotesViewModel;
import app.headphones.core.flows.softwareupdate.available.releasenotes.ReleaseNotesViewModelFactory;
import app.softwareupdate.progress.PathPicker;
import app.headphones.core.flows.softwareupdate.startupdate.updating.SoftwareUpdateProgressViewModel;
import app.headphones.core.flows.softwareupdate.startupdate.updating.SoftwareUpdateProgressViewModelFactory;
import app.headphones.core.flows.softwareupdate.unavailable.SoftwareUpdateUnavailableViewModel;
import app.headphones.core.flows.softwareupdate.unavailable.SoftwareUpdateUnavailableViewModelFactory;
import notifications.badges.FirmwareVersionSaver;
import app.headphones.core.flows.softwareupdate.versions.FirmwareVersionSaverFactory;
import app.core.viewmodel.ConfigFactory;
import app.core.viewmodel.Preferences;
import app.analytics.Analytics;
import app.analytics.AnalyticsImpl;
import app.headphones.core.platform.analytics.AnalyticsImplFactory;
import app.cache.provider.CloudApiHolder;
import app.cache.provider.DeviceInfo;
import app.cache.provider.DeviceInfoImpl;
import app.headphones.core.platform.cloud.DeviceInfoImplFactory;
import app.cache.provider.JsonFileStoreImpl;
import app.headphones.core.platform.cloud.JsonFileStoreImplFactory;
import app.cache.provider.NavigationBus;
import app.headphones.core.platform.cloud.NavigationBusFactory;
import app.cache.provider.QueueProvider;
import app.headphones.core.platform.cloud.QueueProviderFactory;
import app.cache.provider.SettingsStore;
import app.cache.provider.SettingsStoreImpl;
import app.headphones.core.platform.cloud.SettingsStoreImplFactory;
import app.cache.provider.TaskProvider;
import app.headphones.core.platform.cloud.TaskProviderFactory;
import app.cache.provider.UserDetails;
import app.cache.provider.UserDetailsImpl;
import app.headphones.core.platform.cloud.UserDetailsImplFactory;
import app.cache.factory.SingletonFactory;
import app.cache.binding.ExternalLinks;
import app.cache.binding.ExternalLinksImpl;
import app.headphones.core.platform.links.ExternalLinksImplFactory;
import app.headphones.core.platform.monitor.DeviceAvailabilityMonitorFactory;
import app.factory.media.SoundscapesCatalog;
import app.headphones.core.soundscapes.SoundscapesCatalogFactory;
import app.factory.media.SoundscapesFragment;
import app.factory.media.SoundscapesViewModel;
import app.headphones.core.soundscapes.SoundscapesViewModelFactory;
import app.headphones.core.soundscapes.player.SoundscapesPlayer;
import app.factory.push.BatteryLevelMonitor;
import app.headphones.core.util.BatteryLevelMonitorFactory;
import app.factory.push.DeepLinkHandler;
import app.cloudmessaging.CloudMessagingPreferences;
import app.cloudmessaging.CloudMessagingTopicMigration;
import app.cloudmessaging.FirebaseMessagingHandler;
import app.headphones.core.util.cloudmessaging.FirebaseMessagingHandlerFactory;
import app.cloudmessaging.PreferencesFactory;
import app.device.pairing.PairedProducts;
import app.headphones.core.util.products.PairedProductsFactory;
import app.headphones.core.util.products.ProductLookupFactory;
import app.headphones.core.util.products.SleepMonitor;
import app.registration.ProductRegister;
import app.registration.ProductRegisterImpl;
import app.headphones.core.util.registration.ProductRegisterImplFactory;

/**
 * Dagger component that builds the application's object graph and the Android injectors
 * for its activities, fragments and services.
 */
public final class AppComponent implements j0.a.a {
    public l0.a.a<Object> splashActivityInjectorFactory = new SplashActivityInjectorFactoryProvider(this);
    public l0.a.a<Object> oobeActivityInjectorFactory = new OobeActivityInjectorFactoryProvider(this);
    public l0.a.a<Object> mainActivityInjectorFactory = new MainActivityInjectorFactoryProvider(this);
    public l0.a.a<Object> deepLinkActivityInjectorFactory = new DeepLinkActivityInjectorFactoryProvider(this);
    public l0.a.a<Object> notificationsFragmentInjectorFactory = new NotificationsFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> analyticsFragmentInjectorFactory = new AnalyticsFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> addProductFragmentInjectorFactory = new AddProductFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> nearbyProductListFragmentInjectorFactory = new NearbyProductListFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> addProductRenameFragmentInjectorFactory = new AddProductRenameFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> appPairingFragmentInjectorFactory = new AppPairingFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> enablePairingModeFragmentInjectorFactory = new EnablePairingModeFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> bluetoothClassicPairingFragmentInjectorFactory = new BluetoothClassicPairingFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> dashboardFragmentInjectorFactory = new DashboardFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> discoveryRequirementsFragmentInjectorFactory = new DiscoveryRequirementsFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> addedProductsFragmentInjectorFactory = new AddedProductsFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> ancFragmentInjectorFactory = new AncFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> passthroughFragmentInjectorFactory = new PassthroughFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> ancModeFragmentInjectorFactory = new AncModeFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> noiseCancelFragmentInjectorFactory = new NoiseCancelFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> productSettingsFragmentInjectorFactory = new ProductSettingsFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> settingsNavFragmentInjectorFactory = new SettingsNavFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> renriNexFragmentInjectorFactory = new RenriNexFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> settingsRenameFragmentInjectorFactory = new SettingsRenameFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> softwareUpdateFragmentInjectorFactory = new SoftwareUpdateFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> startUpdateFragmentInjectorFactory = new StartUpdateFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> softwareUpdateAvailableFragmentInjectorFactory = new SoftwareUpdateAvailableFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> softwareUpdateUnavailableFragmentInjectorFactory = new SoftwareUpdateUnavailableFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> softwareUpdateProgressFragmentInjectorFactory = new SoftwareUpdateProgressFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> removeProductFragmentInjectorFactory = new RemoveProductFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> resetFragmentInjectorFactory = new ResetFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> aboutFragmentInjectorFactory = new AboutFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> playbackFragmentInjectorFactory = new PlaybackFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> releaseNotesFragmentInjectorFactory = new ReleaseNotesFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> historyFragmentInjectorFactory = new HistoryFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> connectionsFragmentInjectorFactory = new ConnectionsFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> newConnectionFragmentInjectorFactory = new NewConnectionFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> clipSensorFragmentInjectorFactory = new ClipSensorFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> voicePromptsFragmentInjectorFactory = new VoicePromptsFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> standbyTimerFragmentInjectorFactory = new StandbyTimerFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> quickStartPagerFragmentInjectorFactory = new QuickStartPagerFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> pairingFragmentInjectorFactory = new PairingFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> licensesFragmentInjectorFactory = new LicensesFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> appSettingsFragmentInjectorFactory = new AppSettingsFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> soundscapesFragmentInjectorFactory = new SoundscapesFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> bottomSheetHeaderFragmentInjectorFactory = new BottomSheetHeaderFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> bottomSheetContentViewPagerFragmentInjectorFactory = new BottomSheetContentViewPagerFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> introFragmentInjectorFactory = new IntroFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> signInFragmentInjectorFactory = new SignInFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> registerFragmentInjectorFactory = new RegisterFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> forgottenPasswordFragmentInjectorFactory = new ForgottenPasswordFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> verifyEmailFragmentInjectorFactory = new VerifyEmailFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> profileFragmentInjectorFactory = new ProfileFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> deleteAccountFragmentInjectorFactory = new DeleteAccountFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> nameFragmentInjectorFactory = new NameFragmentInjectorFactoryProvider(this);
    public l0.a.a<Object> softwareUpdateServiceInjectorFactory = new SoftwareUpdateServiceInjectorFactoryProvider(this);
    public l0.a.a<Object> soundscapesServiceInjectorFactory = new SoundscapesServiceInjectorFactoryProvider(this);
    public l0.a.a<Application> applicationProvider;
    public l0.a.a<Context> context;
    public l0.a.a<SharedPreferences> sharedPreferences;
    public l0.a.a<Preferences> preferences;
    public l0.a.a<MetadataUpdater> metadataUpdater;
    public l0.a.a<String> appName;
    public l0.a.a<DeviceMetadataRepository> metadataRepository;
    public l0.a.a<FirmwareProvider> firmwareProvider;
    public l0.a.a<FirmwareDownloader> firmwareDownloader;
    public l0.a.a<FirmwareRepository> firmwareRepository;
    public l0.a.a<FirebaseInstanceId> firebaseInstanceId;
    public l0.a.a<FirebaseMessaging> firebaseMessaging;
    public l0.a.a<AddedProductDatabase> addedProductDatabase;
    public l0.a.a<AddedProductStore> addedProductStore;
    public l0.a.a<CloudMessagingPreferences> cloudMessagingPreferences;
    public l0.a.a<SettingsStoreImpl> settingsStoreImpl;
    public l0.a.a<SettingsStore> settingsStore;
    public l0.a.a<DeviceInfoImpl> deviceInfoImpl;
    public l0.a.a<DeviceInfo> deviceInfo;
    public l0.a.a<CloudApiHolder> cloudApiHolder;
    public l0.a.a<JsonFileStoreImpl> jsonFileStoreImpl;
    public l0.a.a<AnalyticsImpl> analyticsImpl;
    public l0.a.a<Analytics> analytics;
    public l0.a.a<PairedProducts> pairedProducts;
    public l0.a.a<SleepMonitor> sleepMonitor;
    public l0.a.a<Handler> mainHandler;
    public l0.a.a<RpcBleImplementationFactory> rpcBleImplementationFactory;
    public l0.a.a<BluetoothAdapter> bluetoothAdapter;
    public l0.a.a<BondedDeviceFilter> bondedDeviceFilter;
    public l0.a.a<PxPairingFactory> pxPairingFactory;
    public l0.a.a<BluetoothManager> bluetoothManager;
    public l0.a.a<BleDiscoverer> bleDiscoverer;
    public l0.a.a<DeviceManager> deviceManager;
    public l0.a.a<UserDetailsImpl> userDetailsImpl;
    public l0.a.a<UserDetails> userDetails;
    public l0.a.a<DeepLinkHandler> deepLinkHandler;
    public l0.a.a<Storage> preferencesStorage;
    public l0.a.a<DataStorage> dataStorage;
    public l0.a.a<FirebaseMessagingHandler> firebaseMessagingHandler;
    public l0.a.a<NotificationsViewModel> notificationsViewModel;
    public l0.a.a<AnalyticsViewModel> analyticsViewModel;
    public l0.a.a<NearbyProductListViewModel> nearbyProductListViewModel;
    public l0.a.a<RenameViewModel> renameViewModel;
    public l0.a.a<AppPairingViewModel> appPairingViewModel;
    public l0.a.a<PairingViewModel> pairingViewModel;
    public l0.a.a<PairingStatus> pairingStatus;
    public l0.a.a<DeviceAvailabilityMonitor> deviceAvailabilityMonitor;
    public l0.a.a<ProductRegisterImpl> productRegisterImpl;
    public l0.a.a<ProductRegister> productRegister;
    public l0.a.a<DashboardViewModel> dashboardViewModel;
    public l0.a.a<RenriNexViewModel> renriNexViewModel;
    public l0.a.a<SoftwareUpdateViewModel> softwareUpdateViewModel;
    public l0.a.a<BatteryLevelMonitor> batteryLevelMonitor;
    public l0.a.a<SoftwareUpdateAvailableViewModel> softwareUpdateAvailableViewModel;
    public l0.a.a<FirmwareVersionSaver> firmwareVersionSaver;
    public l0.a.a<NotificationManager> notificationManager;
    public l0.a.a<NotificationHost> notificationHost;
    public l0.a.a<UpdateDriverListener> updateDriverListener;
    public l0.a.a<SoftwareUpdateProgressViewModel> softwareUpdateProgressViewModel;
    public l0.a.a<SoftwareUpdateUnavailableViewModel> softwareUpdateUnavailableViewModel;
    public l0.a.a<ResetViewModel> resetViewModel;
    public l0.a.a<AncViewModel> ancViewModel;
    public l0.a.a<AboutViewModel> aboutViewModel;
    public l0.a.a<RemoveProductViewModel> removeProductViewModel;
    public l0.a.a<ReleaseNotesViewModel> releaseNotesViewModel;
    public l0.a.a<ClipSensorViewModel> clipSensorViewModel;
    public l0.a.a<ConnectionsViewModel> connectionsViewModel;
    public l0.a.a<NewConnectionViewModel> newConnectionViewModel;
    public l0.a.a<VoicePromptsViewModel> voicePromptsViewModel;
    public l0.a.a<StandbyTimerViewModel> standbyTimerViewModel;
    public l0.a.a<SoundscapesPlayer> soundscapesPlayer;
    public l0.a.a<SoundscapesCatalog> soundscapesCatalog;
    public l0.a.a<SoundscapesViewModel> soundscapesViewModel;
    public l0.a.a<PlaybackViewModel> playbackViewModel;
    public l0.a.a<NavigationBus> navigationBus;
    public l0.a.a<TaskProvider> taskProvider;
    public l0.a.a<IntroViewModel> introViewModel;
    public l0.a.a<CredentialsProvider> credentialsProvider;
    public l0.a.a<SignInViewModel> signInViewModel;
    public l0.a.a<QueueProvider> queueProvider;
    public l0.a.a<ExternalLinksImpl> externalLinksImpl;
    public l0.a.a<ExternalLinks> externalLinks;
    public l0.a.a<RegisterViewModel> registerViewModel;
    public l0.a.a<ForgottenPasswordViewModel> forgottenPasswordViewModel;
    public l0.a.a<VerifyEmailViewModel> verifyEmailViewModel;
    public l0.a.a<ProfileViewModel> profileViewModel;
    public l0.a.a<DeleteAccountViewModel> deleteAccountViewModel;
    public l0.a.a<NameViewModel> nameViewModel;
    public l0.a.a<Map<Class<? extends i0.r.c0>, l0.a.a<i0.r.c0>>> viewModelProviderFactories;
    public l0.a.a<ViewModelFactory> viewModelFactory;
    public l0.a.a<PathPicker> pathPicker;

    public final class AboutFragmentInjectorFactory implements j0.a.a.a_2 {
        public AboutFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            AboutFragment aboutFragment = (AboutFragment) obj;
            Objects.requireNonNull(aboutFragment);
            return new AboutFragmentInjector(aboutFragment);
        }
    }

    public final class AboutFragmentInjector implements j0.a.a {
        public AboutFragmentInjector(AboutFragment aboutFragment) {
        }

        @Override
        public void a(Object obj) {
            AboutFragment aboutFragment = (AboutFragment) obj;
            aboutFragment.androidInjector = AppComponent.this.dispatchingInjector();
            aboutFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class AddProductFragmentInjectorFactory implements j0.a.a.a_2 {
        public AddProductFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            AddProductFragment addProductFragment = (AddProductFragment) obj;
            Objects.requireNonNull(addProductFragment);
            return new AddProductFragmentInjector(addProductFragment);
        }
    }

    public final class AddProductFragmentInjector implements j0.a.a {
        public AddProductFragmentInjector(AddProductFragment addProductFragment) {
        }

        @Override
        public void a(Object obj) {
            ((AddProductFragment) obj).androidInjector = AppComponent.this.dispatchingInjector();
        }
    }

    public final class AddProductRenameFragmentInjectorFactory implements j0.a.a.a_2 {
        public AddProductRenameFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            AddProductRenameFragment addProductRenameFragment = (AddProductRenameFragment) obj;
            Objects.requireNonNull(addProductRenameFragment);
            return new AddProductRenameFragmentInjector(addProductRenameFragment);
        }
    }

    public final class AddProductRenameFragmentInjector implements j0.a.a {
        public AddProductRenameFragmentInjector(AddProductRenameFragment addProductRenameFragment) {
        }

        @Override
        public void a(Object obj) {
            AddProductRenameFragment addProductRenameFragment = (AddProductRenameFragment) obj;
            addProductRenameFragment.androidInjector = AppComponent.this.dispatchingInjector();
            addProductRenameFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            BluetoothAdapter bluetoothAdapter = AppComponent.this.bluetoothAdapter.get();
            p.v.c.j.e(bluetoothAdapter, "bluetoothAdapter");
            addProductRenameFragment.bondedDeviceWatcher = new BondedDeviceFilter(bluetoothAdapter);
        }
    }

    public final class AddedProductsFragmentInjectorFactory implements j0.a.a.a_2 {
        public AddedProductsFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            AddedProductsFragment addedProductsFragment = (AddedProductsFragment) obj;
            Objects.requireNonNull(addedProductsFragment);
            return new AddedProductsFragmentInjector(addedProductsFragment);
        }
    }

    public final class AddedProductsFragmentInjector implements j0.a.a {
        public AddedProductsFragmentInjector(AddedProductsFragment addedProductsFragment) {
        }

        @Override
        public void a(Object obj) {
            AddedProductsFragment addedProductsFragment = (AddedProductsFragment) obj;
            addedProductsFragment.androidInjector = AppComponent.this.dispatchingInjector();
            addedProductsFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            addedProductsFragment.addedProductStore = AppComponent.this.addedProductStore.get();
            addedProductsFragment.metadataRepository = AppComponent.this.metadataRepository.get();
        }
    }

    public final class AncFragmentInjectorFactory implements j0.a.a.a_2 {
        public AncFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            AncFragment ancFragment = (AncFragment) obj;
            Objects.requireNonNull(ancFragment);
            return new AncFragmentInjector(ancFragment);
        }
    }

    public final class AncFragmentInjector implements j0.a.a {
        public AncFragmentInjector(AncFragment ancFragment) {
        }

        @Override
        public void a(Object obj) {
            AncFragment ancFragment = (AncFragment) obj;
            ancFragment.androidInjector = AppComponent.this.dispatchingInjector();
            ancFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class AncModeFragmentInjectorFactory implements j0.a.a.a_2 {
        public AncModeFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            AncModeFragment ancModeFragment = (AncModeFragment) obj;
            Objects.requireNonNull(ancModeFragment);
            return new AncModeFragmentInjector(ancModeFragment);
        }
    }

    public final class AncModeFragmentInjector implements j0.a.a {
        public AncModeFragmentInjector(AncModeFragment ancModeFragment) {
        }

        @Override
        public void a(Object obj) {
            AncModeFragment ancModeFragment = (AncModeFragment) obj;
            ancModeFragment.androidInjector = AppComponent.this.dispatchingInjector();
            ancModeFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class AnalyticsFragmentInjectorFactory implements j0.a.a.a_2 {
        public AnalyticsFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            AnalyticsFragment analyticsFragment = (AnalyticsFragment) obj;
            Objects.requireNonNull(analyticsFragment);
            return new AnalyticsFragmentInjector(analyticsFragment);
        }
    }

    public final class AnalyticsFragmentInjector implements j0.a.a {
        public AnalyticsFragmentInjector(AnalyticsFragment analyticsFragment) {
        }

        @Override
        public void a(Object obj) {
            AnalyticsFragment analyticsFragment = (AnalyticsFragment) obj;
            analyticsFragment.androidInjector = AppComponent.this.dispatchingInjector();
            analyticsFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class AppPairingFragmentInjectorFactory implements j0.a.a.a_2 {
        public AppPairingFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            AppPairingFragment appPairingFragment = (AppPairingFragment) obj;
            Objects.requireNonNull(appPairingFragment);
            return new AppPairingFragmentInjector(appPairingFragment);
        }
    }

    public final class AppPairingFragmentInjector implements j0.a.a {
        public AppPairingFragmentInjector(AppPairingFragment appPairingFragment) {
        }

        @Override
        public void a(Object obj) {
            AppPairingFragment appPairingFragment = (AppPairingFragment) obj;
            appPairingFragment.androidInjector = AppComponent.this.dispatchingInjector();
            appPairingFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            appPairingFragment.deviceManager = AppComponent.this.deviceManager.get();
        }
    }

    public final class AppSettingsFragmentInjectorFactory implements j0.a.a.a_2 {
        public AppSettingsFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            AppSettingsFragment appSettingsFragment = (AppSettingsFragment) obj;
            Objects.requireNonNull(appSettingsFragment);
            return new AppSettingsFragmentInjector(appSettingsFragment);
        }
    }

    public final class AppSettingsFragmentInjector implements j0.a.a {
        public AppSettingsFragmentInjector(AppSettingsFragment appSettingsFragment) {
        }

        @Override
        public void a(Object obj) {
            AppSettingsFragment appSettingsFragment = (AppSettingsFragment) obj;
            appSettingsFragment.androidInjector = AppComponent.this.dispatchingInjector();
            appSettingsFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class BluetoothClassicPairingFragmentInjectorFactory implements j0.a.a.a_2 {
        public BluetoothClassicPairingFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            BluetoothClassicPairingFragment bluetoothClassicPairingFragment = (BluetoothClassicPairingFragment) obj;
            Objects.requireNonNull(bluetoothClassicPairingFragment);
            return new BluetoothClassicPairingFragmentInjector(bluetoothClassicPairingFragment);
        }
    }

    public final class BluetoothClassicPairingFragmentInjector implements j0.a.a {
        public BluetoothClassicPairingFragmentInjector(BluetoothClassicPairingFragment bluetoothClassicPairingFragment) {
        }

        @Override
        public void a(Object obj) {
            BluetoothClassicPairingFragment bluetoothClassicPairingFragment = (BluetoothClassicPairingFragment) obj;
            bluetoothClassicPairingFragment.androidInjector = AppComponent.this.dispatchingInjector();
            bluetoothClassicPairingFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            DeviceManager deviceManager = AppComponent.this.deviceManager.get();
        }
    }

    public final class BottomSheetContentInjectorFactory implements j0.a.a.a_2 {
        public BottomSheetContentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            BottomSheetContentViewPagerFragment bottomSheetContentViewPagerFragment = (BottomSheetContentViewPagerFragment) obj;
            Objects.requireNonNull(bottomSheetContentViewPagerFragment);
            return new BottomSheetContentInjector(bottomSheetContentViewPagerFragment);
        }
    }

    public final class BottomSheetContentInjector implements j0.a.a {
        public BottomSheetContentInjector(BottomSheetContentViewPagerFragment bottomSheetContentViewPagerFragment) {
        }

        @Override
        public void a(Object obj) {
            BottomSheetContentViewPagerFragment bottomSheetContentViewPagerFragment = (BottomSheetContentViewPagerFragment) obj;
            bottomSheetContentViewPagerFragment.androidInjector = AppComponent.this.dispatchingInjector();
            bottomSheetContentViewPagerFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class BottomSheetHeaderInjectorFactory implements j0.a.a.a_2 {
        public BottomSheetHeaderInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            BottomSheetHeaderFragment bottomSheetHeaderFragment = (BottomSheetHeaderFragment) obj;
            Objects.requireNonNull(bottomSheetHeaderFragment);
            return new BottomSheetHeaderInjector(bottomSheetHeaderFragment);
        }
    }

    public final class BottomSheetHeaderInjector implements j0.a.a {
        public BottomSheetHeaderInjector(BottomSheetHeaderFragment bottomSheetHeaderFragment) {
        }

        @Override
        public void a(Object obj) {
            BottomSheetHeaderFragment bottomSheetHeaderFragment = (BottomSheetHeaderFragment) obj;
            bottomSheetHeaderFragment.androidInjector = AppComponent.this.dispatchingInjector();
            bottomSheetHeaderFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class ClipSensorFragmentInjectorFactory implements j0.a.a.a_2 {
        public ClipSensorFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            ClipSensorFragment clipSensorFragment = (ClipSensorFragment) obj;
            Objects.requireNonNull(clipSensorFragment);
            return new ClipSensorFragmentInjector(clipSensorFragment);
        }
    }

    public final class ClipSensorFragmentInjector implements j0.a.a {
        public ClipSensorFragmentInjector(ClipSensorFragment clipSensorFragment) {
        }

        @Override
        public void a(Object obj) {
            ClipSensorFragment clipSensorFragment = (ClipSensorFragment) obj;
            clipSensorFragment.androidInjector = AppComponent.this.dispatchingInjector();
            clipSensorFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class ConnectionsFragmentInjectorFactory implements j0.a.a.a_2 {
        public ConnectionsFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            ConnectionsFragment connectionsFragment = (ConnectionsFragment) obj;
            Objects.requireNonNull(connectionsFragment);
            return new ConnectionsFragmentInjector(connectionsFragment);
        }
    }

    public final class ConnectionsFragmentInjector implements j0.a.a {
        public ConnectionsFragmentInjector(ConnectionsFragment connectionsFragment) {
        }

        @Override
        public void a(Object obj) {
            ((ConnectionsFragment) obj).androidInjector = AppComponent.this.dispatchingInjector();
        }
    }

    public final class DashboardFragmentInjectorFactory implements j0.a.a.a_2 {
        public DashboardFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            DashboardFragment dashboardFragment = (DashboardFragment) obj;
            Objects.requireNonNull(dashboardFragment);
            return new DashboardFragmentInjector(dashboardFragment);
        }
    }

    public final class DashboardFragmentInjector implements j0.a.a {
        public DashboardFragmentInjector(DashboardFragment dashboardFragment) {
        }

        @Override
        public void a(Object obj) {
            DashboardFragment dashboardFragment = (DashboardFragment) obj;
            dashboardFragment.androidInjector = AppComponent.this.dispatchingInjector();
            dashboardFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            dashboardFragment.sleepMonitor = AppComponent.this.sleepMonitor.get();
            dashboardFragment.deviceManager = AppComponent.this.deviceManager.get();
        }
    }

    public final class DeleteAccountFragmentInjectorFactory implements j0.a.a.a_2 {
        public DeleteAccountFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            DeleteAccountFragment deleteAccountFragment = (DeleteAccountFragment) obj;
            Objects.requireNonNull(deleteAccountFragment);
            return new DeleteAccountFragmentInjector(deleteAccountFragment);
        }
    }

    public final class DeleteAccountFragmentInjector implements j0.a.a {
        public DeleteAccountFragmentInjector(DeleteAccountFragment deleteAccountFragment) {
        }

        @Override
        public void a(Object obj) {
            DeleteAccountFragment deleteAccountFragment = (DeleteAccountFragment) obj;
            deleteAccountFragment.androidInjector = AppComponent.this.dispatchingInjector();
            deleteAccountFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class DeepLinkActivityInjectorFactory implements j0.a.a.a_2 {
        public DeepLinkActivityInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            DeepLinkActivity deepLinkActivity = (DeepLinkActivity) obj;
            Objects.requireNonNull(deepLinkActivity);
            return new DeepLinkActivityInjector(deepLinkActivity);
        }
    }

    public final class DeepLinkActivityInjector implements j0.a.a {
        public DeepLinkActivityInjector(DeepLinkActivity deepLinkActivity) {
        }

        @Override
        public void a(Object obj) {
            DeepLinkActivity deepLinkActivity = (DeepLinkActivity) obj;
            deepLinkActivity.androidInjector = AppComponent.this.dispatchingInjector();
            deepLinkActivity.deepLinkHandler = AppComponent.this.deepLinkHandler.get();
        }
    }

    public final class DiscoveryRequirementsFragmentInjectorFactory implements j0.a.a.a_2 {
        public DiscoveryRequirementsFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            DiscoveryRequirementsFragment discoveryRequirementsFragment = (DiscoveryRequirementsFragment) obj;
            Objects.requireNonNull(discoveryRequirementsFragment);
            return new DiscoveryRequirementsFragmentInjector(discoveryRequirementsFragment);
        }
    }

    public final class DiscoveryRequirementsFragmentInjector implements j0.a.a {
        public DiscoveryRequirementsFragmentInjector(DiscoveryRequirementsFragment discoveryRequirementsFragment) {
        }

        @Override
        public void a(Object obj) {
            DiscoveryRequirementsFragment discoveryRequirementsFragment = (DiscoveryRequirementsFragment) obj;
            discoveryRequirementsFragment.androidInjector = AppComponent.this.dispatchingInjector();
            discoveryRequirementsFragment.deviceManager = AppComponent.this.deviceManager.get();
            discoveryRequirementsFragment.bluetoothAdapter = AppComponent.this.bluetoothAdapter.get();
            discoveryRequirementsFragment.locationRequirement = new LocationRequirement(new BluetoothRequirement());
            discoveryRequirementsFragment.bluetoothRequirement = new BluetoothRequirement();
        }
    }

    public final class EnablePairingModeFragmentInjectorFactory implements j0.a.a.a_2 {
        public EnablePairingModeFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            EnablePairingModeFragment enablePairingModeFragment = (EnablePairingModeFragment) obj;
            Objects.requireNonNull(enablePairingModeFragment);
            return new EnablePairingModeFragmentInjector(enablePairingModeFragment);
        }
    }

    public final class EnablePairingModeFragmentInjector implements j0.a.a {
        public EnablePairingModeFragmentInjector(EnablePairingModeFragment enablePairingModeFragment) {
        }

        @Override
        public void a(Object obj) {
            EnablePairingModeFragment enablePairingModeFragment = (EnablePairingModeFragment) obj;
            enablePairingModeFragment.androidInjector = AppComponent.this.dispatchingInjector();
            enablePairingModeFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            DeviceManager deviceManager = AppComponent.this.deviceManager.get();
        }
    }

    public final class ForgottenPasswordFragmentInjectorFactory implements j0.a.a.a_2 {
        public ForgottenPasswordFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            ForgottenPasswordFragment forgottenPasswordFragment = (ForgottenPasswordFragment) obj;
            Objects.requireNonNull(forgottenPasswordFragment);
            return new ForgottenPasswordFragmentInjector(forgottenPasswordFragment);
        }
    }

    public final class ForgottenPasswordFragmentInjector implements j0.a.a {
        public ForgottenPasswordFragmentInjector(ForgottenPasswordFragment forgottenPasswordFragment) {
        }

        @Override
        public void a(Object obj) {
            ForgottenPasswordFragment forgottenPasswordFragment = (ForgottenPasswordFragment) obj;
            forgottenPasswordFragment.androidInjector = AppComponent.this.dispatchingInjector();
            forgottenPasswordFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class HistoryFragmentInjectorFactory implements j0.a.a.a_2 {
        public HistoryFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            HistoryFragment historyFragment = (HistoryFragment) obj;
            Objects.requireNonNull(historyFragment);
            return new HistoryFragmentInjector(historyFragment);
        }
    }

    public final class HistoryFragmentInjector implements j0.a.a {
        public HistoryFragmentInjector(HistoryFragment historyFragment) {
        }

        @Override
        public void a(Object obj) {
            HistoryFragment historyFragment = (HistoryFragment) obj;
            historyFragment.androidInjector = AppComponent.this.dispatchingInjector();
            historyFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class IntroFragmentInjectorFactory implements j0.a.a.a_2 {
        public IntroFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            IntroFragment introFragment = (IntroFragment) obj;
            Objects.requireNonNull(introFragment);
            return new IntroFragmentInjector(introFragment);
        }
    }

    public final class IntroFragmentInjector implements j0.a.a {
        public IntroFragmentInjector(IntroFragment introFragment) {
        }

        @Override
        public void a(Object obj) {
            IntroFragment introFragment = (IntroFragment) obj;
            introFragment.androidInjector = AppComponent.this.dispatchingInjector();
            introFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class LicensesFragmentInjectorFactory implements j0.a.a.a_2 {
        public LicensesFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            LicensesFragment licensesFragment = (LicensesFragment) obj;
            Objects.requireNonNull(licensesFragment);
            return new LicensesFragmentInjector(licensesFragment);
        }
    }

    public final class LicensesFragmentInjector implements j0.a.a {
        public LicensesFragmentInjector(LicensesFragment licensesFragment) {
        }

        @Override
        public void a(Object obj) {
            ((LicensesFragment) obj).androidInjector = AppComponent.this.dispatchingInjector();
        }
    }

    public final class MainActivityInjectorFactory implements j0.a.a.a_2 {
        public MainActivityInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            MainActivity mainActivity = (MainActivity) obj;
            Objects.requireNonNull(mainActivity);
            return new MainActivityInjector(mainActivity);
        }
    }

    public final class MainActivityInjector implements j0.a.a {
        public MainActivityInjector(MainActivity mainActivity) {
        }

        @Override
        public void a(Object obj) {
            MainActivity mainActivity = (MainActivity) obj;
            mainActivity.androidInjector = AppComponent.this.dispatchingInjector();
            mainActivity.viewModelFactory = AppComponent.this.viewModelFactory.get();
            mainActivity.deviceManager = AppComponent.this.deviceManager.get();
            mainActivity.updateDriverListener = AppComponent.this.updateDriverListener.get();
            mainActivity.dispatcher = DispatcherFactory.provideDispatcher();
            mainActivity.deepLinkHandler = AppComponent.this.deepLinkHandler.get();
        }
    }

    public final class NameFragmentInjectorFactory implements j0.a.a.a_2 {
        public NameFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            NameFragment nameFragment = (NameFragment) obj;
            Objects.requireNonNull(nameFragment);
            return new NameFragmentInjector(nameFragment);
        }
    }

    public final class NameFragmentInjector implements j0.a.a {
        public NameFragmentInjector(NameFragment nameFragment) {
        }

        @Override
        public void a(Object obj) {
            NameFragment nameFragment = (NameFragment) obj;
            nameFragment.androidInjector = AppComponent.this.dispatchingInjector();
            nameFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class NearbyProductListFragmentInjectorFactory implements j0.a.a.a_2 {
        public NearbyProductListFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            NearbyProductListFragment nearbyProductListFragment = (NearbyProductListFragment) obj;
            Objects.requireNonNull(nearbyProductListFragment);
            return new NearbyProductListFragmentInjector(nearbyProductListFragment);
        }
    }

    public final class NearbyProductListFragmentInjector implements j0.a.a {
        public NearbyProductListFragmentInjector(NearbyProductListFragment nearbyProductListFragment) {
        }

        @Override
        public void a(Object obj) {
            NearbyProductListFragment nearbyProductListFragment = (NearbyProductListFragment) obj;
            nearbyProductListFragment.androidInjector = AppComponent.this.dispatchingInjector();
            nearbyProductListFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class NewConnectionFragmentInjectorFactory implements j0.a.a.a_2 {
        public NewConnectionFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            NewConnectionFragment newConnectionFragment = (NewConnectionFragment) obj;
            Objects.requireNonNull(newConnectionFragment);
            return new NewConnectionFragmentInjector(newConnectionFragment);
        }
    }

    public final class NewConnectionFragmentInjector implements j0.a.a {
        public NewConnectionFragmentInjector(NewConnectionFragment newConnectionFragment) {
        }

        @Override
        public void a(Object obj) {
            NewConnectionFragment newConnectionFragment = (NewConnectionFragment) obj;
            newConnectionFragment.androidInjector = AppComponent.this.dispatchingInjector();
            newConnectionFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class NoiseCancelFragmentInjectorFactory implements j0.a.a.a_2 {
        public NoiseCancelFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            NoiseCancelFragment noiseCancelFragment = (NoiseCancelFragment) obj;
            Objects.requireNonNull(noiseCancelFragment);
            return new NoiseCancelFragmentInjector(noiseCancelFragment);
        }
    }

    public final class NoiseCancelFragmentInjector implements j0.a.a {
        public NoiseCancelFragmentInjector(NoiseCancelFragment noiseCancelFragment) {
        }

        @Override
        public void a(Object obj) {
            NoiseCancelFragment noiseCancelFragment = (NoiseCancelFragment) obj;
            noiseCancelFragment.androidInjector = AppComponent.this.dispatchingInjector();
            noiseCancelFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class NotificationsFragmentInjectorFactory implements j0.a.a.a_2 {
        public NotificationsFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            NotificationsFragment notificationsFragment = (NotificationsFragment) obj;
            Objects.requireNonNull(notificationsFragment);
            return new NotificationsFragmentInjector(notificationsFragment);
        }
    }

    public final class NotificationsFragmentInjector implements j0.a.a {
        public NotificationsFragmentInjector(NotificationsFragment notificationsFragment) {
        }

        @Override
        public void a(Object obj) {
            NotificationsFragment notificationsFragment = (NotificationsFragment) obj;
            notificationsFragment.androidInjector = AppComponent.this.dispatchingInjector();
            notificationsFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class OobeActivityInjectorFactory implements j0.a.a.a_2 {
        public OobeActivityInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            OobeActivity oobeActivity = (OobeActivity) obj;
            Objects.requireNonNull(oobeActivity);
            return new OobeActivityInjector(oobeActivity);
        }
    }

    public final class OobeActivityInjector implements j0.a.a {
        public OobeActivityInjector(OobeActivity oobeActivity) {
        }

        @Override
        public void a(Object obj) {
            OobeActivity oobeActivity = (OobeActivity) obj;
            oobeActivity.androidInjector = AppComponent.this.dispatchingInjector();
            oobeActivity.dataStorage = AppComponent.this.dataStorage.get();
        }
    }

    public final class PairingFragmentInjectorFactory implements j0.a.a.a_2 {
        public PairingFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            PairingFragment pairingFragment = (PairingFragment) obj;
            Objects.requireNonNull(pairingFragment);
            return new PairingFragmentInjector(pairingFragment);
        }
    }

    public final class PairingFragmentInjector implements j0.a.a {
        public PairingFragmentInjector(PairingFragment pairingFragment) {
        }

        @Override
        public void a(Object obj) {
            ((PairingFragment) obj).androidInjector = AppComponent.this.dispatchingInjector();
        }
    }

    public final class PassthroughFragmentInjectorFactory implements j0.a.a.a_2 {
        public PassthroughFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            PassthroughFragment passthroughFragment = (PassthroughFragment) obj;
            Objects.requireNonNull(passthroughFragment);
            return new PassthroughFragmentInjector(passthroughFragment);
        }
    }

    public final class PassthroughFragmentInjector implements j0.a.a {
        public PassthroughFragmentInjector(PassthroughFragment passthroughFragment) {
        }

        @Override
        public void a(Object obj) {
            PassthroughFragment passthroughFragment = (PassthroughFragment) obj;
            passthroughFragment.androidInjector = AppComponent.this.dispatchingInjector();
            passthroughFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class PlaybackFragmentInjectorFactory implements j0.a.a.a_2 {
        public PlaybackFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            PlaybackFragment playbackFragment = (PlaybackFragment) obj;
            Objects.requireNonNull(playbackFragment);
            return new PlaybackFragmentInjector(playbackFragment);
        }
    }

    public final class PlaybackFragmentInjector implements j0.a.a {
        public PlaybackFragmentInjector(PlaybackFragment playbackFragment) {
        }

        @Override
        public void a(Object obj) {
            PlaybackFragment playbackFragment = (PlaybackFragment) obj;
            playbackFragment.androidInjector = AppComponent.this.dispatchingInjector();
            playbackFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class ProductSettingsFragmentInjectorFactory implements j0.a.a.a_2 {
        public ProductSettingsFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            ProductSettingsFragment productSettingsFragment = (ProductSettingsFragment) obj;
            Objects.requireNonNull(productSettingsFragment);
            return new ProductSettingsFragmentInjector(productSettingsFragment);
        }
    }

    public final class ProductSettingsFragmentInjector implements j0.a.a {
        public ProductSettingsFragmentInjector(ProductSettingsFragment productSettingsFragment) {
        }

        @Override
        public void a(Object obj) {
            ProductSettingsFragment productSettingsFragment = (ProductSettingsFragment) obj;
            productSettingsFragment.androidInjector = AppComponent.this.dispatchingInjector();
            productSettingsFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            productSettingsFragment.deviceManager = AppComponent.this.deviceManager.get();
        }
    }

    public final class ProfileFragmentInjectorFactory implements j0.a.a.a_2 {
        public ProfileFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            ProfileFragment profileFragment = (ProfileFragment) obj;
            Objects.requireNonNull(profileFragment);
            return new ProfileFragmentInjector(profileFragment);
        }
    }

    public final class ProfileFragmentInjector implements j0.a.a {
        public ProfileFragmentInjector(ProfileFragment profileFragment) {
        }

        @Override
        public void a(Object obj) {
            ProfileFragment profileFragment = (ProfileFragment) obj;
            profileFragment.androidInjector = AppComponent.this.dispatchingInjector();
            profileFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class QuickStartPagerFragmentInjectorFactory implements j0.a.a.a_2 {
        public QuickStartPagerFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            QuickStartPagerFragment quickStartPagerFragment = (QuickStartPagerFragment) obj;
            Objects.requireNonNull(quickStartPagerFragment);
            return new QuickStartPagerFragmentInjector(quickStartPagerFragment);
        }
    }

    public final class QuickStartPagerFragmentInjector implements j0.a.a {
        public QuickStartPagerFragmentInjector(QuickStartPagerFragment quickStartPagerFragment) {
        }

        @Override
        public void a(Object obj) {
            QuickStartPagerFragment quickStartPagerFragment = (QuickStartPagerFragment) obj;
            quickStartPagerFragment.androidInjector = AppComponent.this.dispatchingInjector();
            DeviceManager deviceManager = AppComponent.this.deviceManager.get();
            quickStartPagerFragment.cloudApiHolder = AppComponent.this.cloudApiHolder.get();
            quickStartPagerFragment.preferences = AppComponent.this.preferences.get();
        }
    }

    public final class RegisterFragmentInjectorFactory implements j0.a.a.a_2 {
        public RegisterFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            RegisterFragment registerFragment = (RegisterFragment) obj;
            Objects.requireNonNull(registerFragment);
            return new RegisterFragmentInjector(registerFragment);
        }
    }

    public final class RegisterFragmentInjector implements j0.a.a {
        public RegisterFragmentInjector(RegisterFragment registerFragment) {
        }

        @Override
        public void a(Object obj) {
            RegisterFragment registerFragment = (RegisterFragment) obj;
            registerFragment.androidInjector = AppComponent.this.dispatchingInjector();
            registerFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class ReleaseNotesFragmentInjectorFactory implements j0.a.a.a_2 {
        public ReleaseNotesFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            ReleaseNotesFragment releaseNotesFragment = (ReleaseNotesFragment) obj;
            Objects.requireNonNull(releaseNotesFragment);
            return new ReleaseNotesFragmentInjector(releaseNotesFragment);
        }
    }

    public final class ReleaseNotesFragmentInjector implements j0.a.a {
        public ReleaseNotesFragmentInjector(ReleaseNotesFragment releaseNotesFragment) {
        }

        @Override
        public void a(Object obj) {
            ReleaseNotesFragment releaseNotesFragment = (ReleaseNotesFragment) obj;
            releaseNotesFragment.androidInjector = AppComponent.this.dispatchingInjector();
            releaseNotesFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class RemoveProductFragmentInjectorFactory implements j0.a.a.a_2 {
        public RemoveProductFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            RemoveProductFragment removeProductFragment = (RemoveProductFragment) obj;
            Objects.requireNonNull(removeProductFragment);
            return new RemoveProductFragmentInjector(removeProductFragment);
        }
    }

    public final class RemoveProductFragmentInjector implements j0.a.a {
        public RemoveProductFragmentInjector(RemoveProductFragment removeProductFragment) {
        }

        @Override
        public void a(Object obj) {
            RemoveProductFragment removeProductFragment = (RemoveProductFragment) obj;
            removeProductFragment.androidInjector = AppComponent.this.dispatchingInjector();
            removeProductFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class ResetFragmentInjectorFactory implements j0.a.a.a_2 {
        public ResetFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            ResetFragment resetFragment = (ResetFragment) obj;
            Objects.requireNonNull(resetFragment);
            return new ResetFragmentInjector(resetFragment);
        }
    }

    public final class ResetFragmentInjector implements j0.a.a {
        public ResetFragmentInjector(ResetFragment resetFragment) {
        }

        @Override
        public void a(Object obj) {
            ResetFragment resetFragment = (ResetFragment) obj;
            resetFragment.androidInjector = AppComponent.this.dispatchingInjector();
            resetFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class SettingsNavFragmentInjectorFactory implements j0.a.a.a_2 {
        public SettingsNavFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            SettingsNavFragment settingsNavFragment = (SettingsNavFragment) obj;
            Objects.requireNonNull(settingsNavFragment);
            return new SettingsNavFragmentInjector(settingsNavFragment);
        }
    }

    public final class SettingsNavFragmentInjector implements j0.a.a {
        public SettingsNavFragmentInjector(SettingsNavFragment settingsNavFragment) {
        }

        @Override
        public void a(Object obj) {
            SettingsNavFragment settingsNavFragment = (SettingsNavFragment) obj;
            settingsNavFragment.androidInjector = AppComponent.this.dispatchingInjector();
            settingsNavFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            settingsNavFragment.deviceManager = AppComponent.this.deviceManager.get();
            settingsNavFragment.deviceAvailabilityMonitor = AppComponent.this.deviceAvailabilityMonitor.get();
        }
    }

    public final class SettingsRenameFragmentInjectorFactory implements j0.a.a.a_2 {
        public SettingsRenameFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            SettingsRenameFragment settingsRenameFragment = (SettingsRenameFragment) obj;
            Objects.requireNonNull(settingsRenameFragment);
            return new SettingsRenameFragmentInjector(settingsRenameFragment);
        }
    }

    public final class SettingsRenameFragmentInjector implements j0.a.a {
        public SettingsRenameFragmentInjector(SettingsRenameFragment settingsRenameFragment) {
        }

        @Override
        public void a(Object obj) {
            SettingsRenameFragment settingsRenameFragment = (SettingsRenameFragment) obj;
            settingsRenameFragment.androidInjector = AppComponent.this.dispatchingInjector();
            settingsRenameFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class SignInFragmentInjectorFactory implements j0.a.a.a_2 {
        public SignInFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            SignInFragment signInFragment = (SignInFragment) obj;
            Objects.requireNonNull(signInFragment);
            return new SignInFragmentInjector(signInFragment);
        }
    }

    public final class SignInFragmentInjector implements j0.a.a {
        public SignInFragmentInjector(SignInFragment signInFragment) {
        }

        @Override
        public void a(Object obj) {
            SignInFragment signInFragment = (SignInFragment) obj;
            signInFragment.androidInjector = AppComponent.this.dispatchingInjector();
            signInFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class SoftwareUpdateAvailableFragmentInjectorFactory implements j0.a.a.a_2 {
        public SoftwareUpdateAvailableFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            SoftwareUpdateAvailableFragment softwareUpdateAvailableFragment = (SoftwareUpdateAvailableFragment) obj;
            Objects.requireNonNull(softwareUpdateAvailableFragment);
            return new SoftwareUpdateAvailableFragmentInjector(softwareUpdateAvailableFragment);
        }
    }

    public final class SoftwareUpdateAvailableFragmentInjector implements j0.a.a {
        public SoftwareUpdateAvailableFragmentInjector(SoftwareUpdateAvailableFragment softwareUpdateAvailableFragment) {
        }

        @Override
        public void a(Object obj) {
            SoftwareUpdateAvailableFragment softwareUpdateAvailableFragment = (SoftwareUpdateAvailableFragment) obj;
            softwareUpdateAvailableFragment.androidInjector = AppComponent.this.dispatchingInjector();
            softwareUpdateAvailableFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            softwareUpdateAvailableFragment.preferences = AppComponent.this.preferences.get();
            softwareUpdateAvailableFragment.pathPicker = AppComponent.this.pathPicker.get();
        }
    }

    public final class SoftwareUpdateFragmentInjectorFactory implements j0.a.a.a_2 {
        public SoftwareUpdateFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            SoftwareUpdateFragment softwareUpdateFragment = (SoftwareUpdateFragment) obj;
            Objects.requireNonNull(softwareUpdateFragment);
            return new SoftwareUpdateFragmentInjector(softwareUpdateFragment);
        }
    }

    public final class SoftwareUpdateFragmentInjector implements j0.a.a {
        public SoftwareUpdateFragmentInjector(SoftwareUpdateFragment softwareUpdateFragment) {
        }

        @Override
        public void a(Object obj) {
            SoftwareUpdateFragment softwareUpdateFragment = (SoftwareUpdateFragment) obj;
            softwareUpdateFragment.androidInjector = AppComponent.this.dispatchingInjector();
            softwareUpdateFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            softwareUpdateFragment.metadataRepository = AppComponent.this.metadataRepository.get();
            softwareUpdateFragment.deviceManager = AppComponent.this.deviceManager.get();
        }
    }

    public final class SoftwareUpdateProgressFragmentInjectorFactory implements j0.a.a.a_2 {
        public SoftwareUpdateProgressFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            SoftwareUpdateProgressFragment softwareUpdateProgressFragment = (SoftwareUpdateProgressFragment) obj;
            Objects.requireNonNull(softwareUpdateProgressFragment);
            return new SoftwareUpdateProgressFragmentInjector(softwareUpdateProgressFragment);
        }
    }

    public final class SoftwareUpdateProgressFragmentInjector implements j0.a.a {
        public SoftwareUpdateProgressFragmentInjector(SoftwareUpdateProgressFragment softwareUpdateProgressFragment) {
        }

        @Override
        public void a(Object obj) {
            SoftwareUpdateProgressFragment softwareUpdateProgressFragment = (SoftwareUpdateProgressFragment) obj;
            softwareUpdateProgressFragment.androidInjector = AppComponent.this.dispatchingInjector();
            softwareUpdateProgressFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            softwareUpdateProgressFragment.notificationManager = AppComponent.this.notificationManager.get();
            Preferences preferences = AppComponent.this.preferences.get();
        }
    }

    public final class SoftwareUpdateServiceInjectorFactory implements j0.a.a.a_2 {
        public SoftwareUpdateServiceInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            SoftwareUpdateService softwareUpdateService = (SoftwareUpdateService) obj;
            Objects.requireNonNull(softwareUpdateService);
            return new SoftwareUpdateServiceInjector(softwareUpdateService);
        }
    }

    public final class SoftwareUpdateServiceInjector implements j0.a.a {
        public SoftwareUpdateServiceInjector(SoftwareUpdateService softwareUpdateService) {
        }

        @Override
        public void a(Object obj) {
            SoftwareUpdateService softwareUpdateService = (SoftwareUpdateService) obj;
            softwareUpdateService.updateDriverListener = AppComponent.this.updateDriverListener.get();
            softwareUpdateService.notificationManager = AppComponent.this.notificationManager.get();
            softwareUpdateService.metadataRepository = AppComponent.this.metadataRepository.get();
        }
    }

    public final class SoftwareUpdateUnavailableFragmentInjectorFactory implements j0.a.a.a_2 {
        public SoftwareUpdateUnavailableFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            SoftwareUpdateUnavailableFragment softwareUpdateUnavailableFragment = (SoftwareUpdateUnavailableFragment) obj;
            Objects.requireNonNull(softwareUpdateUnavailableFragment);
            return new SoftwareUpdateUnavailableFragmentInjector(softwareUpdateUnavailableFragment);
        }
    }

    public final class SoftwareUpdateUnavailableFragmentInjector implements j0.a.a {
        public SoftwareUpdateUnavailableFragmentInjector(SoftwareUpdateUnavailableFragment softwareUpdateUnavailableFragment) {
        }

        @Override
        public void a(Object obj) {
            SoftwareUpdateUnavailableFragment softwareUpdateUnavailableFragment = (SoftwareUpdateUnavailableFragment) obj;
            softwareUpdateUnavailableFragment.androidInjector = AppComponent.this.dispatchingInjector();
            softwareUpdateUnavailableFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class SoundscapesFragmentInjectorFactory implements j0.a.a.a_2 {
        public SoundscapesFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            SoundscapesFragment soundscapesFragment = (SoundscapesFragment) obj;
            Objects.requireNonNull(soundscapesFragment);
            return new SoundscapesFragmentInjector(soundscapesFragment);
        }
    }

    public final class SoundscapesFragmentInjector implements j0.a.a {
        public SoundscapesFragmentInjector(SoundscapesFragment soundscapesFragment) {
        }

        @Override
        public void a(Object obj) {
            SoundscapesFragment soundscapesFragment = (SoundscapesFragment) obj;
            soundscapesFragment.androidInjector = AppComponent.this.dispatchingInjector();
            soundscapesFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            soundscapesFragment.appId = "com.tortenor.headphones.v2";
        }
    }

    public final class SoundscapesServiceInjectorFactory implements j0.a.a.a_2 {
        public SoundscapesServiceInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            SoundscapesService soundscapesService = (SoundscapesService) obj;
            Objects.requireNonNull(soundscapesService);
            return new SoundscapesServiceInjector(soundscapesService);
        }
    }

    public final class SoundscapesServiceInjector implements j0.a.a {
        public SoundscapesServiceInjector(SoundscapesService soundscapesService) {
        }

        @Override
        public void a(Object obj) {
            ((SoundscapesService) obj).player = AppComponent.this.soundscapesPlayer.get();
        }
    }

    public final class SplashActivityInjectorFactory implements j0.a.a.a_2 {
        public SplashActivityInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            SplashActivity splashActivity = (SplashActivity) obj;
            Objects.requireNonNull(splashActivity);
            return new SplashActivityInjector(splashActivity, null);
        }
    }

    public final class SplashActivityInjector implements j0.a.a {
        public l0.a.a<Storage> storage;

        public SplashActivityInjector(SplashActivity splashActivity, SplashActivityInjectorFactoryProvider unusedProvider) {
            l0.a.a<SharedPreferences> sharedPreferencesProvider = AppComponent.this.sharedPreferences;
            this.storage = j0.b.e.a(new PreferencesStorageFactory(sharedPreferencesProvider));
        }

        @Override
        public void a(Object obj) {
            SplashActivity splashActivity = (SplashActivity) obj;
            splashActivity.androidInjector = AppComponent.this.dispatchingInjector();
            splashActivity.deviceManager = AppComponent.this.deviceManager.get();
            splashActivity.storage = this.storage.get();
            splashActivity.deepLinkHandler = AppComponent.this.deepLinkHandler.get();
        }
    }

    public final class StandbyTimerFragmentInjectorFactory implements j0.a.a.a_2 {
        public StandbyTimerFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            StandbyTimerFragment standbyTimerFragment = (StandbyTimerFragment) obj;
            Objects.requireNonNull(standbyTimerFragment);
            return new StandbyTimerFragmentInjector(standbyTimerFragment);
        }
    }

    public final class StandbyTimerFragmentInjector implements j0.a.a {
        public StandbyTimerFragmentInjector(StandbyTimerFragment standbyTimerFragment) {
        }

        @Override
        public void a(Object obj) {
            StandbyTimerFragment standbyTimerFragment = (StandbyTimerFragment) obj;
            standbyTimerFragment.androidInjector = AppComponent.this.dispatchingInjector();
            standbyTimerFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class StartUpdateFragmentInjectorFactory implements j0.a.a.a_2 {
        public StartUpdateFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            StartUpdateFragment startUpdateFragment = (StartUpdateFragment) obj;
            Objects.requireNonNull(startUpdateFragment);
            return new StartUpdateFragmentInjector(startUpdateFragment);
        }
    }

    public final class StartUpdateFragmentInjector implements j0.a.a {
        public StartUpdateFragmentInjector(StartUpdateFragment startUpdateFragment) {
        }

        @Override
        public void a(Object obj) {
            StartUpdateFragment startUpdateFragment = (StartUpdateFragment) obj;
            startUpdateFragment.androidInjector = AppComponent.this.dispatchingInjector();
            startUpdateFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
            startUpdateFragment.preferences = AppComponent.this.preferences.get();
            startUpdateFragment.pathPicker = AppComponent.this.pathPicker.get();
            startUpdateFragment.deviceManager = AppComponent.this.deviceManager.get();
            startUpdateFragment.metadataRepository = AppComponent.this.metadataRepository.get();
        }
    }

    public final class VerifyEmailFragmentInjectorFactory implements j0.a.a.a_2 {
        public VerifyEmailFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            VerifyEmailFragment verifyEmailFragment = (VerifyEmailFragment) obj;
            Objects.requireNonNull(verifyEmailFragment);
            return new VerifyEmailFragmentInjector(verifyEmailFragment);
        }
    }

    public final class VerifyEmailFragmentInjector implements j0.a.a {
        public VerifyEmailFragmentInjector(VerifyEmailFragment verifyEmailFragment) {
        }

        @Override
        public void a(Object obj) {
            VerifyEmailFragment verifyEmailFragment = (VerifyEmailFragment) obj;
            verifyEmailFragment.androidInjector = AppComponent.this.dispatchingInjector();
            verifyEmailFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class VoicePromptsFragmentInjectorFactory implements j0.a.a.a_2 {
        public VoicePromptsFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            VoicePromptsFragment voicePromptsFragment = (VoicePromptsFragment) obj;
            Objects.requireNonNull(voicePromptsFragment);
            return new VoicePromptsFragmentInjector(voicePromptsFragment);
        }
    }

    public final class VoicePromptsFragmentInjector implements j0.a.a {
        public VoicePromptsFragmentInjector(VoicePromptsFragment voicePromptsFragment) {
        }

        @Override
        public void a(Object obj) {
            VoicePromptsFragment voicePromptsFragment = (VoicePromptsFragment) obj;
            voicePromptsFragment.androidInjector = AppComponent.this.dispatchingInjector();
            voicePromptsFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public final class RenriNexFragmentInjectorFactory implements j0.a.a.a_2 {
        public RenriNexFragmentInjectorFactory(SplashActivityInjectorFactoryProvider unusedProvider) {
        }

        @Override
        public j0.a.a a(Object obj) {
            RenriNexFragment renriNexFragment = (RenriNexFragment) obj;
            Objects.requireNonNull(renriNexFragment);
            return new RenriNexFragmentInjector(renriNexFragment);
        }
    }

    public final class RenriNexFragmentInjector implements j0.a.a {
        public RenriNexFragmentInjector(RenriNexFragment renriNexFragment) {
        }

        @Override
        public void a(Object obj) {
            RenriNexFragment renriNexFragment = (RenriNexFragment) obj;
            renriNexFragment.androidInjector = AppComponent.this.dispatchingInjector();
            renriNexFragment.viewModelFactory = AppComponent.this.viewModelFactory.get();
        }
    }

    public AppComponent(Application application, SplashActivityInjectorFactoryProvider unusedProvider) {
        Objects.requireNonNull(application, "instance cannot be null");
        j0.b.c applicationInstance = (j0.b.c) (this.applicationProvider = new j0.b.c(application));
        ApplicationContextFactory applicationContextFactory = (ApplicationContextFactory) (this.context = new ApplicationContextFactory(applicationInstance));
        l0.a.a sharedPreferencesProvider = this.sharedPreferences = j0.b.e.a(new SharedPreferencesFactory(applicationContextFactory));
        SingletonFactory singletonFactory = SingletonFactory.InstanceHolder.INSTANCE;
        l0.a.a preferencesProvider = this.preferences = j0.b.e.a(new ConfigFactory(this.context, sharedPreferencesProvider, singletonFactory));
        l0.a.a metadataUpdaterProvider = new MetadataCacheFactory(this.context, preferencesProvider);
        Object uninitialized = j0.b.b.c;
        if (!(metadataUpdaterProvider instanceof j0.b.b)) {
            metadataUpdaterProvider = new j0.b.b(metadataUpdaterProvider);
        }
        this.metadataUpdater = metadataUpdaterProvider;
        AppNameFactory appNameFactory = (AppNameFactory) (this.appName = new AppNameFactory(this.applicationProvider));
        DispatcherFactory dispatcherFactory = DispatcherFactory.DispatcherHolder.INSTANCE;
        l0.a.a metadataRepositoryProvider = new DeviceMetadataRepositoryFactory(metadataUpdaterProvider, appNameFactory, dispatcherFactory);
        this.metadataRepository = !(metadataRepositoryProvider instanceof j0.b.b) ? new j0.b.b(metadataRepositoryProvider) : metadataRepositoryProvider;
        FirmwareProviderFactory firmwareProviderFactory = (FirmwareProviderFactory) (this.firmwareProvider = new FirmwareProviderFactory(this.context));
        l0.a.a firmwareDownloaderProvider = this.firmwareDownloader = j0.b.e.a(new FirmwareDownloaderFactory(firmwareProviderFactory));
        l0.a.a firmwareRepositoryProvider = new FirmwareRepositoryFactory(firmwareDownloaderProvider, this.firmwareProvider, dispatcherFactory, this.metadataRepository);
        this.firmwareRepository = !(firmwareRepositoryProvider instanceof j0.b.b) ? new j0.b.b(firmwareRepositoryProvider) : firmwareRepositoryProvider;
        this.firebaseInstanceId = j0.b.e.a(FirebaseInstanceIdFactory.FirebaseInstanceIdHolder.INSTANCE);
        this.firebaseMessaging = j0.b.e.a(FirebaseMessagingFactory.FirebaseMessagingHolder.INSTANCE);
        AddedProductDatabaseFactory addedProductDatabaseFactory = (AddedProductDatabaseFactory) (this.addedProductDatabase = new AddedProductDatabaseFactory(this.context));
        l0.a.a addedProductStoreProvider = new AddedProductDaoFactory(addedProductDatabaseFactory);
        this.addedProductStore = !(addedProductStoreProvider instanceof j0.b.b) ? new j0.b.b(addedProductStoreProvider) : addedProductStoreProvider;
        this.cloudMessagingPreferences = j0.b.e.a(new PreferencesFactory(this.sharedPreferences));
        l0.a.a settingsStoreProvider = this.settingsStore = j0.b.b.a(this.settingsStoreImpl = new SettingsStoreImplFactory(this.context));
        l0.a.a deviceInfoProvider = this.deviceInfo = j0.b.b.a(this.deviceInfoImpl = new DeviceInfoImplFactory(this.context, settingsStoreProvider));
        ServiceConfigFactory cloudApiHolderFactory = new ServiceConfigFactory(this.settingsStore, deviceInfoProvider);
        l0.a.a cloudApiHolderProvider;
        if ((Object) cloudApiHolderFactory instanceof j0.b.b) {
            cloudApiHolderProvider = cloudApiHolderFactory;
        } else {
            cloudApiHolderProvider = new j0.b.b(cloudApiHolderFactory);
        }
        this.cloudApiHolder = cloudApiHolderProvider;
        JsonFileStoreImplFactory jsonFileStoreImplFactory = (JsonFileStoreImplFactory) (this.jsonFileStoreImpl = new JsonFileStoreImplFactory(this.context));
        this.analytics = j0.b.b.a(this.analyticsImpl = new AnalyticsImplFactory(cloudApiHolderProvider, this.deviceInfo, this.settingsStore, jsonFileStoreImplFactory, this.preferences));
        l0.a.a pairedProductsProvider = new PairedProductsFactory(dispatcherFactory, this.addedProductStore);
        this.pairedProducts = !(pairedProductsProvider instanceof j0.b.b) ? new j0.b.b(pairedProductsProvider) : pairedProductsProvider;
        l0.a.a sleepMonitorProvider = SleepMonitorFactory.SleepMonitorHolder.INSTANCE;
        this.sleepMonitor = !(sleepMonitorProvider instanceof j0.b.b) ? new j0.b.b(sleepMonitorProvider) : sleepMonitorProvider;
        l0.a.a mainHandlerProvider = this.mainHandler = j0.b.e.a(MainHandlerFactory.MainHandlerHolder.INSTANCE);
        l0.a.a rpcProvider = new RpcBleImplementationFactoryProvider(this.context, this.pairedProducts, this.sleepMonitor, mainHandlerProvider);
        this.rpcBleImplementationFactory = !(rpcProvider instanceof j0.b.b) ? new j0.b.b(rpcProvider) : rpcProvider;
        l0.a.a bluetoothAdapterProvider = this.bluetoothAdapter = j0.b.e.a(BluetoothAdapterFactory.BluetoothAdapterHolder.INSTANCE);
        BluetoothAdapterWrapperFactory bluetoothAdapterWrapperFactory = (BluetoothAdapterWrapperFactory) (this.bondedDeviceFilter = new BluetoothAdapterWrapperFactory(bluetoothAdapterProvider));
        l0.a.a pairingProvider = new PxPairingFactoryProvider(this.context, this.sharedPreferences, bluetoothAdapterWrapperFactory, this.mainHandler);
        this.pxPairingFactory = !(pairingProvider instanceof j0.b.b) ? new j0.b.b(pairingProvider) : pairingProvider;
        l0.a.a bluetoothManagerProvider = this.bluetoothManager = j0.b.e.a(new BluetoothManagerFactory(this.context));
        l0.a.a discovererProvider = new BleDiscovererFactory(this.context, this.bluetoothAdapter, this.mainHandler, bluetoothManagerProvider);
        if (!(discovererProvider instanceof j0.b.b)) {
            discovererProvider = new j0.b.b(discovererProvider);
        }
        this.bleDiscoverer = discovererProvider;
        l0.a.a deviceManagerProvider = new DiscovererRegistryFactory(this.rpcBleImplementationFactory, this.pxPairingFactory, discovererProvider);
        this.deviceManager = !(deviceManagerProvider instanceof j0.b.b) ? new j0.b.b(deviceManagerProvider) : deviceManagerProvider;
        l0.a.a userDetailsProvider = this.userDetails = j0.b.b.a(this.userDetailsImpl = new UserDetailsImplFactory(this.cloudApiHolder, this.deviceInfo));
        l0.a.a deepLinkProvider = new DeepLinkHandlerFactory(userDetailsProvider);
        this.deepLinkHandler = !(deepLinkProvider instanceof j0.b.b) ? new j0.b.b(deepLinkProvider) : deepLinkProvider;
        l0.a.a storageProvider = this.preferencesStorage = j0.b.e.a(new PreferencesStorageFactory(this.sharedPreferences));
        l0.a.a dataStorageProvider = new DataStorageFactory(storageProvider);
        this.dataStorage = !(dataStorageProvider instanceof j0.b.b) ? new j0.b.b(dataStorageProvider) : dataStorageProvider;
        FirebaseMessagingHandlerFactory firebaseMessagingHandlerFactory = new FirebaseMessagingHandlerFactory(this.firebaseInstanceId, this.firebaseMessaging, dispatcherFactory);
        this.firebaseMessagingHandler = firebaseMessagingHandlerFactory;
        this.notificationsViewModel = new NotificationsViewModelFactory(firebaseMessagingHandlerFactory);
        this.analyticsViewModel = new AnalyticsViewModelFactory(this.preferences, this.analytics);
        this.nearbyProductListViewModel = new NearbyProductListViewModelFactory(this.deviceManager, this.preferences);
        ProductAssetsFactory productAssetsFactory = ProductAssetsFactory.InstanceHolder.INSTANCE;
        ProductLookupFactory productLookupFactory = ProductLookupFactory.InstanceHolder.INSTANCE;
        this.renameViewModel = new RenameViewModelFactory(this.deviceManager, this.addedProductStore, productAssetsFactory, dispatcherFactory, productLookupFactory);
        AppPairingConfigFactory appPairingConfigFactory = AppPairingConfigFactory.InstanceHolder.INSTANCE;
        this.appPairingViewModel = new AppPairingViewModelFactory(this.deviceManager, this.addedProductStore, dispatcherFactory, appPairingConfigFactory, productAssetsFactory, this.pairedProducts, firebaseMessagingHandlerFactory);
        this.pairingViewModel = new PairingViewModelFactory(this.deviceManager);
        this.pairingStatus = new PairingStatusFactory(this.bondedDeviceFilter);
        l0.a.a availabilityMonitorProvider = new DeviceAvailabilityMonitorFactory(this.deviceManager);
        Object uninitializedMarker = j0.b.b.c;
        this.deviceAvailabilityMonitor = !(availabilityMonitorProvider instanceof j0.b.b) ? new j0.b.b(availabilityMonitorProvider) : availabilityMonitorProvider;
        l0.a.a productRegisterProvider = this.productRegister = j0.b.b.a(this.productRegisterImpl = new ProductRegisterImplFactory(this.cloudApiHolder, this.preferences, this.addedProductStore));
        this.dashboardViewModel = new DashboardViewModelFactory(this.deviceManager, this.deviceAvailabilityMonitor, this.bleDiscoverer, this.addedProductStore, dispatcherFactory, this.metadataRepository, this.preferences, this.cloudApiHolder, this.userDetails, productRegisterProvider);
        this.renriNexViewModel = new RenriNexViewModelFactory(this.deviceManager);
        this.softwareUpdateViewModel = new SoftwareUpdateViewModelFactory(this.deviceManager, this.firmwareRepository, this.preferences);
        l0.a.a batteryLevelMonitorProvider = BatteryLevelMonitorFactory.InstanceHolder.INSTANCE;
        if (!(batteryLevelMonitorProvider instanceof j0.b.b)) {
            batteryLevelMonitorProvider = new j0.b.b(batteryLevelMonitorProvider);
        }
        this.batteryLevelMonitor = batteryLevelMonitorProvider;
        this.softwareUpdateAvailableViewModel = new SoftwareUpdateAvailableViewModelFactory(this.deviceManager, batteryLevelMonitorProvider, this.preferences);
        this.firmwareVersionSaver = new FirmwareVersionSaverFactory(this.preferences);
        l0.a.a notificationManagerProvider = this.notificationManager = j0.b.e.a(new NotificationManagerFactory(this.context));
        this.notificationHost = new NotificationHostFactory(this.context, notificationManagerProvider);
        UpdateDriverListenerFactory updateDriverListenerFactory = UpdateDriverListenerFactory.InstanceHolder.INSTANCE;
        l0.a.a updateDriverListenerProvider;
        if ((Object) updateDriverListenerFactory instanceof j0.b.b) {
            updateDriverListenerProvider = updateDriverListenerFactory;
        } else {
            updateDriverListenerProvider = new j0.b.b(updateDriverListenerFactory);
        }
        this.updateDriverListener = updateDriverListenerProvider;
        this.softwareUpdateProgressViewModel = new SoftwareUpdateProgressViewModelFactory(this.deviceManager, this.firmwareRepository, this.metadataRepository, this.firmwareVersionSaver, this.notificationHost, updateDriverListenerProvider);
        this.softwareUpdateUnavailableViewModel = new SoftwareUpdateUnavailableViewModelFactory(this.deviceManager);
        this.resetViewModel = new ResetViewModelFactory(this.deviceManager);
        this.ancViewModel = new AncViewModelFactory(this.deviceManager);
        this.aboutViewModel = new AboutViewModelFactory(this.deviceManager);
        this.removeProductViewModel = new RemoveProductViewModelFactory(this.addedProductStore, dispatcherFactory, this.preferences, this.bleDiscoverer, this.pairedProducts, this.deviceManager, this.deviceAvailabilityMonitor, (l0.a.a) this.firebaseMessagingHandler);
        this.releaseNotesViewModel = new ReleaseNotesViewModelFactory(this.deviceManager, this.metadataRepository);
        this.clipSensorViewModel = new ClipSensorViewModelFactory(this.deviceManager);
        this.connectionsViewModel = new ConnectionsViewModelFactory(this.deviceManager);
        this.newConnectionViewModel = new NewConnectionViewModelFactory(this.deviceManager, this.deviceAvailabilityMonitor);
        this.voicePromptsViewModel = new VoicePromptsViewModelFactory(this.deviceManager);
        this.standbyTimerViewModel = new StandbyTimerViewModelFactory(this.deviceManager);
        l0.a.a soundscapesPlayerProvider = SoundscapesPlayerFactory.InstanceHolder.INSTANCE;
        if (!(soundscapesPlayerProvider instanceof j0.b.b)) {
            soundscapesPlayerProvider = new j0.b.b(soundscapesPlayerProvider);
        }
        this.soundscapesPlayer = soundscapesPlayerProvider;
        SoundscapesCatalogFactory soundscapesCatalogFactory = (SoundscapesCatalogFactory) (this.soundscapesCatalog = new SoundscapesCatalogFactory(this.context));
        this.soundscapesViewModel = new SoundscapesViewModelFactory(soundscapesPlayerProvider, this.preferences, soundscapesCatalogFactory);
        this.playbackViewModel = new PlaybackViewModelFactory(this.deviceManager);
        l0.a.a navigationBusProvider = NavigationBusFactory.InstanceHolder.INSTANCE;
        if (!(navigationBusProvider instanceof j0.b.b)) {
            navigationBusProvider = new j0.b.b(navigationBusProvider);
        }
        this.navigationBus = navigationBusProvider;
        TaskProviderFactory taskProviderFactory = new TaskProviderFactory(this.context);
        this.taskProvider = taskProviderFactory;
        this.introViewModel = new IntroViewModelFactory(this.productRegister, this.addedProductStore, this.analytics, this.cloudApiHolder, navigationBusProvider, taskProviderFactory);
        CredentialsProviderFactory credentialsProviderFactory = (CredentialsProviderFactory) (this.credentialsProvider = new CredentialsProviderFactory(this.analytics));
        this.signInViewModel = new SignInViewModelFactory(credentialsProviderFactory, this.userDetails, this.productRegister, this.analytics, this.cloudApiHolder, navigationBusProvider, taskProviderFactory);
        QueueProviderFactory queueProviderFactory = (QueueProviderFactory) (this.queueProvider = new QueueProviderFactory(this.context));
        l0.a.a externalLinksProvider = this.externalLinks = j0.b.b.a(this.externalLinksImpl = new ExternalLinksImplFactory(this.cloudApiHolder, (l0.a.a) this.jsonFileStoreImpl, queueProviderFactory, navigationBusProvider));
        this.registerViewModel = new RegisterViewModelFactory((l0.a.a) this.credentialsProvider, this.deviceInfo, externalLinksProvider, this.productRegister, this.analytics, this.cloudApiHolder, this.navigationBus, (l0.a.a) this.taskProvider);
        this.forgottenPasswordViewModel = new ForgottenPasswordViewModelFactory(this.analytics, this.cloudApiHolder, this.navigationBus, (l0.a.a) this.taskProvider);
        this.verifyEmailViewModel = new VerifyEmailViewModelFactory(this.userDetails, this.deepLinkHandler, this.analytics, this.cloudApiHolder, this.navigationBus, (l0.a.a) this.taskProvider);
        this.profileViewModel = new ProfileViewModelFactory(this.userDetails, this.productRegister, this.addedProductStore, this.analytics, this.cloudApiHolder, this.navigationBus, (l0.a.a) this.taskProvider);
        this.deleteAccountViewModel = new DeleteAccountViewModelFactory(this.userDetails, this.analytics, this.cloudApiHolder, this.navigationBus, (l0.a.a) this.taskProvider);
        this.nameViewModel = new NameViewModelFactory(this.userDetails, this.analytics, this.cloudApiHolder, this.navigationBus, (l0.a.a) this.taskProvider);
        LinkedHashMap map = g.i.a.c.w.h.S1(34);
        l0.a.a<NotificationsViewModel> notificationsProvider = this.notificationsViewModel;
        Objects.requireNonNull(notificationsProvider, "provider");
        map.put(NotificationsViewModel.class, notificationsProvider);
        l0.a.a<AnalyticsViewModel> analyticsProvider = this.analyticsViewModel;
        Objects.requireNonNull(analyticsProvider, "provider");
        map.put(AnalyticsViewModel.class, analyticsProvider);
        l0.a.a<NearbyProductListViewModel> nearbyProvider = this.nearbyProductListViewModel;
        Objects.requireNonNull(nearbyProvider, "provider");
        map.put(NearbyProductListViewModel.class, nearbyProvider);
        l0.a.a<RenameViewModel> renameProvider = this.renameViewModel;
        Objects.requireNonNull(renameProvider, "provider");
        map.put(RenameViewModel.class, renameProvider);
        l0.a.a<AppPairingViewModel> appPairingProvider = this.appPairingViewModel;
        Objects.requireNonNull(appPairingProvider, "provider");
        map.put(AppPairingViewModel.class, appPairingProvider);
        l0.a.a<PairingViewModel> pairingProvider2 = this.pairingViewModel;
        Objects.requireNonNull(pairingProvider2, "provider");
        map.put(PairingViewModel.class, pairingProvider2);
        l0.a.a<PairingStatus> pairingStatusProvider = this.pairingStatus;
        Objects.requireNonNull(pairingStatusProvider, "provider");
        map.put(PairingStatus.class, pairingStatusProvider);
        l0.a.a<DashboardViewModel> dashboardProvider = this.dashboardViewModel;
        Objects.requireNonNull(dashboardProvider, "provider");
        map.put(DashboardViewModel.class, dashboardProvider);
        map.put(BottomSheetViewModel.class, BottomSheetViewModelFactory.InstanceHolder.INSTANCE);
        l0.a.a<RenriNexViewModel> wearProvider = this.renriNexViewModel;
        Objects.requireNonNull(wearProvider, "provider");
        map.put(RenriNexViewModel.class, wearProvider);
        l0.a.a<SoftwareUpdateViewModel> softwareUpdateProvider = this.softwareUpdateViewModel;
        Objects.requireNonNull(softwareUpdateProvider, "provider");
        map.put(SoftwareUpdateViewModel.class, softwareUpdateProvider);
        l0.a.a<SoftwareUpdateAvailableViewModel> availableProvider = this.softwareUpdateAvailableViewModel;
        Objects.requireNonNull(availableProvider, "provider");
        map.put(SoftwareUpdateAvailableViewModel.class, availableProvider);
        l0.a.a<SoftwareUpdateProgressViewModel> progressProvider = this.softwareUpdateProgressViewModel;
        Objects.requireNonNull(progressProvider, "provider");
        map.put(SoftwareUpdateProgressViewModel.class, progressProvider);
        l0.a.a<SoftwareUpdateUnavailableViewModel> unavailableProvider = this.softwareUpdateUnavailableViewModel;
        Objects.requireNonNull(unavailableProvider, "provider");
        map.put(SoftwareUpdateUnavailableViewModel.class, unavailableProvider);
        l0.a.a<ResetViewModel> resetProvider = this.resetViewModel;
        Objects.requireNonNull(resetProvider, "provider");
        map.put(ResetViewModel.class, resetProvider);
        l0.a.a<AncViewModel> ancProvider = this.ancViewModel;
        Objects.requireNonNull(ancProvider, "provider");
        map.put(AncViewModel.class, ancProvider);
        l0.a.a<AboutViewModel> aboutProvider = this.aboutViewModel;
        Objects.requireNonNull(aboutProvider, "provider");
        map.put(AboutViewModel.class, aboutProvider);
        l0.a.a<RemoveProductViewModel> removeProductProvider = this.removeProductViewModel;
        Objects.requireNonNull(removeProductProvider, "provider");
        map.put(RemoveProductViewModel.class, removeProductProvider);
        l0.a.a<ReleaseNotesViewModel> releaseNotesProvider = this.releaseNotesViewModel;
        Objects.requireNonNull(releaseNotesProvider, "provider");
        map.put(ReleaseNotesViewModel.class, releaseNotesProvider);
        l0.a.a<ClipSensorViewModel> clipSensorProvider = this.clipSensorViewModel;
        Objects.requireNonNull(clipSensorProvider, "provider");
        map.put(ClipSensorViewModel.class, clipSensorProvider);
        l0.a.a<ConnectionsViewModel> connectionsProvider = this.connectionsViewModel;
        Objects.requireNonNull(connectionsProvider, "provider");
        map.put(ConnectionsViewModel.class, connectionsProvider);
        l0.a.a<NewConnectionViewModel> newConnectionProvider = this.newConnectionViewModel;
        Objects.requireNonNull(newConnectionProvider, "provider");
        map.put(NewConnectionViewModel.class, newConnectionProvider);
        l0.a.a<VoicePromptsViewModel> voicePromptsProvider = this.voicePromptsViewModel;
        Objects.requireNonNull(voicePromptsProvider, "provider");
        map.put(VoicePromptsViewModel.class, voicePromptsProvider);
        l0.a.a<StandbyTimerViewModel> standbyTimerProvider = this.standbyTimerViewModel;
        Objects.requireNonNull(standbyTimerProvider, "provider");
        map.put(StandbyTimerViewModel.class, standbyTimerProvider);
        l0.a.a<SoundscapesViewModel> soundscapesProvider = this.soundscapesViewModel;
        Objects.requireNonNull(soundscapesProvider, "provider");
        map.put(SoundscapesViewModel.class, soundscapesProvider);
        l0.a.a<PlaybackViewModel> playbackProvider = this.playbackViewModel;
        Objects.requireNonNull(playbackProvider, "provider");
        map.put(PlaybackViewModel.class, playbackProvider);
        l0.a.a<IntroViewModel> introProvider = this.introViewModel;
        Objects.requireNonNull(introProvider, "provider");
        map.put(IntroViewModel.class, introProvider);
        l0.a.a<SignInViewModel> signInProvider = this.signInViewModel;
        Objects.requireNonNull(signInProvider, "provider");
        map.put(SignInViewModel.class, signInProvider);
        l0.a.a<RegisterViewModel> registerProvider = this.registerViewModel;
        Objects.requireNonNull(registerProvider, "provider");
        map.put(RegisterViewModel.class, registerProvider);
        l0.a.a<ForgottenPasswordViewModel> forgottenPasswordProvider = this.forgottenPasswordViewModel;
        Objects.requireNonNull(forgottenPasswordProvider, "provider");
        map.put(ForgottenPasswordViewModel.class, forgottenPasswordProvider);
        l0.a.a<VerifyEmailViewModel> verifyEmailProvider = this.verifyEmailViewModel;
        Objects.requireNonNull(verifyEmailProvider, "provider");
        map.put(VerifyEmailViewModel.class, verifyEmailProvider);
        l0.a.a<ProfileViewModel> profileProvider = this.profileViewModel;
        Objects.requireNonNull(profileProvider, "provider");
        map.put(ProfileViewModel.class, profileProvider);
        l0.a.a<DeleteAccountViewModel> deleteAccountProvider = this.deleteAccountViewModel;
        Objects.requireNonNull(deleteAccountProvider, "provider");
        map.put(DeleteAccountViewModel.class, deleteAccountProvider);
        l0.a.a<NameViewModel> nameProvider = this.nameViewModel;
        Objects.requireNonNull(nameProvider, "provider");
        map.put(NameViewModel.class, nameProvider);
        j0.b.d mapProvider = (j0.b.d) (this.viewModelProviderFactories = new j0.b.d(map, null));
        l0.a.a viewModelFactoryProvider = new ViewModelFactoryFactory(mapProvider);
        this.viewModelFactory = !(viewModelFactoryProvider instanceof j0.b.b) ? new j0.b.b(viewModelFactoryProvider) : viewModelFactoryProvider;
        l0.a.a pathPickerProvider = PathPickerFactory.InstanceHolder.INSTANCE;
        this.pathPicker = !(pathPickerProvider instanceof j0.b.b) ? new j0.b.b(pathPickerProvider) : pathPickerProvider;
    }

    @Override
    public void a(Object obj) {
        App app = (App) obj;
        app.androidInjector = dispatchingInjector();
        app.metadataRepository = this.metadataRepository.get();
        FirmwareRepository firmwareRepository2 = this.firmwareRepository.get();
        app.preferences = this.preferences.get();
        app.cloudMessagingTopicMigration = new CloudMessagingTopicMigration(new FirebaseMessagingHandler(this.firebaseInstanceId.get(), this.firebaseMessaging.get(), DispatcherFactory.provideDispatcher()), this.addedProductStore.get(), this.cloudMessagingPreferences.get(),
                DispatcherFactory.provideDispatcher());
        app.analytics = this.analytics.get();
    }

    public final DispatchingAndroidInjector<Object> dispatchingInjector() {
        Map map = g.i.a.c.w.h.S1(56);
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
        map.put(AddedProductsFragment.class, this.addedProductsFragmentInjectorFactory);
        map.put(AncFragment.class, this.ancFragmentInjectorFactory);
        map.put(PassthroughFragment.class, this.passthroughFragmentInjectorFactory);
        map.put(AncModeFragment.class, this.ancModeFragmentInjectorFactory);
        map.put(NoiseCancelFragment.class, this.noiseCancelFragmentInjectorFactory);
        map.put(ProductSettingsFragment.class, this.productSettingsFragmentInjectorFactory);
        map.put(SettingsNavFragment.class, this.settingsNavFragmentInjectorFactory);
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
        map.put(PairingFragment.class, this.pairingFragmentInjectorFactory);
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
        map.put(SoftwareUpdateService.class, this.softwareUpdateServiceInjectorFactory);
        map.put(SoundscapesService.class, this.soundscapesServiceInjectorFactory);
        Map map1 = map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
        Map map2 = Collections.emptyMap();
        return new DispatchingAndroidInjector<>(map1, map2);
    }
}
