/*
 * Keeps the server's record of this device's FCM push token in step with the rider session.
 * start() watches the session flow and, when a user id appears or changes, fetches the current
 * Firebase token and registers it. onNewToken re-registers rotated tokens while a session exists.
 * registeredToken holds the last token the server accepted and is shared by all three paths, so
 * repeats are skipped and logout knows what to unregister. Each start() call launches another
 * collector.
 */
package com.cytevel.delivery.rider.core.notification

import android.content.Context
import android.os.Build
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.datastore.SessionStore
import com.cytevel.delivery.rider.core.network.ApiCaller
import com.cytevel.delivery.rider.data.remote.api.AuthApi
import com.cytevel.delivery.rider.data.remote.dto.DeviceTokenDeleteDto
import com.cytevel.delivery.rider.data.remote.dto.DeviceTokenRequestDto
import com.cytevel.delivery.rider.data.repository.BeforeLogoutHook
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

/**
 * Drives FCM device-token registration.
 * Tracks the last successfully registered token so it can:
 *  - register on login (driven by the session flow),
 *  - re-register on token rotation (via [onNewToken]),
 *  - drop server-side on logout (via [beforeLogout]).
 *
 * Fetching the current token is skipped when no FirebaseApp is initialised, so the app
 * still runs without Firebase wiring.
 */
@Singleton
class PushRegistrar @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sessionStore: SessionStore,
    private val api: AuthApi,
    private val apiCaller: ApiCaller,
    private val scope: CoroutineScope,
) : BeforeLogoutHook {

    private val firebaseReady: Boolean
        get() = runCatching { FirebaseApp.getApps(context).isNotEmpty() }.getOrDefault(false)

    /**
     * Set only after a successful register call; cleared on logout or when the session's user id
     * becomes null.
     */
    private var registeredToken: String? = null

    fun start() {
        scope.launch {
            // distinctUntilChanged stops session updates that keep the same user id from fetching
            // and registering again.
            sessionStore.session
                .map { it?.userId }
                .distinctUntilChanged()
                .collect { userId ->
                    if (userId == null) {
                        // Forgetting the token here makes the next login register again, even if
                        // the token is unchanged.
                        registeredToken = null
                    } else {
                        registerCurrentToken()
                    }
                }
        }
    }

    fun onNewToken(token: String) {
        scope.launch {
            // Rotations that arrive while logged out are dropped; the next login fetches the token
            // again.
            if (sessionStore.current() != null) register(token)
        }
    }

    override suspend fun beforeLogout() {
        val token = registeredToken ?: return
        // The call's result is not checked before the token is cleared.
        apiCaller.unit { api.unregisterDevice(DeviceTokenDeleteDto(token)) }
        registeredToken = null
    }

    private suspend fun registerCurrentToken() {
        if (!firebaseReady) return
        // Bridges the Firebase Task callbacks to a coroutine; a failure resumes with null, so the
        // method returns without registering.
        val token = suspendCancellableCoroutine<String?> { cont ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { cont.resume(it) }
                .addOnFailureListener { cont.resume(null) }
        } ?: return
        register(token)
    }

    private suspend fun register(token: String) {
        if (token == registeredToken) return
        // For example, "Google Pixel 7"; trim removes an edge space when a part is blank, and
        // take(100) caps the length.
        val deviceName = "${Build.MANUFACTURER} ${Build.MODEL}".trim().take(100)
        val result = apiCaller.unit {
            api.registerDevice(DeviceTokenRequestDto(token = token, deviceName = deviceName))
        }
        // On failure registeredToken keeps its old value, so a later login or rotation retries.
        if (result is AppResult.Success) {
            registeredToken = token
        }
    }
}
