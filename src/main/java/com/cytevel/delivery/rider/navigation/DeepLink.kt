package com.cytevel.delivery.rider.navigation

import android.content.Intent
import android.net.Uri

/**
 * A destination deep link as derived from an incoming [Intent]: either the
 * [EXTRA_ORDER_ID] / [EXTRA_OPEN_JOBS] extras or a `cytevel-rider://` data URI.
 */
sealed interface DeepLink {
    data class Order(val orderId: String) : DeepLink
    data object Jobs : DeepLink

    companion object {
        const val SCHEME = "cytevel-rider"
        const val EXTRA_ORDER_ID = "order_id"
        const val EXTRA_OPEN_JOBS = "open_jobs"

        // Parse a launch Intent into a DeepLink, or null when there's no
        // deep-link payload (e.g. an ordinary home-screen launch).
        fun from(intent: Intent?): DeepLink? {
            intent ?: return null

            // An invalid order id does not end parsing; it falls through to the jobs flag and data
            // URI.
            intent.getStringExtra(EXTRA_ORDER_ID)?.let { id -> parseOrder(id)?.let { return it } }
            if (intent.getBooleanExtra(EXTRA_OPEN_JOBS, false)) return Jobs

            return from(intent.data)
        }

        fun from(uri: Uri?): DeepLink? {
            // The scheme must match exactly; any other URI yields null.
            if (uri == null || uri.scheme != SCHEME) return null
            return when (uri.host) {
                "jobs" -> Jobs
                "orders" -> uri.pathSegments.firstOrNull()?.let(::parseOrder)
                else -> null
            }
        }

        fun parseOrder(id: String): Order? =
            if (id.matches(ORDER_ID)) Order(id) else null

        // Order ids: exactly 26 ASCII letters or digits.
        private val ORDER_ID = Regex("^[0-9A-Za-z]{26}$")
    }
}
