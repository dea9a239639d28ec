/*
 * Chooses the app's start screen by checking server health, then refreshing the signed-in user and
 * their profile, and maps approval to MAIN or PENDING_APPROVAL. When the server can't be reached
 * and a session exists, cached user and profile data decide the screen instead. Other failures
 * either come back as Failure or end the session and send the rider to LOGIN.
 */
package com.cytevel.delivery.rider.domain.usecase

import com.cytevel.delivery.rider.core.common.AppError
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.datastore.SessionStore
import com.cytevel.delivery.rider.domain.model.RiderProfile
import com.cytevel.delivery.rider.domain.repository.AuthRepository
import com.cytevel.delivery.rider.domain.repository.HealthRepository
import com.cytevel.delivery.rider.domain.repository.RiderRepository

import javax.inject.Inject

class ResolveStartDestinationUseCase @Inject constructor(
    private val healthRepository: HealthRepository,
    private val sessionStore: SessionStore,
    private val authRepository: AuthRepository,
    private val riderRepository: RiderRepository,
) {
    suspend operator fun invoke(): AppResult<StartDestination> {
        // This is read before the health check so that the offline fallback applies only to riders
        // who were already signed in.
        val hadSession = sessionStore.current() != null
        val health = healthRepository.check()
        if (health is AppResult.Failure) {
            if (hadSession && health.error.isOfflineFailure()) {
                return cachedDestination()?.let { AppResult.Success(it) } ?: health
            }
            return health
        }
        if (!hadSession) return AppResult.Success(StartDestination.LOGIN)

        val refresh = authRepository.refreshCurrentUser()
        if (refresh is AppResult.Failure) {
            return fallback(refresh.error)
        }

        return when (val profile = riderRepository.refreshProfile()) {
            is AppResult.Success -> AppResult.Success(profile.data.toDestination())
            is AppResult.Failure -> fallback(profile.error)
        }
    }

    private suspend fun fallback(error: AppError): AppResult<StartDestination> {
        if (sessionStore.current() == null) return AppResult.Success(StartDestination.LOGIN)
        if (error.isOfflineFailure()) {
            return cachedDestination()?.let { AppResult.Success(it) } ?: AppResult.Failure(error)
        }
        // HTTP errors with status 500 or above keep the session and return the failure; any other
        // error logs out and routes to LOGIN.
        if (error is AppError.Http && error.status >= 500) return AppResult.Failure(error)
        authRepository.logout()
        return AppResult.Success(StartDestination.LOGIN)
    }

    private suspend fun cachedDestination(): StartDestination? {
        // Both a cached user and a cached profile are needed; if either is missing, there is no
        // offline destination.
        authRepository.cachedUser() ?: return null
        val profile = riderRepository.cachedProfile() ?: return null
        return profile.toDestination()
    }

    private fun RiderProfile.toDestination(): StartDestination =
        if (isApproved) StartDestination.MAIN else StartDestination.PENDING_APPROVAL

    private fun AppError.isOfflineFailure(): Boolean =
        this is AppError.NoConnection || this is AppError.Unreachable || this is AppError.Timeout
}
