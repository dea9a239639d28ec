/*
 * Drives the signed-in app's Earnings tab against StandInApp. The tests check the range summary,
 * the switch between day and month grouping, stepping through the daily report, and the retry
 * after a failed load. Each test waits on test tags and formatted string resources rather than
 * fixed delays. Expected amounts and counts follow from the seeded deliveries in the class
 * comment.
 */
package com.cytevel.delivery.rider.feature.earnings

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.utils.DateTimeFormatting
import com.cytevel.delivery.rider.core.utils.MoneyFormatter
import com.cytevel.delivery.rider.testing.StandInApp
import com.cytevel.delivery.rider.testing.launchSignedIn
import com.cytevel.delivery.rider.testing.openTab
import com.cytevel.delivery.rider.testing.scrollToKey
import com.cytevel.delivery.rider.testing.text
import com.cytevel.delivery.rider.testing.waitFor
import com.cytevel.delivery.rider.testing.waitForText
import java.math.BigDecimal
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Locale
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** On a tall screen. The seeded rider delivered orders 0, 1 (two), 3, 9 and 40 days ago; today's is a cash order of 160.00. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class EarningsTest {
    /**
     * StandInApp starts once before all tests and stops after them, so the tests share its state.
     */
    companion object {
        @JvmStatic @BeforeClass fun start() = StandInApp.start()
        @JvmStatic @AfterClass fun stop() = StandInApp.stop()
    }

    @get:Rule val compose = createEmptyComposeRule()
    private val today = LocalDate.now(ZoneOffset.UTC)

    /**
     * Matches the text only inside the range_summary node, so the same text elsewhere on screen
     * does not satisfy the wait.
     */
    private fun inSummary(text: String) = compose.waitFor(hasText(text) and hasAnyAncestor(hasTestTag("range_summary")))

    /** The day's report lists seeded order [n]. */
    private fun showsJob(n: Int) {
        // Both the row key and the order number append n: n = 3 gives a key ending in 3 and the
        // order number CY-10003.
        compose.scrollToKey("01JD0SEED0000000000000000$n")
        compose.waitForText(text(R.string.job_order_number, "CY-1000$n"))
    }

    @Test fun earningsSwitchBetweenDaysAndMonthsAndOpenADay() { compose.launchSignedIn().use {
        compose.openTab(R.string.nav_earnings)
        // Today's cash total is 160.00, the one cash order delivered today.
        compose.waitFor(hasTestTag("today_cash") and hasText(MoneyFormatter.format(BigDecimal("160.00"))))
        // The day range holds five jobs, from 0, 1 (two), 3 and 9 days ago, and leaves out the one
        // from 40 days ago.
        inSummary(text(R.string.earnings_jobs_count, 5))
        // "All time" covers every delivery, the one 40 days ago too, not just the range's.
        inSummary(text(R.string.earnings_lifetime, MoneyFormatter.format(BigDecimal("203.50")), 6))
        compose.onNodeWithTag("grouping_month").performClick()
        inSummary(text(R.string.earnings_range_months))
        // Month grouping widens the range to six jobs, taking in the delivery from 40 days ago.
        inSummary(text(R.string.earnings_jobs_count, 6))
        compose.onNodeWithTag("grouping_day").performClick()
        inSummary(text(R.string.earnings_range_days))
        // Day rows are keyed by LocalDate.toString, the yyyy-MM-dd form. Scrolling to yesterday's
        // key composes that row before its label is clicked.
        compose.scrollToKey("${today.minusDays(1)}")
        compose.onNodeWithText(DateTimeFormatting.formatDayShort(today.minusDays(1), Locale.getDefault())).performClick()
        // Yesterday's report lists the two orders delivered one day ago, 3 and 2.
        showsJob(3)
        showsJob(2)
    } }

    @Test fun theDailyReportStepsBackAndForwardButNotPastToday() { compose.launchSignedIn().use {
        compose.openTab(R.string.nav_earnings)
        compose.waitFor(hasTestTag("today_cash"))
        // The today_cash card opens today's report, which lists order 1. daily_next is disabled
        // there because today is the latest day.
        compose.onNodeWithTag("today_cash").performClick()
        showsJob(1)
        compose.onNodeWithText(text(R.string.daily_today, DateTimeFormatting.formatLocalDate(today, Locale.getDefault()))).assertExists()
        compose.onNodeWithTag("daily_next").assertIsNotEnabled()
        // Each daily_prev click steps back one day. One day back shows order 2 and two days back
        // is empty, then daily_next returns to the day that also lists order 3.
        compose.onNodeWithTag("daily_prev").performClick()
        showsJob(2)
        compose.onNodeWithTag("daily_prev").performClick()
        compose.waitForText(text(R.string.daily_empty))
        compose.onNodeWithTag("daily_next").performClick()
        showsJob(3)
    } }

    @Test fun aFailedLoadOffersRetryWhichReloads() { compose.launchSignedIn().use {
        // StandInApp is down before the tab opens, so the first load fails. It is back up before
        // Retry is clicked, so the reload shows the five-job summary.
        StandInApp.down()
        compose.openTab(R.string.nav_earnings)
        compose.waitForText(text(R.string.error_unreachable))
        StandInApp.up()
        compose.onNodeWithText(text(R.string.common_retry)).performClick()
        inSummary(text(R.string.earnings_jobs_count, 5))
    } }
}
