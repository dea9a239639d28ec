/*
 * Converts authentication payloads into the app's session and user models.
 */
package com.cytevel.delivery.rider.data.mapper

import com.cytevel.delivery.rider.core.datastore.Session
import com.cytevel.delivery.rider.core.utils.DateTimeFormatting
import com.cytevel.delivery.rider.data.remote.dto.TokenDto
import com.cytevel.delivery.rider.data.remote.dto.UserDto
import com.cytevel.delivery.rider.domain.model.User
import java.time.Instant

/**
 * Expiry comes from expiresAt when DateTimeFormatting.parse returns a value; otherwise it is now
 * plus expiresIn seconds, so an expiresIn of 3600 gives one hour from now.
 */
fun TokenDto.toSession(now: Instant = Instant.now()): Session = Session(
    accessToken = accessToken,
    expiresAt = DateTimeFormatting.parse(expiresAt)?.toInstant() ?: now.plusSeconds(expiresIn.toLong()),
    userId = user.id,
)

/**
 * Blank email or phone strings become null, and a duplicated permission appears only once in the
 * resulting set.
 */
fun UserDto.toDomain(): User = User(
    id = id,
    name = name,
    email = email?.takeIf { it.isNotBlank() },
    phone = phone?.takeIf { it.isNotBlank() },
    avatarUrl = avatarUrl,
    locale = locale,
    roles = roles,
    permissions = permissions.toSet(),
)
