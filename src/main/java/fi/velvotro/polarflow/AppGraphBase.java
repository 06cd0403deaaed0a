package fi.velvotro.polarflow;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkManager;

import app.config.remote.DeviceContext;
import app.dispatch.DispatcherProvider;
import app.dispatch.DispatcherSet;
import app.sync.SyncTokenProvider;
import app.sync.UserAgentProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.protobuf.ExtensionRegistryLite;
import com.tsums.androidcookiejar.PersistentCookieStore;

import java.net.CookieManager;
import java.net.CookiePolicy;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import javax.inject.Provider;

import app.devicesync.DeviceSyncManager;
import coordinator.SyncManagerCoordinatorImplementation;

import fi.velvotro.polarflow.core.device.DeviceDataSources;
import fi.velvotro.polarflow.core.devicecache.DeviceCacheMarker;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager;
import fi.velvotro.polarflow.core.sync.SyncTaskProvider;
import fi.velvotro.polarflow.core.sync.SyncDeviceInfoProvider;
import fi.velvotro.polarflow.sync.LegacySyncManager;
import fi.velvotro.polarflow.core.utils.ContextStringProvider;
import fi.velvotro.polarflow.core.utils.GsonProvider;
import fi.velvotro.polarflow.core.utils.PicassoImageLoader;
import fi.velvotro.polarflow.core.utils.PicassoImageLoaderProvider;
import fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback.TrainingVoiceFeedbackManager;
import fi.velvotro.polarflow.data.CleanInternalStorageStartUpTask;
import fi.velvotro.polarflow.data.awards.sync.AwardSync;
import fi.velvotro.polarflow.data.changelogsync.SyncResultListener;
import fi.velvotro.polarflow.data.changelogsync.SyncResultNotifier;
import fi.velvotro.polarflow.data.changelogsync.SyncResultNotifier_Factory;
import fi.velvotro.polarflow.data.update.task.CleanInternalStorageStartUpTaskFactory;
import fi.velvotro.polarflow.service.findmyphone.FindMyPhoneManager;
import fi.velvotro.polarflow.service.sleepdetection.SleepDetectionManager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.protobuf.ProtoConverterFactory;

/**
 * The application-wide component that hilt-android's runtime managers ask for (no annotation processor runs).
 * Scopes are flattened, as the tree has no activity-scoped binding: the retained, activity, fragment, view and
 * service components are this object, and every scoped binding is created once (an unscoped one anew for each
 * injection, as {@link #bindUnscoped} registers it). A view model gets a component of its
 * own that adds its SavedStateHandle. The bindings, injectors and entry points are written into {@link AppGraph}
 * by build/gen-appgraph.py from the tree's factories, modules and members injectors.
 */
public abstract class AppGraphBase implements GeneratedComponent, SingletonComponent, ActivityRetainedComponent,
        ActivityComponent, FragmentComponent, ViewComponent, ViewWithFragmentComponent, ServiceComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint,
        DefaultViewModelFactories.FragmentEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, DeviceDataSources {

    protected final BaseApplication application;
    private final Map<Class<?>, Provider<?>> bindings = new HashMap<>();
    private final Map<Class<?>, Boolean> viewModelKeys = new HashMap<>();

    protected AppGraphBase(BaseApplication application) {
        this.application = application;
        // The library objects that the modules R8 inlined made, as FlowModule builds them: one HTTP client that
        // keeps the session cookies, and Retrofit on it with the protobuf, then the Gson converter, and Rx2 calls. The
        // Gson is the one the app's factory gives (GsonProvider), which reads and writes Joda DateTime.
        bind(Gson.class, GsonProvider::getGson);
        bind(LocalBroadcastManager.class, () -> LocalBroadcastManager.getInstance(application));
        bind(FirebaseAnalytics.class, () -> FirebaseAnalytics.getInstance(application));
        bind(FirebaseRemoteConfig.class, FirebaseRemoteConfig::getInstance);
        bind(DispatcherSet.class, () -> DispatcherProvider.INSTANCE.createDispatchers(DispatcherProvider.INSTANCE.getMainDispatcher(),
                DispatcherProvider.INSTANCE.getDefaultDispatcher(), DispatcherProvider.INSTANCE.getIoDispatcher(),
                DispatcherProvider.INSTANCE.getUnconfinedDispatcher()));
        bind(WorkManager.class, () -> WorkManager.getInstance(application));
        bind(CleanInternalStorageStartUpTaskFactory.class, () -> CleanInternalStorageStartUpTask::new);   // an assisted factory
        // the feature sync that declares itself a SyncTaskProvider: DeviceSyncSequence runs its full sync first
        bind(SyncTaskProvider.class, () -> get(AwardSync.class));
        bind(CoroutineDispatcher.class, Dispatchers::getIO);   // the repositories' background dispatcher
        bind(PersistentCookieStore.class, () -> PersistentCookieStore.getInstance(application));
        bind(OkHttpClient.class, () -> new OkHttpClient.Builder().cookieJar(new JavaNetCookieJar(
                new CookieManager(get(PersistentCookieStore.class), CookiePolicy.ACCEPT_ORIGINAL_SERVER))).build());
        // on the app's client (its headers and the user's token), as the app's RetrofitProvider builds it
        bind(Retrofit.class, () -> new Retrofit.Builder().client(get(app.sync.FlowClientFactory.class).getClient())
                .baseUrl(apiUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(ProtoConverterFactory.createWithRegistry(ExtensionRegistryLite.newInstance()))
                .addConverterFactory(GsonConverterFactory.create(get(Gson.class))).build());
        // The device sync's manager holds the sync session and the device that the HTTP headers name; the coordinator
        // passes each event to both sync managers (the legacy one forwards it to the deprecated one).
        bind(SyncDeviceInfoProvider.class, LegacySyncManager::getInstance);
        bind(SyncManagerCoordinatorImplementation.class, () -> new SyncManagerCoordinatorImplementation(
                Arrays.asList(LegacySyncManager.getInstance(), get(RemoteSyncManager.class))));
        bind(DeviceCacheMarker.class, () -> new DeviceCacheMarker() { });   // a marker: DeviceManager only keeps it
        bind(FirebaseCrashlytics.class, FirebaseCrashlytics::getInstance);
        // The set of sync result listeners has one member, DeviceModule's (its @IntoSet mark is lost).
        bind(SyncResultNotifier.class, () -> SyncResultNotifier_Factory.newInstance(
                Collections.singleton(get(SyncResultListener.class))));
        // Of the two image loaders, which a qualifier told apart, the plain type is the blog's (the sync's).
        bind(PicassoImageLoader.class, () -> PicassoImageLoaderProvider.getPicassoImageLoader(get(Picasso.class), application));
    }

    /** The API's server; runs point it at this machine with the system property flow.base_url. */
    private String apiUrl() {
        return System.getProperty("flow.base_url", application.getString(R.string.base_url));
    }

    /** The Strings that qualifiers told apart (R8 dropped them), by the bound type and the parameter's name. */
    protected String string(String name) {
        switch (name) {
            case "SingleSignOnManager.baseUrl":
            case "AuthServerUtils.baseUrl":
                // the sign-on server; runs point it at this machine with the system property flow.auth_url
                return System.getProperty("flow.auth_url", SyncTokenProvider.provideToken(get(DeviceContext.class)));
            case "LinkShareRepository.baseUrl":
                return get(DeviceContext.class).getSharedUrl();
            case "FlowClientFactory.syncId":
            case "EntityManager.baseUrl":
            case "SeasonPlanningList.baseUrl":
                return apiUrl();
            case "FlowClientFactory.versionName":
                return UserAgentProvider.provideUserAgent(application);
            case "AuthorizedWebViewViewModel.appVersionName":
                return ContextStringProvider.getContextString(application);
            default:
                throw new IllegalArgumentException("No String bound as " + name);
        }
    }

    /**
     * The CoroutineDispatchers that qualifiers told apart, by the bound type and the parameter's name: the view models
     * that set their LiveData in the coroutines they launch on it get the main one (as AtpEditProgramViewModel hands
     * its base; the notifications view model's comment asks for it); all else gets the bound background one.
     */
    protected CoroutineDispatcher dispatcher(String name) {
        switch (name) {
            case "ProgramsViewModel.dispatcher": // dispatcher
            case "AtpSetUpViewModel.dispatcher": // dispatcher
            case "AtpEditNextPeriodViewModel.dispatcher": // dispatcher
            case "AtpProgramSummaryViewModel.ioDispatcher": // dispatcher
            case "AtpArchivedProgramSummaryViewModel.dispatcher": // dispatcher
            case "AtpPeriodAwardPopUpViewModel.dispatcher": // dispatcher
            case "AtpReportViewModel.dispatcher": // dispatcher
            case "MyDaySettingsViewModel.myDaySettingsDispatcher": // dispatcher
            case "NotificationsViewModel.dispatcher": // dispatcher
            case "NotificationSettingsViewModel.dispatcher": // dispatcher
                return Dispatchers.getMain();
            default:
                return get(CoroutineDispatcher.class);
        }
    }

    /** Registers a binding, created once on first use. */
    protected <T> void bind(Class<T> type, Provider<T> provider) {
        bindings.put(type, DoubleCheck.provider(provider));
    }

    /** Registers an unscoped binding: each injection gets a new object, as Dagger gives it. */
    protected <T> void bindUnscoped(Class<T> type, Provider<T> provider) {
        bindings.put(type, provider);
    }

    /** Registers a view model that {@link #viewModels} creates anew for each request. */
    protected void viewModel(Class<? extends ViewModel> type) {
        viewModelKeys.put(type, true);
    }

    /** The object bound to the type; the locator calls of the app end here. */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        Provider<?> provider = bindings.get(type);
        if (provider == null) {
            throw new IllegalArgumentException("No binding for " + type.getName());
        }
        return (T) provider.get();
    }

    public <T> T getService(Class<T> type) {
        return get(type);
    }

    public <T> T getModule(Class<T> type) {
        return get(type);
    }

    /** The view model factories of the map below, with the view model's own SavedStateHandle. */
    protected abstract Map<Class<?>, Provider<ViewModel>> viewModels(SavedStateHandle handle);

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        return viewModelKeys;
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilder() {
            private SavedStateHandle handle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.handle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public ViewModelComponent build() {
                return new ViewModelC(viewModels(handle));
            }
        };
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, getViewModelComponentBuilder());
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return AppGraphBase.this;
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public ActivityComponent build() {
                return AppGraphBase.this;
            }
        };
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public FragmentComponent build() {
                return AppGraphBase.this;
            }
        };
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilder() {
            @Override
            public ViewComponentBuilder view(View view) {
                return this;
            }

            @Override
            public ViewComponent build() {
                return AppGraphBase.this;
            }
        };
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewWithFragmentComponentBuilder() {
            @Override
            public ViewWithFragmentComponentBuilder view(View view) {
                return this;
            }

            @Override
            public ViewWithFragmentComponent build() {
                return AppGraphBase.this;
            }
        };
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                return this;
            }

            @Override
            public ServiceComponent build() {
                return AppGraphBase.this;
            }
        };
    }

    // The device's services, one handler each (DeviceServiceManager starts the ones its service file names):
    // training voice feedback, find my phone and sleep detection.
    @Override
    public DeviceSyncManager getInfoSource() {
        return get(TrainingVoiceFeedbackManager.class);
    }

    @Override
    public DeviceSyncManager getSettingsSource() {
        return get(FindMyPhoneManager.class);
    }

    @Override
    public DeviceSyncManager getStatusSource() {
        return get(SleepDetectionManager.class);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /** The component of one view model. */
    private static final class ViewModelC implements GeneratedComponent, ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        private final Map<Class<?>, Provider<ViewModel>> viewModels;

        ViewModelC(Map<Class<?>, Provider<ViewModel>> viewModels) {
            this.viewModels = viewModels;
        }

        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            return viewModels;
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }
}
