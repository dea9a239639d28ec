/*
 * Groups open jobs with two flags; defaults are an empty list, self-claim on and taking jobs off.
 */
package com.cytevel.delivery.rider.domain.model

data class OpenJobs(
    val jobs: List<OpenJob> = emptyList(),
    val selfClaimEnabled: Boolean = true,
    val canTakeJobs: Boolean = false,
)
