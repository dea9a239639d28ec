package com.cytevel.delivery.rider.feature.history

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import coil3.SingletonImageLoader
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.testing.StandInApp
import com.cytevel.delivery.rider.testing.launchSignedIn
import com.cytevel.delivery.rider.testing.openTab
import com.cytevel.delivery.rider.testing.scrollToKey
import com.cytevel.delivery.rider.testing.text
import com.cytevel.delivery.rider.testing.waitFor
import com.cytevel.delivery.rider.testing.waitForText
import com.cytevel.delivery.rider.testing.waitGone
import kotlinx.serialization.json.jsonPrimitive
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    companion object {
        @JvmStatic @BeforeClass fun start() = StandInApp.start()
        @JvmStatic @AfterClass fun stop() = StandInApp.stop()
        const val SEED = "01JD0SEED0000000000000000"
    }

    @get:Rule val compose = createEmptyComposeRule()

    /** Scrolls the list to [orderId]'s row once it is loaded (a later page loads as the list nears its end). */
    private fun scrollTo(orderId: String) {
        compose.scrollToKey(orderId)
        compose.waitFor(hasTestTag("history_$orderId"))
    }

    private fun absent(orderId: String) = compose.onNodeWithTag("history_$orderId").assertDoesNotExist()

    // Finished 0, 1, 1, 2 (cancelled), 3, 9 and 40 days ago: orders 1, 2, 3, 7, 4, 5, 6.
    @Test fun rangesFilterTheHistoryAndTheCachedFirstPageShowsWhileTheStandInIsDown() { compose.launchSignedIn().use {
        compose.openTab(R.string.nav_history)
        scrollTo("${SEED}6")
        compose.onNodeWithTag("range_week").performClick()
        scrollTo("${SEED}4")
        absent("${SEED}5")
        compose.onNodeWithTag("range_month").performClick()
        scrollTo("${SEED}5")
        absent("${SEED}6")

        StandInApp.down()
        compose.onNodeWithTag("range_week").performClick()
        compose.waitForText(text(R.string.error_unreachable)) // only the unfiltered first page is kept
        compose.onNodeWithTag("range_all").performClick()
        scrollTo("${SEED}6")
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
        compose.waitFor(hasTestTag("history_cached"))
        StandInApp.up()
    } }

    /** On a screen taller than two pages, each page that leaves the list near its end loads the next by itself. */
    @Test @Config(qualifiers = "h8000dp") fun aListThatStaysNearItsEndKeepsLoadingPages() {
        // rider2's newest 41 deliveries: the oldest of them is the first job of page 3.
        val oldest = StandInApp.deliver(41, "rider2@example.com").first()["id"]!!.jsonPrimitive.content
        compose.launchSignedIn("rider2@example.com").use {
            compose.openTab(R.string.nav_history)
            compose.scrollToKey(oldest)
        }
    }

    @Test fun theListPagesAsItScrollsAndARowOpensItsDetailWithTheProofPhoto() {
        // 21 deliveries: page 1 holds the newest 20, page 2 the oldest.
        val orders = StandInApp.deliver(21, "rider2@example.com").map { o -> listOf("id", "order_number", "delivery_proof_url").map { o[it]!!.jsonPrimitive.content } }
        val (id, number, proof) = orders.first()
        compose.launchSignedIn("rider2@example.com").use {
            compose.openTab(R.string.nav_history)
            // A pull to refresh while the second page is on its way (the stand-in held) starts over at page 1 ...
            compose.waitFor(hasTestTag("history_${orders.last()[0]}"))
            StandInApp.holding {
                scrollTo(orders[1][0])
                compose.onNode(hasScrollToIndexAction()).performScrollToIndex(0)
                compose.onNode(hasScrollToIndexAction()).performTouchInput { swipeDown() }
            }
            compose.waitGone(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate))
            // ... and the list still pages as it scrolls.
            scrollTo(orders[1][0])
            scrollTo(id)
            compose.onNodeWithTag("history_$id").performClick()
            compose.waitForText(text(R.string.job_order_number, number))
            compose.waitFor(hasContentDescription(text(R.string.delivery_proof_preview)))
            // Coil fetches it with the app's image client into its disk cache (decoding needs native graphics, which Robolectric lacks on Arm).
            val disk = SingletonImageLoader.get(StandInApp.app).diskCache!!
            compose.waitUntil(15_000) { disk.openSnapshot(proof)?.use { true } == true }
        }
    }
}
