/*
 * Declares the account operations: sign-in, rider registration and its options, profile and
 * password changes, avatar upload and removal, password reset and sign-out. Most of them return
 * AppResult, while cachedUser and logout do not.
 */
package com.cytevel.delivery.rider.domain.repository

import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.domain.model.ImageUpload
import com.cytevel.delivery.rider.domain.model.RegisterOptions
import com.cytevel.delivery.rider.domain.model.RiderProfile
import com.cytevel.delivery.rider.domain.model.RiderRegistrationForm
import com.cytevel.delivery.rider.domain.model.User
import kotlinx.coroutines.flow.StateFlow

interface AuthRepository {
    /**
     * The current account is nullable, so collectors must handle the case with no user.
     */
    val currentUser: StateFlow<User?>

    /**
     * Unlike refreshCurrentUser, this gives no AppResult, only a user or null.
     */
    suspend fun cachedUser(): User?

    suspend fun login(login: String, password: String): AppResult<RiderProfile>

    suspend fun registerOptions(): AppResult<RegisterOptions>

    suspend fun registerRider(form: RiderRegistrationForm): AppResult<RiderProfile>

    suspend fun refreshCurrentUser(): AppResult<User>

    /**
     * Email and phone may be null, as User holds both as nullable.
     */
    suspend fun updateProfile(name: String, email: String?, phone: String?): AppResult<User>

    suspend fun changePassword(
        current: String,
        newPassword: String,
        confirmation: String,
    ): AppResult<Unit>

    /**
     * Both avatar calls return the updated User rather than an image reference.
     */
    suspend fun uploadAvatar(image: ImageUpload): AppResult<User>

    suspend fun removeAvatar(): AppResult<User>

    suspend fun forgotPassword(email: String): AppResult<Unit>

    suspend fun logout()
}
