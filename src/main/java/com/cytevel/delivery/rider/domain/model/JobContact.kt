package com.cytevel.delivery.rider.domain.model

/** A contact's name and phone number on a job. */
data class JobContact(val name: String?, val phone: String?)
