package com.cytevel.delivery.rider.feature.jobs

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.testing.StandInApp
import com.cytevel.delivery.rider.testing.click
import com.cytevel.delivery.rider.testing.launchSignedIn
import com.cytevel.delivery.rider.testing.text
import com.cytevel.delivery.rider.testing.waitFor
import com.cytevel.delivery.rider.testing.waitGone
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The open-job pool of the rider's service area, from MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class OpenJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun up() = StandInApp.start()
        @JvmStatic @AfterClass fun down() = StandInApp.stop()
    }

    @get:Rule val compose = createEmptyComposeRule()
    private val backend get() = StandInApp.backend

    private fun openTab(login: String) = compose.launchSignedIn(login).also {
        compose.click(hasText(text(R.string.nav_jobs)) and isSelectable())
        compose.click(hasTestTag("tab_open"))
    }

    @Test fun anAvailableRiderIsAlertedToNewOpenJobsAndClaimsOne() = openTab("rider2@example.com").use {
        // The area's pool raises the sheet as soon as the rider is watched; put it off.
        compose.waitFor(hasText(text(R.string.job_new_open_job)))
        compose.click(hasText(text(R.string.job_decide_later)))
        compose.waitGone(hasText(text(R.string.job_new_open_job)))
        // The tab lists the area's orders still without a rider, ready or cooking.
        compose.waitFor(hasTestTag("open_01JD0SEED00000000000000008"))
        listOf("09", "10").forEach { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasTestTag("open_01JD0SEED000000000000000$it")) }
        // The restaurant marks a new order ready: the area's channel brings it up at once.
        val order = backend.createOrder(status = "ready_for_pickup")
        compose.waitFor(hasText(text(R.string.job_new_open_job)))
        compose.click(hasTestTag("claim_$order"))
        compose.waitFor(hasText(text(R.string.job_accepted)))
        assertEquals("204" to "busy", backend.orders.getValue(order).riderId to backend.riders.getValue("204").availability)
        // Busy at capacity: the meta says no more, and the Open tab says why under the active job.
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
        compose.waitFor(hasText(text(R.string.jobs_cannot_take_title)))
    }

    @Test fun whereSelfClaimIsOffTheOpenTabSaysSoAndOffersNoClaim() {
        backend.riders.getValue("201").apply { serviceAreaId = "2"; availability = "available" }
        openTab("rider@example.com").use {
            val order = "01JD0SEED00000000000000011"
            compose.waitFor(hasTestTag("open_$order"))
            compose.onNodeWithTag("claim_$order").assertIsNotEnabled()
            compose.onNode(hasText(text(R.string.jobs_self_claim_off))).assertExists()
            compose.onNode(hasText(text(R.string.job_new_open_job))).assertDoesNotExist()
        }
    }
}
