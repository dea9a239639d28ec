package com.cytevel.delivery.rider.domain.model

/** Permission keys the rider UI gates on. */
object Permissions {
    /**
     * Keys mix snake_case and camelCase segments, so copy them exactly rather than normalising.
     */
    const val DASHBOARD_RIDER = "dashboard.rider"
    const val RIDER_ACCEPT_JOB = "rider.accept_job"
    const val RIDER_LOCATION_REPORT = "rider.location_report"

    /** Deliver an owned order (claim/pickup/deliver). */
    const val ORDER_DELIVER = "order.deliver"
    /** Base read of the rider's own orders. */
    const val ORDER_VIEW_OWN = "order.viewOwn"
}
