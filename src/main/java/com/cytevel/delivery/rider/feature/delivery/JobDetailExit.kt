package com.cytevel.delivery.rider.feature.delivery

/**
 * نتیجهٔ بسته شدن Job Detail.
 */
enum class JobDetailExit { DELIVERED }
