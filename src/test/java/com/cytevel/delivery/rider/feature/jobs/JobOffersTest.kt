/*
 * Exercises job offers end to end on MainActivity against StandInApp's backend. The backend
 * creates offers with offerOrder and keeps the assignments, orders and riders the tests assert on.
 * One test waits for the rider's realtime subscription, pushes an offer, accepts it and follows
 * the job into the Jobs tab. The other offers a job before launch, then puts it off and rejects it
 * with a reason. It finally accepts an offer that has meanwhile been re-offered to another rider.
 */
package com.cytevel.delivery.rider.feature.jobs

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.testing.StandInApp
import com.cytevel.delivery.rider.testing.await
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

/** Offers as a rider meets them: from MainActivity, against the stand-in playing the dispatcher. */
@RunWith(RobolectricTestRunner::class)
class JobOffersTest {
    companion object {
        @JvmStatic @BeforeClass fun up() = StandInApp.start()
        @JvmStatic @AfterClass fun down() = StandInApp.stop()
    }

    @get:Rule val compose = createEmptyComposeRule()
    /**
     * A getter, so each use reads StandInApp's current backend.
     */
    private val backend get() = StandInApp.backend

    @Test fun aPushedOfferPopsUpAndAcceptingItMakesTheRiderBusyWithTheJob() = compose.launchSignedIn("rider2@example.com").use {
        // Waits until exactly one subscriber listens on rider 204's private channel, so the offer
        // below can arrive as a push.
        await { backend.realtime.subscribers("private-rider.204") == 1 }
        val order = "01JD0SEED00000000000000008"
        // offerOrder returns the assignment id, which the countdown and accept tags are built
        // from.
        val assignment = backend.offerOrder(order, "204")
        compose.waitFor(hasText(text(R.string.job_new_offer)))
        compose.onNodeWithTag("countdown_$assignment").assertExists()
        compose.click(hasTestTag("accept_$assignment"))
        compose.waitFor(hasText(text(R.string.job_accepted)))
        // Accepting assigns the order to rider 204 and marks that rider busy on the backend.
        assertEquals("204" to "busy", backend.orders.getValue(order).riderId to backend.riders.getValue("204").availability)
        // The Jobs tab lists the job as active; its card opens the detail.
        compose.click(hasText(text(R.string.nav_jobs)) and isSelectable())
        compose.waitFor(hasTestTag("active_$order"))
        compose.click(hasTestTag("active_$order"))
        compose.waitFor(hasTestTag("action_picked_up"))
    }

    @Test fun offersCanBePutOffRejectedWithAReasonAndFailWithTheServersWordOnceTaken() {
        // Offered while the app was not listening: the watcher's poll brings it.
        val first = backend.offerOrder("01JD0SEED00000000000000009", "201")
        compose.launchSignedIn().use {
            compose.waitFor(hasTestTag("reject_$first"))
            compose.click(hasText(text(R.string.job_decide_later)))
            compose.waitGone(hasText(text(R.string.job_new_offer)))
            // Put off, not gone: the offline rider's Jobs tab still lists it, under the go-online hint.
            compose.click(hasText(text(R.string.nav_jobs)) and isSelectable())
            compose.waitFor(hasTestTag("go_online_hint"))
            // Rejecting asks for a reason. Choosing reject_reason_far and confirming removes the
            // offer card and records the assignment as rejected with the reason Too far.
            compose.click(hasTestTag("reject_$first"))
            compose.click(hasText(text(R.string.reject_reason_far)))
            compose.click(hasTestTag("reject_confirm"))
            compose.waitGone(hasTestTag("offer_$first"))
            assertEquals("rejected" to "Too far", backend.assignments.getValue(first).let { it.status to it.reason })
            // Re-offered to another rider before this one accepts: the server's refusal is shown.
            val second = backend.offerOrder("01JD0SEED00000000000000010", "201")
            compose.waitFor(hasTestTag("offer_$second"))
            // Offering the same order to rider 203 leaves this rider's assignment no longer
            // offered. Accepting it therefore yields error_assignment_not_offered.
            backend.offerOrder("01JD0SEED00000000000000010", "203")
            compose.click(hasTestTag("accept_$second"))
            compose.waitFor(hasText(text(R.string.error_assignment_not_offered)))
        }
    }
}
