/*
 * Lists each result of the online-readiness checks: Ready, or the single reason that currently
 * blocks going online.
 */
package com.cytevel.delivery.rider.domain.usecase

sealed interface OnlineReadiness {
    data object Ready : OnlineReadiness
    data object NoInternet : OnlineReadiness
    data object NotApproved : OnlineReadiness
    data object NeedsDisclosure : OnlineReadiness
    data object NeedsPermission : OnlineReadiness
    data object NeedsPrecisePermission : OnlineReadiness
    data object LocationDisabled : OnlineReadiness
}
