package com.cytevel.delivery.rider.domain.model

/** A vehicle type with its display label. */
data class VehicleTypeOption(val type: VehicleType, val label: String)
