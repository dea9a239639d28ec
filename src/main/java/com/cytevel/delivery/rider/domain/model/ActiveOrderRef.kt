package com.cytevel.delivery.rider.domain.model

/** Reference to an active order: { id, orderNumber, status }. */
data class ActiveOrderRef(val id: String, val orderNumber: String?, val status: OrderStatus)
