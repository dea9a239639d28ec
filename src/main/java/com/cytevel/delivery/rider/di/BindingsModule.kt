/*
 * Maps each interface the app injects, such as the repositories, stores, monitors and location
 * access, to its concrete implementation in the app-wide singleton component, so callers depend
 * only on the interface. Two bindings also add implementations to a shared set of logout hooks,
 * which a consumer of that set receives as one injected collection.
 */
package com.cytevel.delivery.rider.di

import com.cytevel.delivery.rider.core.datastore.AppSettingsStore
import com.cytevel.delivery.rider.core.datastore.DataStoreAppSettingsStore
import com.cytevel.delivery.rider.core.datastore.DataStoreSessionStore
import com.cytevel.delivery.rider.core.datastore.KeystoreTokenCipher
import com.cytevel.delivery.rider.core.datastore.SessionStore
import com.cytevel.delivery.rider.core.datastore.TokenCipher
import com.cytevel.delivery.rider.core.location.LocationAccess
import com.cytevel.delivery.rider.core.location.SystemLocationAccess
import com.cytevel.delivery.rider.core.network.ConnectivityNetworkMonitor
import com.cytevel.delivery.rider.core.network.NetworkMonitor
import com.cytevel.delivery.rider.core.notification.PushRegistrar
import com.cytevel.delivery.rider.core.utils.AppCompatLanguageController
import com.cytevel.delivery.rider.core.utils.AppLanguageController
import com.cytevel.delivery.rider.core.utils.LocaleProvider
import com.cytevel.delivery.rider.core.utils.SystemLocaleProvider
import com.cytevel.delivery.rider.data.repository.AuthRepositoryImpl
import com.cytevel.delivery.rider.data.repository.BeforeLogoutHook
import com.cytevel.delivery.rider.data.repository.DeliveryRepositoryImpl
import com.cytevel.delivery.rider.data.repository.DeliveryTrackingRepositoryImpl
import com.cytevel.delivery.rider.data.repository.HealthRepositoryImpl
import com.cytevel.delivery.rider.data.repository.JobRepositoryImpl
import com.cytevel.delivery.rider.data.repository.ReportRepositoryImpl
import com.cytevel.delivery.rider.data.repository.RiderRepositoryImpl
import com.cytevel.delivery.rider.domain.repository.AuthRepository
import com.cytevel.delivery.rider.domain.repository.DeliveryRepository
import com.cytevel.delivery.rider.domain.repository.DeliveryTrackingRepository
import com.cytevel.delivery.rider.domain.repository.HealthRepository
import com.cytevel.delivery.rider.domain.repository.JobRepository
import com.cytevel.delivery.rider.domain.repository.ReportRepository
import com.cytevel.delivery.rider.domain.repository.RiderRepository
import com.cytevel.delivery.rider.service.location.RiderServiceController
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

@Module
@InstallIn(SingletonComponent::class)
abstract class BindingsModule {
    /**
     * No binding here carries a scope annotation, so whether one instance is shared across
     * injections is decided by how each implementation class is itself declared.
     */
    @Binds
    abstract fun bindAuthRepository(impl: AuthRepositoryImpl): AuthRepository

    @Binds
    abstract fun bindHealthRepository(impl: HealthRepositoryImpl): HealthRepository

    @Binds
    abstract fun bindRiderRepository(impl: RiderRepositoryImpl): RiderRepository

    @Binds
    abstract fun bindJobRepository(impl: JobRepositoryImpl): JobRepository

    @Binds
    abstract fun bindDeliveryRepository(impl: DeliveryRepositoryImpl): DeliveryRepository

    @Binds
    abstract fun bindDeliveryTrackingRepository(impl: DeliveryTrackingRepositoryImpl): DeliveryTrackingRepository

    @Binds
    abstract fun bindReportRepository(impl: ReportRepositoryImpl): ReportRepository

    @Binds
    abstract fun bindSessionStore(impl: DataStoreSessionStore): SessionStore

    @Binds
    abstract fun bindAppSettingsStore(impl: DataStoreAppSettingsStore): AppSettingsStore

    /**
     * Replacing the implementation here changes it for every class that injects TokenCipher at
     * once.
     */
    @Binds
    abstract fun bindTokenCipher(impl: KeystoreTokenCipher): TokenCipher

    @Binds
    abstract fun bindNetworkMonitor(impl: ConnectivityNetworkMonitor): NetworkMonitor

    @Binds
    abstract fun bindLocaleProvider(impl: SystemLocaleProvider): LocaleProvider

    @Binds
    abstract fun bindAppLanguageController(impl: AppCompatLanguageController): AppLanguageController

    @Binds
    abstract fun bindLocationAccess(impl: SystemLocationAccess): LocationAccess

    @Binds
    @IntoSet
    abstract fun bindServiceLogoutHook(impl: RiderServiceController): BeforeLogoutHook

    /**
     * The key is the same BeforeLogoutHook type, so this adds a second element to the set rather
     * than conflicting with the binding above.
     */
    @Binds
    @IntoSet
    abstract fun bindPushLogoutHook(impl: PushRegistrar): BeforeLogoutHook
}
