package com.cytevel.delivery.rider.navigation

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val id = "01HZX3K9Q2M4N5P6R7S8T9V0WX"

    @Test
    fun uris() {
        assertEquals(DeepLink.Order(id), DeepLink.from(Uri.parse("cytevel-rider://orders/$id")))
        assertEquals(DeepLink.Jobs, DeepLink.from(Uri.parse("cytevel-rider://jobs")))
        assertNull(DeepLink.from(Uri.parse("cytevel-rider://orders/not-an-ulid")))
        assertNull(DeepLink.from(Uri.parse("https://orders/$id")))
    }

    @Test
    fun extras() {
        assertEquals(DeepLink.Order(id), DeepLink.from(Intent().putExtra(DeepLink.EXTRA_ORDER_ID, id)))
        // A bad order id falls through to the jobs flag.
        val badIdWithJobs = Intent().putExtra(DeepLink.EXTRA_ORDER_ID, "42").putExtra(DeepLink.EXTRA_OPEN_JOBS, true)
        assertEquals(DeepLink.Jobs, DeepLink.from(badIdWithJobs))
        // open_jobs must be a Boolean extra; a String "true" is not one.
        assertNull(DeepLink.from(Intent().putExtra(DeepLink.EXTRA_OPEN_JOBS, "true")))
        assertNull(DeepLink.from(Intent()))
    }
}
