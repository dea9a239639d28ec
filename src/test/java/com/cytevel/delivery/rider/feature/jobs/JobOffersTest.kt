package com.cytevel.delivery.rider.feature.jobs

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import com.cytevel.delivery.rider.MainActivity
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.testing.StandInApp
import com.cytevel.delivery.rider.testing.await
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
    private val backend get() = StandInApp.backend

    private fun text(id: Int) = hasText(StandInApp.app.getString(id))
    private fun waitFor(m: SemanticsMatcher) = compose.waitUntil(15_000) { compose.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }
    private fun waitGone(m: SemanticsMatcher) = compose.waitUntil(15_000) { compose.onAllNodes(m).fetchSemanticsNodes().isEmpty() }
    // Robolectric's small default screen cuts the offer sheet off; a click is the node's own action.
    private fun click(m: SemanticsMatcher) = compose.onNode(m).performSemanticsAction(SemanticsActions.OnClick)
    private fun launch(login: String): ActivityScenario<MainActivity> {
        StandInApp.online()
        StandInApp.signIn(login)
        return ActivityScenario.launch(MainActivity::class.java).also { waitFor(text(R.string.home_dashboard_title)) }
    }

    @Test fun aPushedOfferPopsUpAndAcceptingItMakesTheRiderBusyWithTheJob() = launch("rider2@example.com").use {
        await { backend.realtime.subscribers("private-rider.204") == 1 }
        val order = "01JD0SEED00000000000000008"
        val assignment = backend.offerOrder(order, "204")
        waitFor(text(R.string.job_new_offer))
        compose.onNodeWithTag("countdown_$assignment").assertExists()
        click(hasTestTag("accept_$assignment"))
        waitFor(text(R.string.job_accepted))
        assertEquals("204" to "busy", backend.orders.getValue(order).riderId to backend.riders.getValue("204").availability)
        // The Jobs tab lists the job as active; its card opens the detail.
        click(text(R.string.nav_jobs) and isSelectable())
        waitFor(hasTestTag("active_$order"))
        click(hasTestTag("active_$order"))
        waitFor(hasTestTag("action_picked_up"))
    }

    @Test fun offersCanBePutOffRejectedWithAReasonAndFailWithTheServersWordOnceTaken() = launch("rider@example.com").use {
        // Offered before the app subscribed: the watcher's poll brings it.
        val first = backend.offerOrder("01JD0SEED00000000000000009", "201")
        waitFor(hasTestTag("reject_$first"))
        click(text(R.string.job_decide_later))
        waitGone(text(R.string.job_new_offer))
        // Put off, not gone: the offline rider's Jobs tab still lists it, under the go-online hint.
        click(text(R.string.nav_jobs) and isSelectable())
        waitFor(hasTestTag("go_online_hint"))
        click(hasTestTag("reject_$first"))
        click(text(R.string.reject_reason_far))
        click(hasTestTag("reject_confirm"))
        waitGone(hasTestTag("offer_$first"))
        assertEquals("rejected" to "Too far", backend.assignments.getValue(first).let { it.status to it.reason })
        // Re-offered to another rider before this one accepts: the server's refusal is shown.
        val second = backend.offerOrder("01JD0SEED00000000000000010", "201")
        waitFor(hasTestTag("offer_$second"))
        backend.offerOrder("01JD0SEED00000000000000010", "203")
        // Listed and popped up at once; either Accept does the same.
        compose.onAllNodes(hasTestTag("accept_$second"))[0].performSemanticsAction(SemanticsActions.OnClick)
        waitFor(text(R.string.error_assignment_not_offered))
    }
}
