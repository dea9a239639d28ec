package com.cytevel.delivery.rider.domain.model

/** A service area as the rider sees it: its id and display name. */
data class ServiceAreaRef(
    val id: String,
    val name: String,
)
