/*
 * Names the screen the app opens on after startup resolution.
 */
package com.cytevel.delivery.rider.domain.usecase

enum class StartDestination {
    MAIN,
    PENDING_APPROVAL,
    LOGIN,
}
