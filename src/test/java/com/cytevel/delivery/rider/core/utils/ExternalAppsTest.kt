/*
 * Checks ExternalApps' hand-offs by reading the intents Robolectric records as started. It then
 * turns on activity checking so that no app resolves the intent, and dial must report false.
 */
package com.cytevel.delivery.rider.core.utils

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** How Help calls and emails support once BuildConfig names the contacts (blank in this build). */
@RunWith(RobolectricTestRunner::class)
class ExternalAppsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test fun supportIsDialledAndEmailedThroughOtherAppsAndNoAppAnsweringIsReported() {
        ExternalApps.dial(app, "02-123 4567")
        val dial = shadowOf(app).nextStartedActivity
        ExternalApps.email(app, "help@example.com", "Help")
        val email = shadowOf(app).nextStartedActivity
        // The dash and space are stripped before the number goes into the tel: URI, so "02-123
        // 4567" becomes "tel:021234567".
        assertEquals(listOf(Intent.ACTION_DIAL, "tel:021234567"), listOf(dial.action, dial.dataString))
        assertEquals(
            listOf(Intent.ACTION_SENDTO, "mailto:", "help@example.com", "Help"),
            listOf(email.action, email.dataString, email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single(), email.getStringExtra(Intent.EXTRA_SUBJECT)),
        )
        // From here Robolectric resolves each started intent and finds no handler for it, which is
        // how a missing dialler is simulated.
        shadowOf(app).checkActivities(true)
        assertFalse(ExternalApps.dial(app, "021234567"))
    }
}
