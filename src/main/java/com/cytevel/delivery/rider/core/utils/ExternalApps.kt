package com.cytevel.delivery.rider.core.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cytevel.delivery.rider.domain.model.GeoPoint
import java.util.Locale

/**
 * Fire-and-forget launches into the platform's dialer, mail client, and navigation
 * apps. Returns `false` when no app can handle the intent.
 */
object ExternalApps {
    private const val GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps"

    fun dial(context: Context, phone: String): Boolean {
        // Strip formatting (spaces, dashes, parentheses) but keep "+".
        val digits = phone.filter { it.isDigit() || it == '+' }
        return start(context, Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", digits, null)))
    }

    /**
     * A bare "mailto:" with ACTION_SENDTO limits handlers to mail apps; the recipient travels in
     * EXTRA_EMAIL instead.
     */
    fun email(context: Context, address: String, subject: String): Boolean =
        start(
            context,
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
                .putExtra(Intent.EXTRA_SUBJECT, subject),
        )

    /**
     * Opens turn-by-turn navigation to [destination], falling back to [fallbackUrl]
     * (or a coordinate-based maps URL) when Google Maps can't handle it. Returns
     * `false` when there is nothing to open or no app could handle the intent.
     */
    fun navigate(context: Context, destination: GeoPoint?, fallbackUrl: String?): Boolean {
        if (destination != null) {
            // Pinned to Google Maps so only it handles the navigation scheme; if Maps is absent,
            // start() returns false and the URL fallback runs.
            val nav = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=${destination.coordinate()}&mode=d"),
            ).setPackage(GOOGLE_MAPS_PACKAGE)
            if (start(context, nav)) return true
        }
        // An explicit fallbackUrl wins over the coordinate URL; with neither, nothing launches and
        // the result is false.
        val url = fallbackUrl
            ?: destination?.let {
                "https://www.google.com/maps/dir/?api=1&destination=${it.coordinate()}&travelmode=driving"
            }
        return url?.let { start(context, Intent(Intent.ACTION_VIEW, Uri.parse(it))) } ?: false
    }

    /** Locale-independent "lat,lng" with seven decimal places, for use in navigation URLs. */
    private fun GeoPoint.coordinate(): String = "%.7f,%.7f".format(Locale.US, latitude, longitude)

    private fun start(context: Context, intent: Intent): Boolean =
        try {
            // NEW_TASK is needed when the context is not an Activity, such as the application
            // context.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
}
