package com.cytevel.delivery.rider.feature.delivery

/**
 * Why Job Detail closed.
 */
enum class JobDetailExit { DELIVERED }
