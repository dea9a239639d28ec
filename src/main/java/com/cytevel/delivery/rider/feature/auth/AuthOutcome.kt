package com.cytevel.delivery.rider.feature.auth

import com.cytevel.delivery.rider.domain.model.RiderProfile

/** Where a successful login or registration leads. */
enum class AuthOutcome { MAIN, PENDING_APPROVAL }

/** An approved rider enters the main area; any other status waits for approval. */
fun RiderProfile.outcome(): AuthOutcome =
    if (isApproved) AuthOutcome.MAIN else AuthOutcome.PENDING_APPROVAL
