/*
 * Runs the sign-in screens end to end. Each test sets StandInApp online, launches MainActivity,
 * waits for the login title, then types and taps through the shared UI helpers. Outcomes are
 * checked on screen and, where it matters, in StandInApp.backend's state. StandInApp is started
 * once for the class in @BeforeClass and stopped in @AfterClass. Strings are looked up through
 * resources, so the checks follow the app's wording rather than fixed English text.
 */
package com.cytevel.delivery.rider.feature.auth

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.cytevel.delivery.rider.MainActivity
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.testing.StandInApp
import com.cytevel.delivery.rider.testing.enter
import com.cytevel.delivery.rider.testing.tap
import com.cytevel.delivery.rider.testing.text
import com.cytevel.delivery.rider.testing.waitForText
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Log in, register, forgot password and pending approval, run from MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {
    companion object {
        @JvmStatic @BeforeClass fun up() = StandInApp.start()
        @JvmStatic @AfterClass fun down() = StandInApp.stop()
    }

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Shared opening for every test. use closes the scenario when steps return or throw, so each
     * test begins from a fresh launch of the login screen.
     */
    private fun atLogin(steps: () -> Unit) {
        StandInApp.online()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText(text(R.string.login_title))
            steps()
        }
    }

    /**
     * Fills both login fields and submits. The password defaults to "password1", which the tests
     * pair with the accounts they expect to authenticate.
     */
    private fun logIn(login: String, password: String = "password1") {
        compose.enter(text(R.string.login_field_login), login)
        compose.enter(text(R.string.login_field_password), password)
        compose.tap(text(R.string.login_submit))
    }

    @Test fun logInByEmailOrPhone() = atLogin {
        // Submitting an empty form must raise both required-field errors before any credentials
        // are tried.
        compose.tap(text(R.string.login_submit))
        compose.waitForText(text(R.string.auth_error_login_required))
        compose.waitForText(text(R.string.auth_error_password_required))
        logIn("rider@example.com", "wrong-password1")
        compose.waitForText(text(R.string.error_invalid_credentials))
        // The right password for a non-rider account is still refused as not a rider. Every token
        // the backend issued to user 103 must then be revoked, so no live session is left behind.
        logIn("customer@example.com")
        compose.waitForText(text(R.string.error_not_rider))
        val issued = StandInApp.backend.tokens.values.filter { it.userId == "103" }
        assertTrue(issued.isNotEmpty() && issued.all { it.revoked })
        // The same login field accepts a phone number with dashes and reaches the dashboard.
        logIn("081-234-5678")
        compose.waitForText(text(R.string.home_dashboard_title))
    }

    @Test fun pendingRiderChecksAgainLogsOutAndGetsApproved() = atLogin {
        // Matches the check-again button only while it is enabled, which is how the test tells
        // that the first check has finished.
        val checkAgain = hasText(text(R.string.pending_check_again)) and isEnabled()
        logIn("pending@example.com")
        compose.waitForText(text(R.string.pending_title))
        compose.tap(text(R.string.pending_check_again))
        compose.waitUntil(15_000) { compose.onAllNodes(checkAgain).fetchSemanticsNodes().isNotEmpty() }
        // The rider is still unapproved, so the pending screen stays after the check completes.
        compose.onNodeWithText(text(R.string.pending_title)).assertExists()
        compose.tap(text(R.string.account_logout))
        compose.waitForText(text(R.string.login_title))
        logIn("pending@example.com")
        compose.waitForText(text(R.string.pending_title))
        // Approving rider 202 in the backend lets the next check move the rider to the dashboard
        // without signing in again.
        StandInApp.backend.approveRider("202")
        compose.tap(text(R.string.pending_check_again))
        compose.waitForText(text(R.string.home_dashboard_title))
    }

    @Test fun forgotPasswordShowsTheSentState() = atLogin {
        compose.tap(text(R.string.login_forgot_password))
        // The email is typed with surrounding spaces and mixed case. The sent message shows it
        // trimmed, with its case kept.
        compose.enter(text(R.string.forgot_field_email), " Rider@Example.com ")
        compose.tap(text(R.string.forgot_submit))
        compose.waitForText(text(R.string.forgot_sent, "Rider@Example.com"))
    }

    @Test fun registerShowsServerFieldErrorsThenAwaitsApproval() = atLogin {
        compose.tap(text(R.string.login_register))
        // The form is only filled once the "On foot" option text has appeared.
        compose.waitForText("On foot")
        compose.enter(text(R.string.register_field_name), "New Rider")
        compose.enter(text(R.string.register_field_email), "rider@example.com")
        compose.enter(text(R.string.register_field_password), "password1")
        compose.enter(text(R.string.register_field_password_confirm), "password1")
        // Scrolls the area picker into view, opens it and picks "Bangkok Central" from its list.
        compose.onNodeWithText(text(R.string.register_field_area)).performScrollTo().performClick()
        compose.onNodeWithText("Bangkok Central").performClick()
        compose.enter(text(R.string.register_field_plate_required), "1AB-1111")
        compose.tap(text(R.string.register_submit))
        compose.waitForText("The email has already been taken.")
        compose.enter(text(R.string.register_field_email), "new.rider@example.com")
        compose.tap(text(R.string.register_submit))
        compose.waitForText(text(R.string.pending_title))
    }
}
