package com.cytevel.delivery.rider.data.repository

/**
 * Hook invoked before logout.
 */
fun interface BeforeLogoutHook {
    /**
     * Suspending, so implementations can do asynchronous work such as I/O.
     */
    suspend fun beforeLogout()
}
