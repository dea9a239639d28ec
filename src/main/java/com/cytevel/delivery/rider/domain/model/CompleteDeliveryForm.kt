package com.cytevel.delivery.rider.domain.model

/**
 * Data for completing a delivery. The proof photo is optional.
 */
data class CompleteDeliveryForm(val cashCollected: Boolean, val note: String?, val proof: ImageUpload?)
