package com.cytevel.delivery.rider.domain.model

/** One line item on the order, with name, quantity, note and customizations. */
data class JobItem(
    val name: String,
    val quantity: Int,
    val note: String?,
    val options: List<String>,
)
