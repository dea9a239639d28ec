/*
 * Keeps the rider's profile both in a state flow and in a JSON cache under one key, and fills both
 * from network responses. Refreshes and vehicle updates go through save, which records the
 * envelope, writes it to the cache and publishes the mapped profile. cachedProfile reads the cache
 * back, and it fills the flow only while the flow is still empty. Availability changes patch the
 * current profile and, if an envelope is held, the cached copy too. The last envelope is shared
 * state, so a later partial answer can keep the meta from an earlier one.
 */
package com.cytevel.delivery.rider.data.repository

import com.cytevel.delivery.rider.core.common.AppError
import com.cytevel.delivery.rider.core.common.AppResult
import com.cytevel.delivery.rider.core.database.JsonCache
import com.cytevel.delivery.rider.core.network.ApiCaller
import com.cytevel.delivery.rider.data.mapper.toDomain
import com.cytevel.delivery.rider.data.remote.api.RiderApi
import com.cytevel.delivery.rider.data.remote.dto.AvailabilityRequestDto
import com.cytevel.delivery.rider.data.remote.dto.RiderProfileEnvelope
import com.cytevel.delivery.rider.data.remote.dto.UpdateRiderProfileRequestDto
import com.cytevel.delivery.rider.domain.model.Availability
import com.cytevel.delivery.rider.domain.model.RiderProfile
import com.cytevel.delivery.rider.domain.model.VehicleType
import com.cytevel.delivery.rider.domain.repository.RiderRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** Fetches the rider profile fresh + cache-then-network + toggles availability */
@Singleton
class RiderRepositoryImpl @Inject constructor(
    private val api: RiderApi,
    private val apiCaller: ApiCaller,
    private val cache: JsonCache,
) : RiderRepository {

    private val _profile = MutableStateFlow<RiderProfile?>(null)
    override val profile: StateFlow<RiderProfile?> = _profile.asStateFlow()

    /** The latest envelope — an availability toggle's answer is written over it into the cache */
    private var lastEnvelope: RiderProfileEnvelope? = null

    override suspend fun refreshProfile(): AppResult<RiderProfile> {
        val env = when (val r = apiCaller.raw { api.profile() }) {
            is AppResult.Failure -> return r
            is AppResult.Success -> r.data
        }
        // An envelope without data fails before save runs, so the cache and the flow keep their
        // previous profile.
        val dto = env.data
            ?: return AppResult.Failure(AppError.Unexpected(IllegalStateException("Missing rider profile")))
        save(env)
        return AppResult.Success(dto.toDomain(env.meta))
    }

    override suspend fun cachedProfile(): RiderProfile? {
        val env = cache.get(CACHE_KEY, RiderProfileEnvelope.serializer()) ?: return null
        val dto = env.data ?: return null
        val domain = dto.toDomain(env.meta) ?: return null
        lastEnvelope = env
        // The flow is filled only when it is empty, so a profile already published by a refresh is
        // not replaced by the cached copy.
        if (_profile.value == null) _profile.value = domain
        return domain
    }

    override suspend fun setAvailability(target: Availability): AppResult<Availability> {
        // Any other target throws IllegalArgumentException here instead of coming back as a
        // Failure.
        require(target == Availability.OFFLINE || target == Availability.AVAILABLE) {
            "A rider can only set offline / available"
        }
        val d = when (val r = apiCaller.data { api.setAvailability(AvailabilityRequestDto(target.apiValue)) }) {
            is AppResult.Failure -> return r
            is AppResult.Success -> r.data
        }
        val updated = Availability.from(d.availability)
        // If no profile is loaded, update leaves the flow at null, but the server's availability
        // is still returned.
        _profile.update { current ->
            current?.copy(availability = updated, canAcceptJobs = d.canAcceptJobs)
        }
        // Update availability / canAcceptJobs in the cache too
        lastEnvelope?.let { last ->
            val newEnv = last.copy(data = last.data?.copy(availability = d.availability, canAcceptJobs = d.canAcceptJobs))
            lastEnvelope = newEnv
            cache.put(CACHE_KEY, RiderProfileEnvelope.serializer(), newEnv)
        }
        return AppResult.Success(updated)
    }

    override suspend fun updateVehicle(
        type: VehicleType,
        plate: String,
        licenseNo: String,
    ): AppResult<RiderProfile> {
        val body = UpdateRiderProfileRequestDto(
            vehicleType = type.apiValue,
            vehiclePlate = plate?.trim().orEmpty(),
            licenseNo = licenseNo?.trim().orEmpty(),
        )
        val d = when (val r = apiCaller.data { api.updateProfile(body) }) {
            is AppResult.Failure -> return r
            is AppResult.Success -> r.data
        }
        // The update answer carries only the profile data, so the meta from the last envelope is
        // reused; it is null if none has been held.
        val env = RiderProfileEnvelope(
            success = true,
            data = d,
            meta = lastEnvelope?.meta,
        )
        save(env)
        return AppResult.Success(d.toDomain(env.meta))
    }

    /**
     * Only in-memory state is reset, and the entry under CACHE_KEY stays, so cachedProfile can
     * still return it afterwards.
     */
    override fun clear() {
        lastEnvelope = null
        _profile.value = null
    }

    private suspend fun save(env: RiderProfileEnvelope) {
        lastEnvelope = env
        cache.put(CACHE_KEY, RiderProfileEnvelope.serializer(), env)
        _profile.value = env.data?.toDomain(env.meta)
    }

    private companion object {
        const val CACHE_KEY = "rider.profile"
    }
}
