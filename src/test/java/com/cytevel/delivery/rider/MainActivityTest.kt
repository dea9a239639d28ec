/*
 * Launches MainActivity against StandInApp and waits for the screen it settles on: login when
 * there is no session, and the home dashboard when an approved rider's session is stored.
 */
package com.cytevel.delivery.rider

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.cytevel.delivery.rider.testing.StandInApp
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        @JvmStatic @BeforeClass fun up() = StandInApp.start()
        @JvmStatic @AfterClass fun down() = StandInApp.stop()
    }

    @get:Rule val compose = createEmptyComposeRule()

    private fun text(id: Int) = StandInApp.app.getString(id)

    /**
     * Polls for up to 15 seconds until some node shows the string, and fails the test on timeout.
     */
    private fun waitFor(id: Int) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text(id))).fetchSemanticsNodes().isNotEmpty() }

    @Test fun withoutASessionTheSplashHandsOverToLogin() {
        StandInApp.online()
        // Pausing the clock holds the splash on screen, so its checking text can be asserted
        // before the session check moves on.
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText(text(R.string.splash_checking)).assertExists()
            // Letting time run again allows the hand-over to login.
            compose.mainClock.autoAdvance = true
            waitFor(R.string.login_title)
        }
    }

    @Test fun aStoredSessionOfAnApprovedRiderReachesHome() {
        StandInApp.online()
        StandInApp.signIn()
        ActivityScenario.launch(MainActivity::class.java).use { waitFor(R.string.home_dashboard_title) }
    }
}
