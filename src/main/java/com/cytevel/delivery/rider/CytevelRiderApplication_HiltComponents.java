/*
 * Declares the Hilt component tree that Dagger implements for the rider app. SingletonC is the
 * root, ActivityRetainedC and ServiceC sit under it, ActivityC and ViewModelC sit under
 * ActivityRetainedC, FragmentC and ViewC sit under ActivityC, and ViewWithFragmentC sits under
 * FragmentC. Each parent reaches a child through a builder module that names the child as a
 * subcomponent and binds the child's Builder to Hilt's matching builder interface. Hilt's
 * component managers request that interface when an Android object needs its own component. The
 * app's own modules go in SingletonC, and each view model's modules are split between
 * ActivityRetainedC (key modules) and ViewModelC (binding modules).
 */
package com.cytevel.delivery.rider;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.cytevel.delivery.rider.core.notification.RiderMessagingService_GeneratedInjector;
import com.cytevel.delivery.rider.di.BindingsModule;
import com.cytevel.delivery.rider.di.CoroutinesModule;
import com.cytevel.delivery.rider.di.NetworkModule;
import com.cytevel.delivery.rider.di.StorageModule;
import com.cytevel.delivery.rider.feature.auth.ForgotPasswordViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.auth.LoginViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.auth.PendingApprovalViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.auth.RegisterViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.availability.AvailabilityViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.dashboard.DashboardViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.delivery.JobDetailViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.devtools.HealthCheckViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.earnings.DailyReportViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.earnings.EarningsViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.history.HistoryDetailViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.history.HistoryViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.jobs.JobsViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.profile.AccountViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.profile.ChangePasswordViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.profile.EditProfileViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.profile.VehicleViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.settings.DocumentsViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.settings.SettingsViewModel_HiltModules;
import com.cytevel.delivery.rider.feature.splash.SplashViewModel_HiltModules;
import com.cytevel.delivery.rider.service.location.RiderOnlineService_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

public final class CytevelRiderApplication_HiltComponents {
  /**
   * Never instantiated; the class exists only to group the nested modules and component types.
   */
  private CytevelRiderApplication_HiltComponents() {}

  /**
   * Installed in SingletonC, this makes ServiceC a child of the root, so services can use app-wide
   * bindings.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * SingletonC exposes this builder through
     * ServiceComponentManager.ServiceComponentBuilderEntryPoint, which is how a service obtains
     * its ServiceC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC; it makes ActivityRetainedC a child of the root, so state retained
   * across configuration changes can use singleton bindings.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * The application reaches this builder through the ActivityRetainedComponentBuilder entry
     * point that SingletonC implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is created under the retained component,
   * which survives activity recreation.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Read through ActivityComponentManager.ActivityComponentBuilderEntryPoint, which
     * ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, so ViewModelC is a sibling of ActivityC rather than its
   * child and cannot see activity-level bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Hilt's view-model factory asks for this builder type to create a fresh ViewModelC for each
     * view model it constructs.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so views attached directly to an activity get a ViewC under that
   * activity's component.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Read through ViewComponentManager.ViewComponentBuilderEntryPoint, which ActivityC
     * implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC; each fragment's FragmentC is a child of its host activity's component
   * and sees activity bindings.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Read through FragmentComponentManager.FragmentComponentBuilderEntryPoint, which ActivityC
     * implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, so views inside a fragment get a ViewWithFragmentC that can resolve
   * fragment bindings.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Read through the ViewWithFragmentComponentBuilderEntryPoint that FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Leaf component with no modules of its own; it only inherits bindings from FragmentC and the
   * components above it.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Besides building ViewWithFragmentC, FragmentC implements
   * DefaultViewModelFactories.FragmentEntryPoint, so fragments obtain the Hilt view-model factory
   * from here.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf under ActivityC with no modules; views outside fragments resolve everything from the
   * activity and higher components.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each BindsModule adds one view model to the map that HiltViewModelFactory reads through
   * ViewModelFactoriesEntryPoint. A view model listed here also needs its KeyModule in
   * ActivityRetainedC, or the factory will not treat it as a Hilt view model. Both lists currently
   * name the same twenty-one view models.
   */
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.BindsModule.class,
          AppViewModel_HiltModules.BindsModule.class,
          AvailabilityViewModel_HiltModules.BindsModule.class,
          ChangePasswordViewModel_HiltModules.BindsModule.class,
          DailyReportViewModel_HiltModules.BindsModule.class,
          DashboardViewModel_HiltModules.BindsModule.class,
          DocumentsViewModel_HiltModules.BindsModule.class,
          EarningsViewModel_HiltModules.BindsModule.class,
          EditProfileViewModel_HiltModules.BindsModule.class,
          ForgotPasswordViewModel_HiltModules.BindsModule.class,
          HealthCheckViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HistoryDetailViewModel_HiltModules.BindsModule.class,
          HistoryViewModel_HiltModules.BindsModule.class,
          JobDetailViewModel_HiltModules.BindsModule.class,
          JobsViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          PendingApprovalViewModel_HiltModules.BindsModule.class,
          RegisterViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          VehicleViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Implementing MainActivity_GeneratedInjector lets this component fill MainActivity's fields.
   * The builder modules make FragmentC and ViewC its children, and the two HiltWrapper modules add
   * activity bindings and the default view-model factory.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds one KeyModule per view model, matching ViewModelC's BindsModules, plus the
   * retained-lifecycle and SavedStateHandle modules. The two builder modules make ActivityC and
   * ViewModelC its children.
   */
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.KeyModule.class,
          AppViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AvailabilityViewModel_HiltModules.KeyModule.class,
          ChangePasswordViewModel_HiltModules.KeyModule.class,
          DailyReportViewModel_HiltModules.KeyModule.class,
          DashboardViewModel_HiltModules.KeyModule.class,
          DocumentsViewModel_HiltModules.KeyModule.class,
          EarningsViewModel_HiltModules.KeyModule.class,
          EditProfileViewModel_HiltModules.KeyModule.class,
          ForgotPasswordViewModel_HiltModules.KeyModule.class,
          HealthCheckViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          HistoryDetailViewModel_HiltModules.KeyModule.class,
          HistoryViewModel_HiltModules.KeyModule.class,
          JobDetailViewModel_HiltModules.KeyModule.class,
          JobsViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          PendingApprovalViewModel_HiltModules.KeyModule.class,
          RegisterViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          VehicleViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Has no modules of its own. It implements the injectors for RiderMessagingService and
   * RiderOnlineService, so those two services are filled from here using bindings inherited from
   * the root.
   */
  @Subcomponent
  public abstract static class ServiceC implements RiderMessagingService_GeneratedInjector,
      RiderOnlineService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component. The app's BindingsModule, CoroutinesModule, NetworkModule and StorageModule,
   * the WorkManager factory module and the application-context module are installed here, so their
   * bindings are shared across the whole app. It carries both the jakarta and javax Singleton
   * scopes, so bindings scoped with either annotation can live in it. It also implements
   * CytevelRiderApplication_GeneratedInjector to fill the application's fields.
   */
  @Singleton
  @javax.inject.Singleton
  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          BindingsModule.class,
          CoroutinesModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          NetworkModule.class,
          StorageModule.class
      }
  )
  public abstract static class SingletonC implements CytevelRiderApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }
}
