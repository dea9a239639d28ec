/*
 * Checks Home's dashboard through MainActivity: the stat tiles, the pending-offers banner,
 * pull-to-refresh, the moves to the Jobs and History tabs, and the offline banner. Changes are
 * made straight in StandInApp.backend or through the rider API, so Home must learn of them by
 * reloading, by a pushed event or on reconnect. stat ties a value to the label beside it, and
 * button keeps a text match to nodes with the Button role. This way a number or label that also
 * appears elsewhere does not match.
 */
package com.cytevel.delivery.rider.feature.dashboard

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import com.cytevel.delivery.rider.MainActivity
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.testing.StandInApp
import com.cytevel.delivery.rider.testing.click
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    companion object {
        @JvmStatic @BeforeClass fun up() = StandInApp.start()
        @JvmStatic @AfterClass fun down() = StandInApp.stop()
    }

    @get:Rule val compose = createEmptyComposeRule()

    private fun text(id: Int) = StandInApp.app.getString(id)
    /**
     * Waits up to 15 s until a match exists or, with present set to false, until none does.
     */
    private fun waitFor(matcher: SemanticsMatcher, present: Boolean = true) =
        compose.waitUntil(15_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() == present }
    /**
     * A number counts only when a sibling node holds the label's text, so "1" matches the tile for
     * that label and no other 1 on screen.
     */
    private fun stat(value: String, label: Int) = hasText(value) and hasAnySibling(hasText(text(label)))
    private fun button(label: Int) = hasText(text(label)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    @Test fun homeShowsStatsOffersAndMapReloadsOnPullAndItsActionsOpenTheirTabs() {
        StandInApp.online()
        StandInApp.signIn()
        ActivityScenario.launch(MainActivity::class.java).use {
            // The seeded rider delivered one order today and rejected one offer today.
            waitFor(stat("1", R.string.home_today_deliveries))
            waitFor(stat("1", R.string.home_rejected))
            compose.onNodeWithText(text(R.string.map_waiting_location)).assertExists()

            // An offer shows the banner; rejected from another device, Home learns of it when pulled down.
            val backend = StandInApp.backend
            // offerOrder returns the assignment id, which is then rejected through the rider API,
            // bypassing the app.
            val rejected = backend.offerOrder(backend.createOrder(status = "ready_for_pickup"), "201")
            waitFor(hasTestTag("pending_offers"))
            assertEquals(200, StandInApp.post("rider/assignments/$rejected/reject"))
            // Pull to refresh: swipes down on the scrollable node that holds the dashboard title.
            // The rejected count then goes from 1 to 2 and the banner goes away.
            compose.onNode(hasScrollAction() and hasAnyDescendant(hasText(text(R.string.home_dashboard_title))))
                .performTouchInput { swipeDown() }
            waitFor(stat("2", R.string.home_rejected))
            waitFor(hasTestTag("pending_offers"), present = false)

            backend.offerOrder(backend.createOrder(status = "ready_for_pickup"), "201")
            waitFor(hasTestTag("pending_offers"))
            // Tapping the banner opens the offers list on the Jobs tab.
            compose.onNodeWithTag("pending_offers").performScrollTo().performClick()
            waitFor(hasText(text(R.string.jobs_tab_offers)))
            // isSelectable picks the Home item in the navigation bar, not other text that reads
            // the same.
            compose.onNode(hasText(text(R.string.nav_home)) and isSelectable()).performClick()
            waitFor(button(R.string.nav_history))
            // Through its click action: the offer's sheet may have popped up over Home by now.
            compose.click(button(R.string.nav_history))
            // The week range option appearing shows that the History screen has opened.
            waitFor(hasText(text(R.string.history_range_week)))
        }
    }

    @Test fun offlineBannerShowsWhileTheNetworkIsLostAndTheWatcherCatchesUpWhenItIsBack() {
        StandInApp.online()
        StandInApp.signIn("rider2@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            // This rider has no deliveries today, so a 0 beside the label shows Home has loaded.
            waitFor(stat("0", R.string.home_today_deliveries))
            // StandInApp reports the network as lost. Home shows the offline banner and the
            // toggle's network hint.
            StandInApp.networkReports(online = false)
            waitFor(hasText(text(R.string.offline_banner)))
            compose.onNodeWithText(text(R.string.availability_offline_network_hint)).assertExists()

            // Claimed from another device meanwhile: no event on this rider's channel tells of it.
            val order = "01JD0SEED00000000000000008"
            // The claim returns 200 while the app is offline, so the app can only see it by
            // reloading once the network returns.
            assertEquals(200, StandInApp.post("rider/jobs/open/$order/claim"))
            StandInApp.networkReports(online = true)
            // The order's active card appearing shows the catch-up happened. After that, both the
            // banner and the hint must be gone.
            waitFor(hasTestTag("active_$order"))
            waitFor(hasText(text(R.string.offline_banner)), present = false)
            compose.onNodeWithText(text(R.string.availability_offline_network_hint)).assertDoesNotExist()
        }
    }
}
