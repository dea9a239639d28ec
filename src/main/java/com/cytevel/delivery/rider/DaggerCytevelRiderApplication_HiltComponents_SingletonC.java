/*
 * Wires the rider app's object graph for Hilt. A root singleton component builds and caches shared
 * services. Child components for retained activity state, activities, fragments, views, ViewModels
 * and services hand out objects whose lifetimes follow those Android owners. Each child keeps
 * references to its ancestor components and reads shared objects from the root's provider fields.
 * Objects are made on demand by switch-based providers keyed by an integer id, and wrapping one in
 * DoubleCheck caches its first result. The root must be built with an application context module,
 * and every provider field is assigned in its constructor before anything is requested.
 */
package com.cytevel.delivery.rider;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import coil3.ImageLoader;

import com.cytevel.delivery.rider.core.database.CytevelDatabase;
import com.cytevel.delivery.rider.core.database.CachedPayloadDao;
import com.cytevel.delivery.rider.core.database.JsonCache;
import com.cytevel.delivery.rider.core.datastore.DataStoreAppSettingsStore;
import com.cytevel.delivery.rider.core.datastore.DataStoreSessionStore;
import com.cytevel.delivery.rider.core.datastore.KeystoreTokenCipher;
import com.cytevel.delivery.rider.core.location.LocationReporter;
import com.cytevel.delivery.rider.core.location.LocationTracker;
import com.cytevel.delivery.rider.core.location.SystemLocationAccess;
import com.cytevel.delivery.rider.core.network.ApiCaller;
import com.cytevel.delivery.rider.core.network.AuthInterceptor;
import com.cytevel.delivery.rider.core.network.ConnectivityNetworkMonitor;
import com.cytevel.delivery.rider.core.network.DefaultHeadersInterceptor;
import com.cytevel.delivery.rider.core.network.auth.SessionInvalidationInterceptor;
import com.cytevel.delivery.rider.core.network.auth.SessionManager;
import com.cytevel.delivery.rider.core.network.auth.TokenAuthenticator;
import com.cytevel.delivery.rider.core.network.auth.TokenRefresher;
import com.cytevel.delivery.rider.core.notification.AppVisibility;
import com.cytevel.delivery.rider.core.notification.JobAlertPlayer;
import com.cytevel.delivery.rider.core.notification.PushRegistrar;
import com.cytevel.delivery.rider.core.notification.RiderMessagingService;
import com.cytevel.delivery.rider.core.notification.RiderMessagingService_MembersInjector;
import com.cytevel.delivery.rider.core.notification.RiderNotifications;
import com.cytevel.delivery.rider.core.realtime.JobWatcher;
import com.cytevel.delivery.rider.core.realtime.RealtimeClient;
import com.cytevel.delivery.rider.core.utils.AppCompatLanguageController;
import com.cytevel.delivery.rider.core.utils.ImageProcessor;
import com.cytevel.delivery.rider.core.utils.SystemLocaleProvider;
import com.cytevel.delivery.rider.data.remote.api.AuthApi;
import com.cytevel.delivery.rider.data.remote.api.HealthApi;
import com.cytevel.delivery.rider.data.remote.api.RefreshApi;
import com.cytevel.delivery.rider.data.remote.api.RiderApi;
import com.cytevel.delivery.rider.data.repository.AuthRepositoryImpl;
import com.cytevel.delivery.rider.data.repository.BeforeLogoutHook;
import com.cytevel.delivery.rider.data.repository.DeliveryRepositoryImpl;
import com.cytevel.delivery.rider.data.repository.DeliveryTrackingRepositoryImpl;
import com.cytevel.delivery.rider.data.repository.HealthRepositoryImpl;
import com.cytevel.delivery.rider.data.repository.JobRepositoryImpl;
import com.cytevel.delivery.rider.data.repository.ReportRepositoryImpl;
import com.cytevel.delivery.rider.data.repository.RiderRepositoryImpl;
import com.cytevel.delivery.rider.di.CoroutinesModule_ProvideApplicationScopeFactory;
import com.cytevel.delivery.rider.di.NetworkModule_ProvideApiOkHttpClientFactory;
import com.cytevel.delivery.rider.di.NetworkModule_ProvideAuthApiFactory;
import com.cytevel.delivery.rider.di.NetworkModule_ProvideBaseOkHttpClientFactory;
import com.cytevel.delivery.rider.di.NetworkModule_ProvideHealthApiFactory;
import com.cytevel.delivery.rider.di.NetworkModule_ProvideImageLoaderFactory;
import com.cytevel.delivery.rider.di.NetworkModule_ProvideImageOkHttpClientFactory;
import com.cytevel.delivery.rider.di.NetworkModule_ProvideJsonFactory;
import com.cytevel.delivery.rider.di.NetworkModule_ProvideRefreshApiFactory;
import com.cytevel.delivery.rider.di.NetworkModule_ProvideRefreshOkHttpClientFactory;
import com.cytevel.delivery.rider.di.NetworkModule_ProvideRetrofitFactory;
import com.cytevel.delivery.rider.di.NetworkModule_ProvideRiderApiFactory;
import com.cytevel.delivery.rider.di.StorageModule_ProvideCachedPayloadDaoFactory;
import com.cytevel.delivery.rider.di.StorageModule_ProvideClockFactory;
import com.cytevel.delivery.rider.di.StorageModule_ProvideDatabaseFactory;
import com.cytevel.delivery.rider.di.StorageModule_ProvideSessionDataStoreFactory;
import com.cytevel.delivery.rider.di.StorageModule_ProvideSettingsDataStoreFactory;
import com.cytevel.delivery.rider.domain.usecase.CheckOnlineReadinessUseCase;
import com.cytevel.delivery.rider.domain.usecase.ResolveStartDestinationUseCase;
import com.cytevel.delivery.rider.feature.auth.ForgotPasswordViewModel;
import com.cytevel.delivery.rider.feature.auth.ForgotPasswordViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.auth.ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.auth.ForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.feature.auth.LoginViewModel;
import com.cytevel.delivery.rider.feature.auth.LoginViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.auth.LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.auth.LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.feature.auth.PendingApprovalViewModel;
import com.cytevel.delivery.rider.feature.auth.PendingApprovalViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.auth.PendingApprovalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.auth.PendingApprovalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.feature.auth.RegisterViewModel;
import com.cytevel.delivery.rider.feature.auth.RegisterViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.auth.RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.auth.RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.feature.availability.AvailabilityViewModel;
import com.cytevel.delivery.rider.feature.availability.AvailabilityViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.availability.AvailabilityViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.availability.AvailabilityViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.feature.dashboard.DashboardViewModel;
import com.cytevel.delivery.rider.feature.dashboard.DashboardViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.dashboard.DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.dashboard.DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.feature.delivery.JobDetailViewModel;
import com.cytevel.delivery.rider.feature.delivery.JobDetailViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.delivery.JobDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.delivery.JobDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.feature.devtools.HealthCheckViewModel;
import com.cytevel.delivery.rider.feature.devtools.HealthCheckViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.devtools.HealthCheckViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.devtools.HealthCheckViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.feature.earnings.DailyReportViewModel;
import com.cytevel.delivery.rider.feature.earnings.DailyReportViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.earnings.DailyReportViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.earnings.DailyReportViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.feature.earnings.EarningsViewModel;
import com.cytevel.delivery.rider.feature.earnings.EarningsViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.earnings.EarningsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.earnings.EarningsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.feature.history.HistoryDetailViewModel;
import com.cytevel.delivery.rider.feature.history.HistoryDetailViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.history.HistoryDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.history.HistoryDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.feature.history.HistoryViewModel;
import com.cytevel.delivery.rider.feature.history.HistoryViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.history.HistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.history.HistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.feature.jobs.JobsViewModel;
import com.cytevel.delivery.rider.feature.jobs.JobsViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.jobs.JobsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.jobs.JobsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.feature.profile.AccountViewModel;
import com.cytevel.delivery.rider.feature.profile.AccountViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.profile.AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.profile.AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.feature.profile.ChangePasswordViewModel;
import com.cytevel.delivery.rider.feature.profile.ChangePasswordViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.profile.ChangePasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.profile.ChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.feature.profile.EditProfileViewModel;
import com.cytevel.delivery.rider.feature.profile.EditProfileViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.profile.EditProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.profile.EditProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.feature.profile.VehicleViewModel;
import com.cytevel.delivery.rider.feature.profile.VehicleViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.profile.VehicleViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.profile.VehicleViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.feature.settings.DocumentsViewModel;
import com.cytevel.delivery.rider.feature.settings.DocumentsViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.settings.DocumentsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.settings.DocumentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.feature.settings.SettingsViewModel;
import com.cytevel.delivery.rider.feature.settings.SettingsViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.settings.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.settings.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.feature.splash.SplashViewModel;
import com.cytevel.delivery.rider.feature.splash.SplashViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.splash.SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.cytevel.delivery.rider.feature.splash.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.cytevel.delivery.rider.service.location.RiderOnlineService;
import com.cytevel.delivery.rider.service.location.RiderOnlineService_MembersInjector;
import com.cytevel.delivery.rider.service.location.RiderServiceController;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;

import java.time.Clock;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The suppressed unchecked and rawtypes warnings cover the raw Provider casts in the ViewModel map
 * and the (T) casts in each switch. Java cannot check those casts because one provider class
 * returns many different types.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerCytevelRiderApplication_HiltComponents_SingletonC {
  private DaggerCytevelRiderApplication_HiltComponents_SingletonC() {
  }

  // Entry point for creating the root component. Each call returns a fresh Builder, and each
  // build() makes a new SingletonCImpl with its own cached services, so building twice gives two
  // independent graphs.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called, and build() rejects it while it is
     * null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws a NullPointerException straight away on a null argument, so a bad
      // module is reported at the setter rather than later inside some object's creation.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public CytevelRiderApplication_HiltComponents.SingletonC build() {
      // Throws an IllegalStateException naming ApplicationContextModule if the setter was never
      // called. The context it supplies feeds the database, both DataStores, notifications,
      // location access and other singletons, so the graph cannot work without it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The SingletonCImpl constructor only assigns provider fields and creates no service yet.
      // Real objects appear only when something calls get() on one of those fields.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Builder for a view component that sits under a fragment. It captures the singleton, retained,
  // activity and fragment components so the built component can reach every scope above it.
  // view(...) must be called before build().
  private static final class ViewWithFragmentCBuilder implements CytevelRiderApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CytevelRiderApplication_HiltComponents.ViewWithFragmentC build() {
      // Fails with an IllegalStateException if view(...) was never called, so the required order
      // is view, then build.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Same as the fragment-view builder, but for a view attached directly to an activity, so it
  // carries no fragment component.
  private static final class ViewCBuilder implements CytevelRiderApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CytevelRiderApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds one ViewModel component. It needs both a SavedStateHandle and a ViewModelLifecycle set
  // before build(). It carries only the singleton and retained components, never an activity.
  private static final class ViewModelCBuilder implements CytevelRiderApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public CytevelRiderApplication_HiltComponents.ViewModelC build() {
      // Both checks run before construction, so a missing handle fails here. Otherwise it would
      // fail later, when DailyReportViewModel, HistoryDetailViewModel or JobDetailViewModel read
      // the stored handle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build makes a new ViewModelCImpl holding the handle given to this builder, so handles
      // are not shared across components built by separate builders.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builder for an activity component. It links the new component to the retained component, so
  // ViewModel builders created from the activity reach that same retained scope.
  private static final class ActivityCBuilder implements CytevelRiderApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public CytevelRiderApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builder for fragment components. It passes the activity component along so fragments reuse the
  // activity's ViewModel factory wiring and key map.
  private static final class FragmentCBuilder implements CytevelRiderApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public CytevelRiderApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Leaf component for views inside fragments. It declares no bindings of its own and only holds
  // references to its ancestor components.
  private static final class ViewWithFragmentCImpl extends CytevelRiderApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment component. It has no injection methods of its own and forwards ViewModel factory
  // lookups to its activity component.
  private static final class FragmentCImpl extends CytevelRiderApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so a fragment and its host activity use the same
      // 21-entry ViewModel key map. Each call still makes a new factory around a new
      // ViewModelCBuilder.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component along with its ancestors, so a view created under it sits
      // below both fragment and activity scope.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Component for views attached straight to an activity. Like the fragment-view component, it
  // adds no bindings.
  private static final class ViewCImpl extends CytevelRiderApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Holds the SavedStateHandle passed to its builder and one provider for each of the 21 ViewModel
  // classes in the map. It also has two helpers that assemble use cases from root singletons.
  private static final class ViewModelCImpl extends CytevelRiderApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final SavedStateHandle savedStateHandle;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * None of these ViewModel providers is wrapped in DoubleCheck, so each get() builds a fresh
     * ViewModel. Keeping one alive across configuration changes is left to Android's
     * ViewModelStore.
     */
    Provider<AccountViewModel> accountViewModelProvider;

    Provider<AppViewModel> appViewModelProvider;

    Provider<AvailabilityViewModel> availabilityViewModelProvider;

    Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

    Provider<DailyReportViewModel> dailyReportViewModelProvider;

    Provider<DashboardViewModel> dashboardViewModelProvider;

    Provider<DocumentsViewModel> documentsViewModelProvider;

    Provider<EarningsViewModel> earningsViewModelProvider;

    Provider<EditProfileViewModel> editProfileViewModelProvider;

    Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

    Provider<HealthCheckViewModel> healthCheckViewModelProvider;

    Provider<HistoryDetailViewModel> historyDetailViewModelProvider;

    Provider<HistoryViewModel> historyViewModelProvider;

    Provider<JobDetailViewModel> jobDetailViewModelProvider;

    Provider<JobsViewModel> jobsViewModelProvider;

    Provider<LoginViewModel> loginViewModelProvider;

    Provider<PendingApprovalViewModel> pendingApprovalViewModelProvider;

    Provider<RegisterViewModel> registerViewModelProvider;

    Provider<SettingsViewModel> settingsViewModelProvider;

    Provider<SplashViewModel> splashViewModelProvider;

    Provider<VehicleViewModel> vehicleViewModelProvider;

    ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // Kept for the switch cases that need it: cases 4, 11 and 13 pass it to
      // DailyReportViewModel, HistoryDetailViewModel and JobDetailViewModel.
      this.savedStateHandle = savedStateHandleParam;
      // initialize assigns every provider field before the constructor returns, so
      // getHiltViewModelMap, which reads those fields, finds no null entries once the component
      // exists.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new CheckOnlineReadinessUseCase on every call from four cached singletons: the
     * network monitor, rider repository, app settings store and system location access. Here only
     * AvailabilityViewModel (case 2) uses it.
     */
    CheckOnlineReadinessUseCase checkOnlineReadinessUseCase() {
      return new CheckOnlineReadinessUseCase(singletonCImpl.connectivityNetworkMonitorProvider.get(), singletonCImpl.riderRepositoryImplProvider.get(), singletonCImpl.dataStoreAppSettingsStoreProvider.get(), singletonCImpl.systemLocationAccessProvider.get());
    }

    /**
     * Builds a new ResolveStartDestinationUseCase on each call. healthRepositoryImpl() is not
     * cached, so each use case gets its own HealthRepositoryImpl, while the session store and the
     * auth and rider repositories are shared singletons. SplashViewModel (case 19) is its only
     * user here.
     */
    ResolveStartDestinationUseCase resolveStartDestinationUseCase() {
      return new ResolveStartDestinationUseCase(singletonCImpl.healthRepositoryImpl(), singletonCImpl.dataStoreSessionStoreProvider.get(), singletonCImpl.authRepositoryImplProvider.get(), singletonCImpl.riderRepositoryImplProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Each id must match the case in SwitchingProvider.get() that builds the same type. The ids
      // follow field order, for example 0 is AccountViewModel and 20 is VehicleViewModel. Because
      // the cast in get() is unchecked, swapping two ids would put the wrong ViewModel under a
      // class key, and the ClassCastException would only appear where the caller uses the result.
      this.accountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.appViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.availabilityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.changePasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.dailyReportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.dashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.documentsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.earningsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.editProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.forgotPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.healthCheckViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.historyDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.historyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.jobDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.jobsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.pendingApprovalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.registerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.vehicleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Builds a new map on every call from class-name strings to providers. LazyClassKeyMap
      // matches a lookup by Class against those names. The raw casts widen each specific Provider
      // type to the Provider<ViewModel> value type, which generics alone would not accept.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(21).put(AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) accountViewModelProvider)).put(AppViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) appViewModelProvider)).put(AvailabilityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) availabilityViewModelProvider)).put(ChangePasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) changePasswordViewModelProvider)).put(DailyReportViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dailyReportViewModelProvider)).put(DashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dashboardViewModelProvider)).put(DocumentsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) documentsViewModelProvider)).put(EarningsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) earningsViewModelProvider)).put(EditProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) editProfileViewModelProvider)).put(ForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) forgotPasswordViewModelProvider)).put(HealthCheckViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) healthCheckViewModelProvider)).put(HistoryDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) historyDetailViewModelProvider)).put(HistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) historyViewModelProvider)).put(JobDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) jobDetailViewModelProvider)).put(JobsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) jobsViewModelProvider)).put(LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) loginViewModelProvider)).put(PendingApprovalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) pendingApprovalViewModelProvider)).put(RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) registerViewModelProvider)).put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingsViewModelProvider)).put(SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) splashViewModelProvider)).put(VehicleViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) vehicleViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty because no ViewModel here is built through assisted injection. Every ViewModel is
      // reached through getHiltViewModelMap instead.
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * One class builds all 21 ViewModels by id instead of one class per binding. The price is the
     * unchecked (T) casts in get().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case reads singletons from singletonCImpl when get() runs. A ViewModel created
        // later therefore sees the same cached repositories and stores as one created earlier;
        // only the ViewModel object itself is new.
        switch (id) {
          case 0: // com.cytevel.delivery.rider.feature.profile.AccountViewModel 
          return (T) new AccountViewModel(singletonCImpl.authRepositoryImplProvider.get(), singletonCImpl.riderRepositoryImplProvider.get(), singletonCImpl.dataStoreAppSettingsStoreProvider.get(), singletonCImpl.imageProcessorProvider.get());

          case 1: // com.cytevel.delivery.rider.AppViewModel 
          return (T) new AppViewModel(singletonCImpl.dataStoreAppSettingsStoreProvider.get(), singletonCImpl.connectivityNetworkMonitorProvider.get(), singletonCImpl.sessionManagerProvider.get());

          case 2: // com.cytevel.delivery.rider.feature.availability.AvailabilityViewModel 
          // AvailabilityViewModel takes a new readiness use case plus the service controller,
          // location tracker and location reporter. The tracker and reporter are the same
          // instances that ServiceCImpl injects into RiderOnlineService.
          return (T) new AvailabilityViewModel(singletonCImpl.riderRepositoryImplProvider.get(), viewModelCImpl.checkOnlineReadinessUseCase(), singletonCImpl.dataStoreAppSettingsStoreProvider.get(), singletonCImpl.riderServiceControllerProvider.get(), singletonCImpl.connectivityNetworkMonitorProvider.get(), singletonCImpl.locationTrackerProvider.get(), singletonCImpl.locationReporterProvider.get());

          case 3: // com.cytevel.delivery.rider.feature.profile.ChangePasswordViewModel 
          return (T) new ChangePasswordViewModel(singletonCImpl.authRepositoryImplProvider.get());

          case 4: // com.cytevel.delivery.rider.feature.earnings.DailyReportViewModel 
          // The SavedStateHandle comes from this ViewModel component, not from the root, so each
          // DailyReportViewModel gets the handle its own component was built with. The Clock is
          // the single cached one from StorageModule.
          return (T) new DailyReportViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.reportRepositoryImplProvider.get(), singletonCImpl.provideClockProvider.get());

          case 5: // com.cytevel.delivery.rider.feature.dashboard.DashboardViewModel 
          // DashboardViewModel and JobsViewModel (case 14) receive the same JobWatcher singleton
          // that the application and both services are given. They also share the one
          // RealtimeClient.
          return (T) new DashboardViewModel(singletonCImpl.jobRepositoryImplProvider.get(), singletonCImpl.jobWatcherProvider.get(), singletonCImpl.realtimeClientProvider.get());

          case 6: // com.cytevel.delivery.rider.feature.settings.DocumentsViewModel 
          return (T) new DocumentsViewModel(singletonCImpl.riderRepositoryImplProvider.get());

          case 7: // com.cytevel.delivery.rider.feature.earnings.EarningsViewModel 
          return (T) new EarningsViewModel(singletonCImpl.reportRepositoryImplProvider.get(), singletonCImpl.provideClockProvider.get());

          case 8: // com.cytevel.delivery.rider.feature.profile.EditProfileViewModel 
          return (T) new EditProfileViewModel(singletonCImpl.authRepositoryImplProvider.get());

          case 9: // com.cytevel.delivery.rider.feature.auth.ForgotPasswordViewModel 
          return (T) new ForgotPasswordViewModel(singletonCImpl.authRepositoryImplProvider.get());

          case 10: // com.cytevel.delivery.rider.feature.devtools.HealthCheckViewModel 
          // healthRepositoryImpl() is not cached, so each HealthCheckViewModel gets its own
          // HealthRepositoryImpl. The HealthApi and ApiCaller inside it are the shared cached
          // instances.
          return (T) new HealthCheckViewModel(singletonCImpl.healthRepositoryImpl(), singletonCImpl.realtimeClientProvider.get(), singletonCImpl.dataStoreSessionStoreProvider.get());

          case 11: // com.cytevel.delivery.rider.feature.history.HistoryDetailViewModel 
          return (T) new HistoryDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.reportRepositoryImplProvider.get());

          case 12: // com.cytevel.delivery.rider.feature.history.HistoryViewModel 
          return (T) new HistoryViewModel(singletonCImpl.reportRepositoryImplProvider.get(), singletonCImpl.provideClockProvider.get());

          case 13: // com.cytevel.delivery.rider.feature.delivery.JobDetailViewModel 
          // Combines this component's SavedStateHandle with five singletons: the delivery
          // repository, realtime client, image processor, location tracker and network monitor.
          return (T) new JobDetailViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.deliveryRepositoryImplProvider.get(), singletonCImpl.realtimeClientProvider.get(), singletonCImpl.imageProcessorProvider.get(), singletonCImpl.locationTrackerProvider.get(), singletonCImpl.connectivityNetworkMonitorProvider.get());

          case 14: // com.cytevel.delivery.rider.feature.jobs.JobsViewModel 
          return (T) new JobsViewModel(singletonCImpl.jobRepositoryImplProvider.get(), singletonCImpl.jobWatcherProvider.get(), singletonCImpl.riderRepositoryImplProvider.get(), singletonCImpl.connectivityNetworkMonitorProvider.get(), singletonCImpl.provideClockProvider.get());

          case 15: // com.cytevel.delivery.rider.feature.auth.LoginViewModel 
          return (T) new LoginViewModel(singletonCImpl.authRepositoryImplProvider.get());

          case 16: // com.cytevel.delivery.rider.feature.auth.PendingApprovalViewModel 
          return (T) new PendingApprovalViewModel(singletonCImpl.riderRepositoryImplProvider.get(), singletonCImpl.authRepositoryImplProvider.get());

          case 17: // com.cytevel.delivery.rider.feature.auth.RegisterViewModel 
          // SystemLocaleProvider is created with new here rather than taken from a cached
          // provider. RegisterViewModel and each DefaultHeadersInterceptor therefore hold separate
          // instances.
          return (T) new RegisterViewModel(singletonCImpl.authRepositoryImplProvider.get(), new SystemLocaleProvider());

          case 18: // com.cytevel.delivery.rider.feature.settings.SettingsViewModel 
          // SettingsViewModel and AppViewModel (case 1) read and write through one
          // DataStoreAppSettingsStore instance. AccountViewModel and AvailabilityViewModel use
          // that same instance.
          return (T) new SettingsViewModel(singletonCImpl.dataStoreAppSettingsStoreProvider.get(), singletonCImpl.appCompatLanguageControllerProvider.get());

          case 19: // com.cytevel.delivery.rider.feature.splash.SplashViewModel 
          return (T) new SplashViewModel(viewModelCImpl.resolveStartDestinationUseCase());

          case 20: // com.cytevel.delivery.rider.feature.profile.VehicleViewModel 
          return (T) new VehicleViewModel(singletonCImpl.riderRepositoryImplProvider.get());

          // Reached only for an id outside 0 to 20. The AssertionError carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Activity component. It injects MainActivity and creates the ViewModel factory and the fragment
  // and view builders for one activity.
  private static final class ActivityCImpl extends CytevelRiderApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Empty body: no members are set on MainActivity by this component, but the hook still has to
     * exist to satisfy the component contract.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the key map with a new ViewModelCBuilder. The factory uses the keys to recognise
      // ViewModel classes this graph supplies, and uses the builder to create a ViewModel
      // component for one.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Lists the same 21 class-name keys as getHiltViewModelMap; each value comes from that
      // ViewModel's KeyModule.provide(). The two maps have to list the same classes, or the
      // factory could accept a class without finding a provider for it.
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(21).put(AccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccountViewModel_HiltModules.KeyModule.provide()).put(AppViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AppViewModel_HiltModules.KeyModule.provide()).put(AvailabilityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AvailabilityViewModel_HiltModules.KeyModule.provide()).put(ChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChangePasswordViewModel_HiltModules.KeyModule.provide()).put(DailyReportViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DailyReportViewModel_HiltModules.KeyModule.provide()).put(DashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DashboardViewModel_HiltModules.KeyModule.provide()).put(DocumentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DocumentsViewModel_HiltModules.KeyModule.provide()).put(EarningsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EarningsViewModel_HiltModules.KeyModule.provide()).put(EditProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EditProfileViewModel_HiltModules.KeyModule.provide()).put(ForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ForgotPasswordViewModel_HiltModules.KeyModule.provide()).put(HealthCheckViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HealthCheckViewModel_HiltModules.KeyModule.provide()).put(HistoryDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HistoryDetailViewModel_HiltModules.KeyModule.provide()).put(HistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HistoryViewModel_HiltModules.KeyModule.provide()).put(JobDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, JobDetailViewModel_HiltModules.KeyModule.provide()).put(JobsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, JobsViewModel_HiltModules.KeyModule.provide()).put(LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoginViewModel_HiltModules.KeyModule.provide()).put(PendingApprovalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PendingApprovalViewModel_HiltModules.KeyModule.provide()).put(RegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RegisterViewModel_HiltModules.KeyModule.provide()).put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsViewModel_HiltModules.KeyModule.provide()).put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplashViewModel_HiltModules.KeyModule.provide()).put(VehicleViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VehicleViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on each call. It carries the retained component rather than this
      // activity component, so ViewModels cannot depend on activity-scoped objects.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  // Retained component that sits between the root and activity components. It owns one
  // ActivityRetainedLifecycle and creates activity components beneath it.
  private static final class ActivityRetainedCImpl extends CytevelRiderApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the lifecycle a single object per retained component, so repeated
      // getActivityRetainedLifecycle() calls on this component return the same instance.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity component built here is linked to this retained component and, through it,
      // to the root.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-case provider: id 0 yields the lifecycle from Hilt's lifecycle module, and any other
     * id throws an AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builder for service components. A service gets no retained or activity parent, so it can reach
  // only singleton-scoped objects.
  private static final class ServiceCBuilder implements CytevelRiderApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public CytevelRiderApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Builder for the retained component. savedStateHandleHolder(...) must be called before build().
  private static final class ActivityRetainedCBuilder implements CytevelRiderApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public CytevelRiderApplication_HiltComponents.ActivityRetainedC build() {
      // Throws an IllegalStateException naming SavedStateHandleHolder if the holder was not set.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Service component. It performs member injection for RiderMessagingService and
  // RiderOnlineService, using only cached root singletons.
  private static final class ServiceCImpl extends CytevelRiderApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectRiderMessagingService(RiderMessagingService riderMessagingService) {
      injectRiderMessagingService2(riderMessagingService);
    }

    @Override
    public void injectRiderOnlineService(RiderOnlineService riderOnlineService) {
      injectRiderOnlineService2(riderOnlineService);
    }

    private RiderMessagingService injectRiderMessagingService2(
        RiderMessagingService instance) {
      // Sets the push registrar, notifications and job watcher on the messaging service. These are
      // the same instances the application receives, so the service and the app act on one
      // JobWatcher and one PushRegistrar.
      RiderMessagingService_MembersInjector.injectRegistrar(instance, singletonCImpl.pushRegistrarProvider.get());
      RiderMessagingService_MembersInjector.injectNotifications(instance, singletonCImpl.riderNotificationsProvider.get());
      RiderMessagingService_MembersInjector.injectWatcher(instance, singletonCImpl.jobWatcherProvider.get());
      return instance;
    }

    private RiderOnlineService injectRiderOnlineService2(RiderOnlineService instance) {
      // RiderOnlineService receives six singletons. These include the tracker and reporter also
      // given to AvailabilityViewModel, and the application-wide CoroutineScope shared with
      // JobWatcher, RealtimeClient and others.
      RiderOnlineService_MembersInjector.injectNotifications(instance, singletonCImpl.riderNotificationsProvider.get());
      RiderOnlineService_MembersInjector.injectTracker(instance, singletonCImpl.locationTrackerProvider.get());
      RiderOnlineService_MembersInjector.injectRiderRepository(instance, singletonCImpl.riderRepositoryImplProvider.get());
      RiderOnlineService_MembersInjector.injectReporter(instance, singletonCImpl.locationReporterProvider.get());
      RiderOnlineService_MembersInjector.injectJobWatcher(instance, singletonCImpl.jobWatcherProvider.get());
      RiderOnlineService_MembersInjector.injectScope(instance, singletonCImpl.provideApplicationScopeProvider.get());
      return instance;
    }
  }

  // Root component. It holds one provider field per shared binding, assigned by initialize and
  // initialize2, plus a few uncached helper methods that build interceptors and repositories on
  // each call.
  private static final class SingletonCImpl extends CytevelRiderApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field is assigned once during construction. After that, every field except
     * setOfBeforeLogoutHookProvider caches its first result through DoubleCheck.
     */
    Provider<OkHttpClient> provideBaseOkHttpClientProvider;

    Provider<OkHttpClient> provideImageOkHttpClientProvider;

    Provider<ImageLoader> provideImageLoaderProvider;

    Provider<AppVisibility> appVisibilityProvider;

    Provider<RiderNotifications> riderNotificationsProvider;

    Provider<DataStore<Preferences>> provideSessionDataStoreProvider;

    Provider<KeystoreTokenCipher> keystoreTokenCipherProvider;

    Provider<DataStoreSessionStore> dataStoreSessionStoreProvider;

    Provider<CytevelDatabase> provideDatabaseProvider;

    Provider<SessionManager> sessionManagerProvider;

    Provider<Json> provideJsonProvider;

    Provider<OkHttpClient> provideRefreshOkHttpClientProvider;

    Provider<RefreshApi> provideRefreshApiProvider;

    Provider<ApiCaller> apiCallerProvider;

    Provider<TokenRefresher> tokenRefresherProvider;

    Provider<OkHttpClient> provideApiOkHttpClientProvider;

    Provider<Retrofit> provideRetrofitProvider;

    Provider<RiderApi> provideRiderApiProvider;

    Provider<Clock> provideClockProvider;

    Provider<JsonCache> jsonCacheProvider;

    Provider<RiderRepositoryImpl> riderRepositoryImplProvider;

    Provider<SystemLocationAccess> systemLocationAccessProvider;

    Provider<RiderServiceController> riderServiceControllerProvider;

    Provider<JobRepositoryImpl> jobRepositoryImplProvider;

    Provider<CoroutineScope> provideApplicationScopeProvider;

    Provider<RealtimeClient> realtimeClientProvider;

    Provider<ConnectivityNetworkMonitor> connectivityNetworkMonitorProvider;

    Provider<DataStore<Preferences>> provideSettingsDataStoreProvider;

    Provider<DataStoreAppSettingsStore> dataStoreAppSettingsStoreProvider;

    Provider<JobAlertPlayer> jobAlertPlayerProvider;

    Provider<JobWatcher> jobWatcherProvider;

    Provider<AuthApi> provideAuthApiProvider;

    Provider<PushRegistrar> pushRegistrarProvider;

    /**
     * Not cached, so each get() builds a new two-element set. The RiderServiceController and
     * PushRegistrar placed in it are still the cached singletons.
     */
    Provider<Set<BeforeLogoutHook>> setOfBeforeLogoutHookProvider;

    Provider<AuthRepositoryImpl> authRepositoryImplProvider;

    Provider<ImageProcessor> imageProcessorProvider;

    Provider<LocationTracker> locationTrackerProvider;

    Provider<DeliveryTrackingRepositoryImpl> deliveryTrackingRepositoryImplProvider;

    Provider<LocationReporter> locationReporterProvider;

    Provider<ReportRepositoryImpl> reportRepositoryImplProvider;

    Provider<HealthApi> provideHealthApiProvider;

    Provider<DeliveryRepositoryImpl> deliveryRepositoryImplProvider;

    Provider<AppCompatLanguageController> appCompatLanguageControllerProvider;

    SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Both initialize methods must finish before any provider is used, because switch cases read
      // sibling fields; for example, case 5 reads provideRiderApiProvider. Neither method calls
      // get(), so nothing is built during construction.
      initialize(applicationContextModuleParam);
      initialize2(applicationContextModuleParam);

    }

    HiltWorkerFactory hiltWorkerFactory() {
      // Makes a new HiltWorkerFactory on each call from an empty map, so no Worker classes have
      // bindings in this graph. The application receives one such factory during injection.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(Collections.emptyMap());
    }

    DefaultHeadersInterceptor defaultHeadersInterceptor() {
      // Not cached: every call makes a new interceptor with a new SystemLocaleProvider. The API
      // client (case 8) and the refresh client (case 17) therefore each hold their own instance.
      return new DefaultHeadersInterceptor(new SystemLocaleProvider());
    }

    AuthInterceptor authInterceptor() {
      // Not cached either, but it reads the cached DataStoreSessionStore, so every AuthInterceptor
      // created shares one session store.
      return new AuthInterceptor(dataStoreSessionStoreProvider.get());
    }

    CachedPayloadDao cachedPayloadDao() {
      // Asks the cached database for its DAO on each call. SessionManager (case 12) and JsonCache
      // (case 19) both call this, so both DAOs come from one CytevelDatabase.
      return StorageModule_ProvideCachedPayloadDaoFactory.provideCachedPayloadDao(provideDatabaseProvider.get());
    }

    SessionInvalidationInterceptor sessionInvalidationInterceptor() {
      // Receives sessionManagerProvider itself rather than its value. The SessionManager is
      // therefore looked up only when the interceptor calls get(), not while the API client is
      // being assembled.
      return new SessionInvalidationInterceptor(dataStoreSessionStoreProvider.get(), sessionManagerProvider, provideJsonProvider.get());
    }

    TokenAuthenticator tokenAuthenticator() {
      // Likewise receives tokenRefresherProvider unresolved. Building the API client therefore
      // does not build TokenRefresher, its RefreshApi or the refresh OkHttpClient.
      return new TokenAuthenticator(dataStoreSessionStoreProvider.get(), tokenRefresherProvider, provideJsonProvider.get());
    }

    HealthRepositoryImpl healthRepositoryImpl() {
      // Not cached: each caller gets a new HealthRepositoryImpl wrapping the cached HealthApi and
      // ApiCaller.
      return new HealthRepositoryImpl(provideHealthApiProvider.get(), apiCallerProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Ids do not follow field order; each id is tied to the switch case that builds that type.
      // For example, the base OkHttp client is id 2 and the image loader is id 0. A new binding
      // needs both a field here and a matching case, or get() ends in an AssertionError.
      this.provideBaseOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 2));
      this.provideImageOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 1));
      // This provider, not its value, is injected into the application. The image loader, and the
      // image OkHttp client behind it, are therefore built only when first requested.
      this.provideImageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ImageLoader>(singletonCImpl, 0));
      this.appVisibilityProvider = DoubleCheck.provider(new SwitchingProvider<AppVisibility>(singletonCImpl, 3));
      this.riderNotificationsProvider = DoubleCheck.provider(new SwitchingProvider<RiderNotifications>(singletonCImpl, 4));
      this.provideSessionDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Preferences>>(singletonCImpl, 10));
      this.keystoreTokenCipherProvider = DoubleCheck.provider(new SwitchingProvider<KeystoreTokenCipher>(singletonCImpl, 11));
      this.dataStoreSessionStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStoreSessionStore>(singletonCImpl, 9));
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<CytevelDatabase>(singletonCImpl, 13));
      this.sessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<SessionManager>(singletonCImpl, 12));
      this.provideJsonProvider = DoubleCheck.provider(new SwitchingProvider<Json>(singletonCImpl, 14));
      // Assignment order here does not create anything. The refresh chain set up on these lines is
      // reached from the API client only through tokenRefresherProvider, so it stays unbuilt until
      // the authenticator asks for it.
      this.provideRefreshOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 17));
      this.provideRefreshApiProvider = DoubleCheck.provider(new SwitchingProvider<RefreshApi>(singletonCImpl, 16));
      this.apiCallerProvider = DoubleCheck.provider(new SwitchingProvider<ApiCaller>(singletonCImpl, 18));
      this.tokenRefresherProvider = DoubleCheck.provider(new SwitchingProvider<TokenRefresher>(singletonCImpl, 15));
      this.provideApiOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 8));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 7));
      this.provideRiderApiProvider = DoubleCheck.provider(new SwitchingProvider<RiderApi>(singletonCImpl, 6));
      this.provideClockProvider = DoubleCheck.provider(new SwitchingProvider<Clock>(singletonCImpl, 20));
      this.jsonCacheProvider = DoubleCheck.provider(new SwitchingProvider<JsonCache>(singletonCImpl, 19));
      this.riderRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<RiderRepositoryImpl>(singletonCImpl, 5));
      this.systemLocationAccessProvider = DoubleCheck.provider(new SwitchingProvider<SystemLocationAccess>(singletonCImpl, 22));
      this.riderServiceControllerProvider = DoubleCheck.provider(new SwitchingProvider<RiderServiceController>(singletonCImpl, 21));
      this.jobRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<JobRepositoryImpl>(singletonCImpl, 24));
      this.provideApplicationScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 26));
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      this.realtimeClientProvider = DoubleCheck.provider(new SwitchingProvider<RealtimeClient>(singletonCImpl, 25));
      this.connectivityNetworkMonitorProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityNetworkMonitor>(singletonCImpl, 27));
      this.provideSettingsDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<Preferences>>(singletonCImpl, 29));
      this.dataStoreAppSettingsStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStoreAppSettingsStore>(singletonCImpl, 28));
      this.jobAlertPlayerProvider = DoubleCheck.provider(new SwitchingProvider<JobAlertPlayer>(singletonCImpl, 30));
      this.jobWatcherProvider = DoubleCheck.provider(new SwitchingProvider<JobWatcher>(singletonCImpl, 23));
      this.provideAuthApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthApi>(singletonCImpl, 32));
      this.pushRegistrarProvider = DoubleCheck.provider(new SwitchingProvider<PushRegistrar>(singletonCImpl, 31));
      // A plain SwitchingProvider without DoubleCheck, so case 34 runs again on every get().
      this.setOfBeforeLogoutHookProvider = new SwitchingProvider<>(singletonCImpl, 34);
      this.authRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepositoryImpl>(singletonCImpl, 33));
      this.imageProcessorProvider = DoubleCheck.provider(new SwitchingProvider<ImageProcessor>(singletonCImpl, 35));
      this.locationTrackerProvider = DoubleCheck.provider(new SwitchingProvider<LocationTracker>(singletonCImpl, 36));
      this.deliveryTrackingRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<DeliveryTrackingRepositoryImpl>(singletonCImpl, 38));
      this.locationReporterProvider = DoubleCheck.provider(new SwitchingProvider<LocationReporter>(singletonCImpl, 37));
      this.reportRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ReportRepositoryImpl>(singletonCImpl, 39));
      this.provideHealthApiProvider = DoubleCheck.provider(new SwitchingProvider<HealthApi>(singletonCImpl, 40));
      this.deliveryRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<DeliveryRepositoryImpl>(singletonCImpl, 41));
      this.appCompatLanguageControllerProvider = DoubleCheck.provider(new SwitchingProvider<AppCompatLanguageController>(singletonCImpl, 42));
    }

    @Override
    public void injectCytevelRiderApplication(CytevelRiderApplication cytevelRiderApplication) {
      injectCytevelRiderApplication2(cytevelRiderApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so no module contributes a value for Hilt's fragment getContext
      // option.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Sets ten members on the application. All are resolved now except the image loader, which is
     * passed as its provider. On a cold graph, riderRepositoryImplProvider.get() here also builds
     * the Retrofit chain, session store, Json, ApiCaller, JsonCache and database.
     */
    private CytevelRiderApplication injectCytevelRiderApplication2(CytevelRiderApplication instance) {
      CytevelRiderApplication_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider);
      CytevelRiderApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      CytevelRiderApplication_MembersInjector.injectVisibility(instance, appVisibilityProvider.get());
      CytevelRiderApplication_MembersInjector.injectNotifications(instance, riderNotificationsProvider.get());
      CytevelRiderApplication_MembersInjector.injectRiderRepository(instance, riderRepositoryImplProvider.get());
      CytevelRiderApplication_MembersInjector.injectServiceController(instance, riderServiceControllerProvider.get());
      CytevelRiderApplication_MembersInjector.injectJobWatcher(instance, jobWatcherProvider.get());
      CytevelRiderApplication_MembersInjector.injectSessionStore(instance, dataStoreSessionStoreProvider.get());
      CytevelRiderApplication_MembersInjector.injectPushRegistrar(instance, pushRegistrarProvider.get());
      CytevelRiderApplication_MembersInjector.injectScope(instance, provideApplicationScopeProvider.get());
      return instance;
    }

    /**
     * Root factory. get() builds the object for its id from the context module and sibling
     * provider fields.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Cases behind DoubleCheck run once, on the wrapper's first get(). Case 34 is not wrapped
        // and runs on every call.
        switch (id) {
          case 0: // coil3.ImageLoader 
          // The image loader gets the application context plus the image OkHttp client (id 1),
          // which is itself derived from the shared base client (id 2).
          return (T) NetworkModule_ProvideImageLoaderFactory.provideImageLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideImageOkHttpClientProvider.get());

          case 1: // okhttp3.OkHttpClient 
          // The image, API and refresh clients all start from the same cached base client. Each
          // variant is built by its own NetworkModule method.
          return (T) NetworkModule_ProvideImageOkHttpClientFactory.provideImageOkHttpClient(singletonCImpl.provideBaseOkHttpClientProvider.get());

          case 2: // okhttp3.OkHttpClient 
          // Takes no arguments. Its single cached instance is the starting point for all three
          // client variants.
          return (T) NetworkModule_ProvideBaseOkHttpClientFactory.provideBaseOkHttpClient();

          case 3: // com.cytevel.delivery.rider.core.notification.AppVisibility 
          return (T) new AppVisibility();

          case 4: // com.cytevel.delivery.rider.core.notification.RiderNotifications 
          // Both RiderNotifications and JobAlertPlayer (case 30) take the application context from
          // the module. JobAlertPlayer also receives this same RiderNotifications instance.
          return (T) new RiderNotifications(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.cytevel.delivery.rider.data.repository.RiderRepositoryImpl 
          // Worked trace of a first request: case 5 needs RiderApi (6), which needs Retrofit (7),
          // which needs the API client (8). The API client needs the base client (2), the
          // interceptors and the session store (9, using 10 and 11). Case 5 then also needs Json
          // (14), ApiCaller (18) and JsonCache (19, using database 13 and clock 20). Later calls
          // return the cached repository without repeating any of this.
          return (T) new RiderRepositoryImpl(singletonCImpl.provideRiderApiProvider.get(), singletonCImpl.apiCallerProvider.get(), singletonCImpl.jsonCacheProvider.get());

          case 6: // com.cytevel.delivery.rider.data.remote.api.RiderApi 
          // RiderApi, AuthApi (32) and HealthApi (40) all come from the one cached Retrofit, so
          // they share the API client and its interceptors.
          return (T) NetworkModule_ProvideRiderApiFactory.provideRiderApi(singletonCImpl.provideRetrofitProvider.get());

          case 7: // retrofit2.Retrofit 
          // Retrofit is built from the API OkHttp client and the shared Json instance. RefreshApi
          // does not use it and is built from the refresh client instead (case 16).
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideApiOkHttpClientProvider.get(), singletonCImpl.provideJsonProvider.get());

          case 8: // okhttp3.OkHttpClient 
          // The API client adds four pieces to the base client: default headers, AuthInterceptor,
          // SessionInvalidationInterceptor and TokenAuthenticator, each newly made for this call.
          // Since this case is cached, those four are made once per graph.
          return (T) NetworkModule_ProvideApiOkHttpClientFactory.provideApiOkHttpClient(singletonCImpl.provideBaseOkHttpClientProvider.get(), singletonCImpl.defaultHeadersInterceptor(), singletonCImpl.authInterceptor(), singletonCImpl.sessionInvalidationInterceptor(), singletonCImpl.tokenAuthenticator());

          case 9: // com.cytevel.delivery.rider.core.datastore.DataStoreSessionStore 
          // Combines the session DataStore (id 10) with KeystoreTokenCipher (id 11). This single
          // store is handed to the interceptors, authenticator, SessionManager, TokenRefresher,
          // RealtimeClient, PushRegistrar and several repositories.
          return (T) new DataStoreSessionStore(singletonCImpl.provideSessionDataStoreProvider.get(), singletonCImpl.keystoreTokenCipherProvider.get());

          case 10: // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> 
          // This session DataStore is a separate object from the settings DataStore in case 29,
          // even though both have the same type. Each comes from its own StorageModule method and
          // its own provider field.
          return (T) StorageModule_ProvideSessionDataStoreFactory.provideSessionDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // com.cytevel.delivery.rider.core.datastore.KeystoreTokenCipher 
          return (T) new KeystoreTokenCipher();

          case 12: // com.cytevel.delivery.rider.core.network.auth.SessionManager 
          // SessionManager takes the session store and a DAO obtained through cachedPayloadDao().
          // That DAO comes from the single memoized CytevelDatabase in case 13.
          return (T) new SessionManager(singletonCImpl.dataStoreSessionStoreProvider.get(), singletonCImpl.cachedPayloadDao());

          case 13: // com.cytevel.delivery.rider.core.database.CytevelDatabase 
          // The database is cached, so every cachedPayloadDao() call reads from the same database
          // instance.
          return (T) StorageModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 14: // kotlinx.serialization.json.Json 
          // One Json instance is shared by Retrofit, RefreshApi, ApiCaller, JsonCache,
          // RealtimeClient, SessionInvalidationInterceptor and TokenAuthenticator.
          return (T) NetworkModule_ProvideJsonFactory.provideJson();

          case 15: // com.cytevel.delivery.rider.core.network.auth.TokenRefresher 
          // TokenRefresher uses the refresh API (case 16) and ApiCaller rather than the main
          // Retrofit, and takes the resolved SessionManager. The API client reaches it only
          // through tokenRefresherProvider.
          return (T) new TokenRefresher(singletonCImpl.dataStoreSessionStoreProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.provideRefreshApiProvider.get(), singletonCImpl.apiCallerProvider.get());

          case 16: // com.cytevel.delivery.rider.data.remote.api.RefreshApi 
          // RefreshApi is built on the refresh client (case 17) and Json, not on the shared
          // Retrofit.
          return (T) NetworkModule_ProvideRefreshApiFactory.provideRefreshApi(singletonCImpl.provideRefreshOkHttpClientProvider.get(), singletonCImpl.provideJsonProvider.get());

          case 17: // okhttp3.OkHttpClient 
          // The refresh client gets only the base client and a default-headers interceptor.
          // AuthInterceptor, SessionInvalidationInterceptor and TokenAuthenticator are not passed
          // to it.
          return (T) NetworkModule_ProvideRefreshOkHttpClientFactory.provideRefreshOkHttpClient(singletonCImpl.provideBaseOkHttpClientProvider.get(), singletonCImpl.defaultHeadersInterceptor());

          case 18: // com.cytevel.delivery.rider.core.network.ApiCaller 
          // ApiCaller needs only Json. It is shared by every repository here, by TokenRefresher
          // and by PushRegistrar.
          return (T) new ApiCaller(singletonCImpl.provideJsonProvider.get());

          case 19: // com.cytevel.delivery.rider.core.database.JsonCache 
          // Built from a DAO taken from the cached database, the shared Json and the cached Clock.
          // The Rider, Job, Auth, Report and Delivery repositories all hold this one cache.
          return (T) new JsonCache(singletonCImpl.cachedPayloadDao(), singletonCImpl.provideJsonProvider.get(), singletonCImpl.provideClockProvider.get());

          case 20: // java.time.Clock 
          // One Clock for the whole graph. JsonCache, LocationReporter and four ViewModels
          // (DailyReport, Earnings, History and Jobs) all read this same instance.
          return (T) StorageModule_ProvideClockFactory.provideClock();

          case 21: // com.cytevel.delivery.rider.service.location.RiderServiceController 
          // RiderServiceController gets the context, session store, rider repository and location
          // access. It is also one of the two entries in the BeforeLogoutHook set built in case
          // 34.
          return (T) new RiderServiceController(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.dataStoreSessionStoreProvider.get(), singletonCImpl.riderRepositoryImplProvider.get(), singletonCImpl.systemLocationAccessProvider.get());

          case 22: // com.cytevel.delivery.rider.core.location.SystemLocationAccess 
          return (T) new SystemLocationAccess(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 23: // com.cytevel.delivery.rider.core.realtime.JobWatcher 
          // JobWatcher takes ten dependencies, the most of any binding here. On a cold graph,
          // requesting it builds the job and rider repositories, realtime client, network monitor,
          // settings store, visibility tracker, notifications, alert player and application scope.
          return (T) new JobWatcher(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.jobRepositoryImplProvider.get(), singletonCImpl.riderRepositoryImplProvider.get(), singletonCImpl.realtimeClientProvider.get(), singletonCImpl.connectivityNetworkMonitorProvider.get(), singletonCImpl.dataStoreAppSettingsStoreProvider.get(), singletonCImpl.appVisibilityProvider.get(), singletonCImpl.riderNotificationsProvider.get(), singletonCImpl.jobAlertPlayerProvider.get(), singletonCImpl.provideApplicationScopeProvider.get());

          case 24: // com.cytevel.delivery.rider.data.repository.JobRepositoryImpl 
          // JobRepositoryImpl also depends on RiderRepositoryImpl, so on first use the rider
          // repository is built first. Both share RiderApi, ApiCaller and JsonCache.
          return (T) new JobRepositoryImpl(singletonCImpl.provideRiderApiProvider.get(), singletonCImpl.apiCallerProvider.get(), singletonCImpl.riderRepositoryImplProvider.get(), singletonCImpl.jsonCacheProvider.get());

          case 25: // com.cytevel.delivery.rider.core.realtime.RealtimeClient 
          // RealtimeClient receives the session store, Json and application scope. It is shared by
          // JobWatcher and by the Dashboard, JobDetail and HealthCheck ViewModels.
          return (T) new RealtimeClient(singletonCImpl.dataStoreSessionStoreProvider.get(), singletonCImpl.provideJsonProvider.get(), singletonCImpl.provideApplicationScopeProvider.get());

          case 26: // kotlinx.coroutines.CoroutineScope 
          // One CoroutineScope from CoroutinesModule, handed to RealtimeClient, JobWatcher,
          // PushRegistrar, AuthRepositoryImpl, ReportRepositoryImpl, RiderOnlineService and the
          // application.
          return (T) CoroutinesModule_ProvideApplicationScopeFactory.provideApplicationScope();

          case 27: // com.cytevel.delivery.rider.core.network.ConnectivityNetworkMonitor 
          return (T) new ConnectivityNetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 28: // com.cytevel.delivery.rider.core.datastore.DataStoreAppSettingsStore 
          // Wraps the settings DataStore (id 29). The one instance is shared by JobWatcher,
          // CheckOnlineReadinessUseCase and the App, Account, Availability and Settings
          // ViewModels.
          return (T) new DataStoreAppSettingsStore(singletonCImpl.provideSettingsDataStoreProvider.get());

          case 29: // androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> 
          return (T) StorageModule_ProvideSettingsDataStoreFactory.provideSettingsDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 30: // com.cytevel.delivery.rider.core.notification.JobAlertPlayer 
          return (T) new JobAlertPlayer(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.riderNotificationsProvider.get());

          case 31: // com.cytevel.delivery.rider.core.notification.PushRegistrar 
          // PushRegistrar calls AuthApi through the main Retrofit and uses the application scope.
          // It is also the second entry in the BeforeLogoutHook set.
          return (T) new PushRegistrar(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.dataStoreSessionStoreProvider.get(), singletonCImpl.provideAuthApiProvider.get(), singletonCImpl.apiCallerProvider.get(), singletonCImpl.provideApplicationScopeProvider.get());

          case 32: // com.cytevel.delivery.rider.data.remote.api.AuthApi 
          return (T) NetworkModule_ProvideAuthApiFactory.provideAuthApi(singletonCImpl.provideRetrofitProvider.get());

          case 33: // com.cytevel.delivery.rider.data.repository.AuthRepositoryImpl 
          // AuthRepositoryImpl takes nine inputs. The logout-hook set is passed as its provider,
          // so the set (case 34) is looked up only when the repository calls get(), and each such
          // call yields a new set object.
          return (T) new AuthRepositoryImpl(singletonCImpl.provideAuthApiProvider.get(), singletonCImpl.riderRepositoryImplProvider.get(), singletonCImpl.jobRepositoryImplProvider.get(), singletonCImpl.apiCallerProvider.get(), singletonCImpl.dataStoreSessionStoreProvider.get(), singletonCImpl.sessionManagerProvider.get(), singletonCImpl.jsonCacheProvider.get(), singletonCImpl.setOfBeforeLogoutHookProvider, singletonCImpl.provideApplicationScopeProvider.get());

          case 34: // java.util.Set<com.cytevel.delivery.rider.data.repository.BeforeLogoutHook> 
          // Holds two hooks, RiderServiceController and PushRegistrar, both fetched from their
          // cached providers, so only the set wrapper is new on each call. The SetBuilder is sized
          // for exactly those two.
          return (T) SetBuilder.<BeforeLogoutHook>newSetBuilder(2).add(singletonCImpl.riderServiceControllerProvider.get()).add(singletonCImpl.pushRegistrarProvider.get()).build();

          case 35: // com.cytevel.delivery.rider.core.utils.ImageProcessor 
          return (T) new ImageProcessor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 36: // com.cytevel.delivery.rider.core.location.LocationTracker 
          // LocationTracker shares the one SystemLocationAccess with RiderServiceController and
          // CheckOnlineReadinessUseCase.
          return (T) new LocationTracker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.systemLocationAccessProvider.get());

          case 37: // com.cytevel.delivery.rider.core.location.LocationReporter 
          // LocationReporter combines the tracking repository (case 38), the shared tracker and
          // the cached clock.
          return (T) new LocationReporter(singletonCImpl.deliveryTrackingRepositoryImplProvider.get(), singletonCImpl.locationTrackerProvider.get(), singletonCImpl.provideClockProvider.get());

          case 38: // com.cytevel.delivery.rider.data.repository.DeliveryTrackingRepositoryImpl 
          // In this graph DeliveryTrackingRepositoryImpl is requested only by LocationReporter. It
          // uses the shared RiderApi and ApiCaller.
          return (T) new DeliveryTrackingRepositoryImpl(singletonCImpl.provideRiderApiProvider.get(), singletonCImpl.apiCallerProvider.get());

          case 39: // com.cytevel.delivery.rider.data.repository.ReportRepositoryImpl 
          // ReportRepositoryImpl also takes the session store and application scope. It backs four
          // ViewModels: DailyReport, Earnings, HistoryDetail and History.
          return (T) new ReportRepositoryImpl(singletonCImpl.provideRiderApiProvider.get(), singletonCImpl.apiCallerProvider.get(), singletonCImpl.jsonCacheProvider.get(), singletonCImpl.dataStoreSessionStoreProvider.get(), singletonCImpl.provideApplicationScopeProvider.get());

          case 40: // com.cytevel.delivery.rider.data.remote.api.HealthApi 
          return (T) NetworkModule_ProvideHealthApiFactory.provideHealthApi(singletonCImpl.provideRetrofitProvider.get());

          case 41: // com.cytevel.delivery.rider.data.repository.DeliveryRepositoryImpl 
          // DeliveryRepositoryImpl depends on both the job and rider repositories, so requesting
          // it first builds them. Here only JobDetailViewModel uses it.
          return (T) new DeliveryRepositoryImpl(singletonCImpl.provideRiderApiProvider.get(), singletonCImpl.apiCallerProvider.get(), singletonCImpl.jobRepositoryImplProvider.get(), singletonCImpl.riderRepositoryImplProvider.get(), singletonCImpl.jsonCacheProvider.get());

          case 42: // com.cytevel.delivery.rider.core.utils.AppCompatLanguageController 
          // Has no dependencies. It is cached once and used only by SettingsViewModel.
          return (T) new AppCompatLanguageController();

          // Reached only for an id with no case above. The id becomes the error's message.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
