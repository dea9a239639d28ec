/*
 * Signs a rider in through StandInApp, changes the backend's token or user state, then launches
 * MainActivity and checks the outcome. An expired token is swapped for a new one and home loads. A
 * revoked token or a deactivated account returns to login with its message and clears the stored
 * session.
 */
package com.cytevel.delivery.rider.core.network

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.cytevel.delivery.rider.MainActivity
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.testing.StandInApp
import com.cytevel.delivery.rider.testing.text
import com.cytevel.delivery.rider.testing.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A stored session meeting an expired, revoked or deactivated token, from MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SessionFlowTest {
    companion object {
        @JvmStatic @BeforeClass fun up() = StandInApp.start()
        @JvmStatic @AfterClass fun down() = StandInApp.stop()
    }

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Null once the session has been ended.
     */
    private fun storedToken() = runBlocking { StandInApp.app.sessionStore.current()?.accessToken }

    private fun signedIn(login: String, steps: (token: String) -> Unit) {
        StandInApp.online()
        StandInApp.signIn(login)
        // The !! fails the test at once if signIn stored no session.
        steps(storedToken()!!)
    }

    @Test fun anExpiredTokenIsRefreshedOnceAndTheCallRetried() = signedIn("rider@example.com") { token ->
        StandInApp.backend.expireToken(token)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText(text(R.string.home_dashboard_title))
            // A new token replaced the expired one, and the backend marks the old one revoked.
            assertNotEquals(token, storedToken())
            assertTrue(StandInApp.backend.tokens.getValue(token).revoked)
        }
    }

    @Test fun aRevokedTokenEndsTheSessionAndClearsTheRider() = signedIn("rider@example.com") { token ->
        ActivityScenario.launch(MainActivity::class.java).use { compose.waitForText(text(R.string.home_dashboard_title)) }
        // Revoked directly on the backend, so the stored token is still sent on the next launch.
        StandInApp.backend.tokens.getValue(token).revoked = true
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText(text(R.string.session_revoked))
            compose.waitForText(text(R.string.login_title))
            assertNull(storedToken())
            // The rider held in memory since the first launch goes with the session.
            compose.waitUntil(5_000) { StandInApp.app.riderRepository.profile.value == null }
        }
    }

    @Test fun anInactiveAccountEndsTheSessionWithItsMessage() = signedIn("rider2@example.com") {
        // Deactivated before launch, so the app's first call meets an inactive account.
        StandInApp.backend.users.getValue("105").active = false
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText(text(R.string.error_account_inactive))
            compose.waitForText(text(R.string.login_title))
        }
    }
}
