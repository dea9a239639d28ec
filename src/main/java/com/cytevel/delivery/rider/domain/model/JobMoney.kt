package com.cytevel.delivery.rider.domain.model

import java.math.BigDecimal

/** Money for the job — rider fee and any cash to collect on delivery. */
data class JobMoney(
    val riderFee: BigDecimal?,
    val cashToCollect: BigDecimal?,
    val currency: String,
)
