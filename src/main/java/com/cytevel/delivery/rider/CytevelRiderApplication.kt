/*
 * Sets up app-wide services at process start and keeps two of them in step with whether the app is
 * in the foreground. In onCreate it registers the visibility tracker, creates notification
 * channels and starts push registration. It then launches two collectors on the injected scope:
 * one re-syncs the location service, the other holds or drops the UI claim on the job watcher.
 * WorkManager gets its worker factory and Coil gets its singleton image loader from injected
 * fields.
 */
package com.cytevel.delivery.rider

import android.app.Application
import android.content.Context

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration

import coil3.ImageLoader
import coil3.SingletonImageLoader

import com.cytevel.delivery.rider.core.datastore.SessionStore
import com.cytevel.delivery.rider.core.notification.AppVisibility
import com.cytevel.delivery.rider.core.notification.PushRegistrar
import com.cytevel.delivery.rider.core.notification.RiderNotifications
import com.cytevel.delivery.rider.core.realtime.JobWatcher
import com.cytevel.delivery.rider.core.realtime.WatchHolder
import com.cytevel.delivery.rider.domain.repository.RiderRepository
import com.cytevel.delivery.rider.service.location.RiderServiceController

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

// No Hilt Gradle plugin here: the hand-written Hilt_CytevelRiderApplication is the base class.
@HiltAndroidApp(Application::class)
class CytevelRiderApplication :
    Hilt_CytevelRiderApplication(),
    Configuration.Provider,
    SingletonImageLoader.Factory {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * A Provider means the ImageLoader is only built when Coil calls newImageLoader, not during
     * injection.
     */
    @Inject
    lateinit var imageLoader: Provider<ImageLoader>

    @Inject
    lateinit var sessionStore: SessionStore

    @Inject
    lateinit var visibility: AppVisibility

    @Inject
    lateinit var serviceController: RiderServiceController

    @Inject
    lateinit var jobWatcher: JobWatcher

    @Inject
    lateinit var pushRegistrar: PushRegistrar

    @Inject
    lateinit var notifications: RiderNotifications

    @Inject
    lateinit var riderRepository: RiderRepository

    @Inject
    lateinit var scope: CoroutineScope

    /**
     * The getter builds a new Configuration on each read, and it reads the lateinit workerFactory,
     * which throws if it has not been injected yet.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        // Must run first, because the lateinit fields read below are not usable before it.
        super.onCreate()
        // Track foreground/background state of the app's activities.
        registerActivityLifecycleCallbacks(visibility)
        notifications.createChannels()
        pushRegistrar.start()
        // Re-sync the location service while foregrounded whenever visibility or availability changes.
        scope.launch {
            // Availability is null while there is no profile. A pair like (false, X) passes
            // distinctUntilChanged but skips sync, so returning to (true, X) syncs again.
            combine(visibility.foreground, riderRepository.profile) { fg, p ->
                fg to p?.availability
            }
                .distinctUntilChanged()
                .collect { if (it.first) serviceController.sync() }
        }
        // Job-assignment watch: only while foregrounded + signed in.
        scope.launch {
            // distinctUntilChanged turns repeated session emissions with the same result into a
            // single acquire or release.
            combine(visibility.foreground, sessionStore.session) { fg, s -> fg && s != null }
                .distinctUntilChanged()
                .collect { active ->
                    if (active) jobWatcher.acquire(WatchHolder.UI) else jobWatcher.release(WatchHolder.UI)
                }
        }
    }

    override fun newImageLoader(context: Context): ImageLoader = imageLoader.get()
}
