package com.cytevel.delivery.rider.data.repository

import android.os.Build
import com.cytevel.delivery.rider.core.common.AppError
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.database.JsonCache
import com.cytevel.delivery.rider.core.datastore.SessionStore
import com.cytevel.delivery.rider.core.network.ApiCaller
import com.cytevel.delivery.rider.core.network.auth.SessionEndReason
import com.cytevel.delivery.rider.core.network.auth.SessionManager
import com.cytevel.delivery.rider.data.mapper.toDomain
import com.cytevel.delivery.rider.data.mapper.toSession
import com.cytevel.delivery.rider.data.remote.api.AuthApi
import com.cytevel.delivery.rider.data.remote.dto.ChangePasswordRequestDto
import com.cytevel.delivery.rider.data.remote.dto.ForgotPasswordRequestDto
import com.cytevel.delivery.rider.data.remote.dto.LoginRequestDto
import com.cytevel.delivery.rider.data.remote.dto.RegisterRiderRequestDto
import com.cytevel.delivery.rider.data.remote.dto.TokenDto
import com.cytevel.delivery.rider.data.remote.dto.UpdateUserProfileRequestDto
import com.cytevel.delivery.rider.data.remote.dto.UserDto
import com.cytevel.delivery.rider.domain.model.ImageUpload
import com.cytevel.delivery.rider.domain.model.RegisterOptions
import com.cytevel.delivery.rider.domain.model.RiderProfile
import com.cytevel.delivery.rider.domain.model.RiderRegistrationForm
import com.cytevel.delivery.rider.domain.model.User
import com.cytevel.delivery.rider.domain.repository.AuthRepository
import com.cytevel.delivery.rider.domain.repository.JobRepository
import com.cytevel.delivery.rider.domain.repository.RiderRepository
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Rider-only session lifecycle. Only riders may start a session; a valid login
 * with any other account is rejected with [NOT_RIDER_ACCOUNT] after the issued
 * token is revoked.
 */
@Singleton
class AuthRepositoryImpl @Inject constructor(
    private val api: AuthApi,
    internal val riderRepository: RiderRepository,
    internal val jobRepository: JobRepository,
    private val apiCaller: ApiCaller,
    private val sessionStore: SessionStore,
    private val sessionManager: SessionManager,
    internal val cache: JsonCache,
    private val beforeLogout: Provider<Set<@JvmSuppressWildcards BeforeLogoutHook>>,
    scope: CoroutineScope,
) : AuthRepository {

    internal val _currentUser = MutableStateFlow<User?>(null)
    override val currentUser = _currentUser.asStateFlow()

    init {
        scope.launch {
            // Every session reaches CurrentUserCollector as its userId: a token refresh keeps the
            // user as it is, a new user is read from the cache, and a session's end (also one the
            // server forces through SessionManager.end) clears the user, the rider and job
            // repositories and the cache.
            SessionUserIdFlow(sessionStore.session).collect(CurrentUserCollector(this@AuthRepositoryImpl))
        }
    }

    override suspend fun login(login: String, password: String): AppResult<RiderProfile> {
        val result = apiCaller.data {
            // Only the login is trimmed; the password is sent exactly as typed.
            api.login(LoginRequestDto(login.trim(), password, deviceName()))
        }
        return when (result) {
            is AppResult.Failure -> result
            is AppResult.Success -> startRiderSession(result.data)
        }
    }

    /** Options for the registration form. */
    override suspend fun registerOptions(): AppResult<RegisterOptions> =
        when (val result = apiCaller.data { api.registerOptions() }) {
            is AppResult.Success -> AppResult.Success(result.data.toDomain())
            is AppResult.Failure -> result
        }

    /** Creates the rider account and starts a session for it. */
    override suspend fun registerRider(form: RiderRegistrationForm): AppResult<RiderProfile> {
        val result = apiCaller.data {
            api.registerRider(
                RegisterRiderRequestDto(
                    name = form.name.trim(),
                    email = form.email?.trim()?.takeIf { it.isNotEmpty() },
                    phone = form.phone?.trim()?.takeIf { it.isNotEmpty() },
                    password = form.password,
                    passwordConfirmation = form.passwordConfirmation,
                    locale = form.locale,
                    serviceAreaId = form.serviceAreaId,
                    vehicleType = form.vehicleType.apiValue,
                    vehiclePlate = form.vehiclePlate?.trim()?.takeIf { it.isNotEmpty() },
                    licenseNo = form.licenseNo?.trim()?.takeIf { it.isNotEmpty() },
                )
            )
        }
        return when (result) {
            is AppResult.Failure -> result
            is AppResult.Success -> startRiderSession(result.data)
        }
    }

    private suspend fun startRiderSession(token: TokenDto): AppResult<RiderProfile> {
        val user = token.user.toDomain()
        if (!user.isRider()) {
            // Not a rider: revoke the token just issued and reject.
            apiCaller.unit { api.logoutWithToken("Bearer ${token.accessToken}") }
            return AppResult.Failure(AppError.Http(HttpURLConnection.HTTP_FORBIDDEN, NOT_RIDER_ACCOUNT))
        }

        // The session starts before the profile fetch so that call runs signed in; a failed fetch
        // then logs out, leaving no half-started session, and the failure is returned.
        sessionManager.start(token.toSession())
        saveUser(token.user)
        val profile = riderRepository.refreshProfile()
        if (profile is AppResult.Failure) logout()
        return profile
    }

    override suspend fun forgotPassword(email: String): AppResult<Unit> =
        apiCaller.unit { api.forgotPassword(ForgotPasswordRequestDto(email.trim().lowercase())) }

    override suspend fun refreshCurrentUser(): AppResult<User> =
        when (val result = apiCaller.data { api.me() }) {
            is AppResult.Failure -> result
            is AppResult.Success -> {
                val user = result.data.toDomain()
                // A non-rider account ends the session here too, with the same 403 error that
                // login gives.
                if (user.isRider()) { saveUser(result.data); AppResult.Success(user) }
                else { logout(); AppResult.Failure(AppError.Http(HttpURLConnection.HTTP_FORBIDDEN, NOT_RIDER_ACCOUNT)) }
            }
        }

    /**
     * This reads the same "me" key that saveUser writes and returns null when nothing is cached.
     */
    override suspend fun cachedUser(): User? = cache.get("me", UserDto.serializer())?.toDomain()

    override suspend fun updateProfile(name: String, email: String?, phone: String?): AppResult<User> {
        val result = apiCaller.data {
            api.updateProfile(UpdateUserProfileRequestDto(name.trim(), email?.trim()?.takeIf { it.isNotEmpty() }, phone?.trim()?.takeIf { it.isNotEmpty() }))
        }
        return when (result) {
            is AppResult.Failure -> result
            is AppResult.Success -> {
                saveUser(result.data)
                // The profile refresh result is ignored, so the user update is reported as a
                // success even if the refresh fails.
                riderRepository.refreshProfile()
                AppResult.Success(result.data.toDomain())
            }
        }
    }

    // The response carries a fresh token; re-seed the session with it.
    override suspend fun changePassword(current: String, newPassword: String, confirmation: String): AppResult<Unit> {
        val result = apiCaller.data {
            api.changePassword(ChangePasswordRequestDto(current, newPassword, confirmation))
        }
        return when (result) {
            is AppResult.Failure -> result
            is AppResult.Success -> {
                // This calls update instead of start because the account is already signed in and
                // only the token changes.
                sessionManager.update(result.data.toSession())
                saveUser(result.data.user)
                AppResult.Success(Unit)
            }
        }
    }

    override suspend fun uploadAvatar(image: ImageUpload): AppResult<User> {
        val part = MultipartBody.Part.createFormData(
            name = "avatar",
            filename = image.fileName,
            body = image.bytes.toRequestBody(image.mimeType.toMediaType()),
        )
        return apiCaller.data { api.uploadAvatar(part) }.afterUserUpdate()
    }

    override suspend fun removeAvatar(): AppResult<User> =
        apiCaller.data { api.deleteAvatar() }.afterUserUpdate()

    /** The avatar endpoints return the updated user. */
    private suspend fun AppResult<UserDto>.afterUserUpdate(): AppResult<User> =
        when (this) {
            is AppResult.Failure -> this
            is AppResult.Success -> {
                saveUser(data)
                // As in updateProfile, a failed profile refresh does not change the success
                // returned.
                riderRepository.refreshProfile()
                AppResult.Success(data.toDomain())
            }
        }

    override suspend fun logout() {
        // Hooks run before the token is revoked; their failures are ignored.
        beforeLogout.get().forEach { runCatching { it.beforeLogout() } }

        // This is read before the session ends below; with no stored session, logout still runs
        // the hooks and clears local data.
        val session = sessionStore.current()
        // The session ends before local data is cleared, and before its token is revoked, so a
        // call still in flight that meets the revoked token no longer matches the stored session
        // and can't end it again as REVOKED; the init collector sets currentUser to null as well,
        // but this sets it at once.
        sessionManager.end(SessionEndReason.LOGGED_OUT)
        _currentUser.value = null
        // Only revoke on the server when there was a session to revoke.
        if (session != null) apiCaller.unit { api.logoutWithToken("Bearer ${session.accessToken}") }
        riderRepository.clear()
        jobRepository.clear()
        // This also drops the "me" entry, so cachedUser returns null until the next saveUser.
        cache.clear()
    }

    private suspend fun saveUser(dto: UserDto) {
        // This writes the cache first so cachedUser and currentUser stay consistent after the
        // call.
        cache.put("me", UserDto.serializer(), dto)
        _currentUser.value = dto.toDomain()
    }

    private fun deviceName(): String =
        "${Build.MANUFACTURER} ${Build.MODEL}".trim().take(100)

    companion object {
        const val NOT_RIDER_ACCOUNT = "not_rider_account"
    }
}
