package com.cytevel.delivery.rider.feature.profile

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.testing.StandInApp
import com.cytevel.delivery.rider.testing.back
import com.cytevel.delivery.rider.testing.launchSignedIn
import com.cytevel.delivery.rider.testing.openTab
import com.cytevel.delivery.rider.testing.tap
import com.cytevel.delivery.rider.testing.text
import com.cytevel.delivery.rider.testing.type
import com.cytevel.delivery.rider.testing.waitFor
import com.cytevel.delivery.rider.testing.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The forms behind the Account rows; rider2 signs in by phone, which its profile edit keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ProfileFormsTest {
    companion object {
        @JvmStatic @BeforeClass fun start() = StandInApp.start()
        @JvmStatic @AfterClass fun stop() = StandInApp.stop()
    }

    /**
     * An empty rule launches no activity itself; each test launches MainActivity through
     * launchSignedIn, and the rule finds that activity's Compose content.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * A getter rather than a stored value, so each read sees whatever StandInApp.backend currently
     * is.
     */
    private val backend get() = StandInApp.backend

    /**
     * Returns the scenario from launchSignedIn, which has already waited for Home; the navigation
     * runs after that. Callers close the scenario with use.
     */
    private fun open(login: String, row: Int) = compose.launchSignedIn(login).also {
        compose.openTab(R.string.nav_account)
        compose.tap(row)
    }

    /** The server's [message] shows in the field labelled [label]. */
    private fun fieldError(label: Int, message: String) = compose.waitFor(hasSetTextAction() and hasText(text(label)) and hasText(message))

    /**
     * Waiting for the saved message means the backend assertions that follow run only after the
     * save request has finished.
     */
    private fun save() {
        compose.tap(R.string.common_save)
        compose.waitForText(text(R.string.profile_saved))
    }

    @Test fun editProfileSavesNameEmailAndPhoneAndShowsTheServersFieldError() { open("0856789012", R.string.account_edit_profile).use {
        compose.type(R.string.register_field_email, "rider@example.com")
        compose.tap(R.string.common_save)
        fieldError(R.string.register_field_email, "The email has already been taken.")
        compose.type(R.string.register_field_name, "Anan Edited")
        compose.type(R.string.register_field_email, "anan@example.com")
        compose.type(R.string.register_field_phone, "085-678-9012")
        save()
        assertEquals(listOf("Anan Edited", "anan@example.com", "0856789012"), backend.users.getValue("105").let { listOf(it.name, it.email, it.phone) })
        // Leaving the form returns to Account, whose header must now show the edited name.
        compose.back()
        compose.waitForText("Anan Edited")
    } }

    /**
     * A blank plate on a car gets the app's own plate-required text. A taken licence number gets
     * the server's message. Only after both are fixed does the save go through.
     */
    @Test fun vehicleSavesTypePlateAndLicenceAndShowsFieldErrors() { open("0856789012", R.string.account_vehicle).use {
        compose.tap(R.string.vehicle_car)
        // Clears the plate so the required-plate check fires on the next save.
        compose.type(R.string.register_field_plate_required, "")
        compose.tap(R.string.common_save)
        fieldError(R.string.register_field_plate_required, text(R.string.register_error_plate_required))
        compose.type(R.string.register_field_plate_required, "9XY-1111")
        compose.type(R.string.register_field_license, "TH-55-001")
        compose.tap(R.string.common_save)
        fieldError(R.string.register_field_license, "The license no has already been taken.")
        compose.type(R.string.register_field_license, "TH-77-204")
        save()
        // Rider 204 is the rider record behind the same phone login.
        assertEquals(listOf("car", "9XY-1111", "TH-77-204"), backend.riders.getValue("204").let { listOf(it.vehicleType, it.vehiclePlate, it.licenseNo) })
    } }

    @Test fun aWrongCurrentPasswordIsRefusedAndAChangeKeepsTheRiderSignedInWithTheNewToken() { open("rider@example.com", R.string.account_change_password).use {
        val before = runBlocking { StandInApp.app.sessionStore.current()!!.accessToken }
        compose.type(R.string.password_current, "wrong-one1")
        compose.type(R.string.password_new, "newpass123")
        compose.type(R.string.register_field_password_confirm, "newpass123")
        compose.tap(R.string.common_save)
        // The wrong current password is refused and the new-password fields keep their values, so
        // only the current field is retyped.
        fieldError(R.string.password_current, "The current password is incorrect.")
        compose.type(R.string.password_current, "password1")
        compose.tap(R.string.common_save)
        compose.waitForText(text(R.string.password_changed))
        val after = runBlocking { StandInApp.app.sessionStore.current()!!.accessToken }
        assertNotEquals(before, after)
        // For example, before = A and after = B must give A revoked and B not.
        assertEquals(true to false, backend.tokens.getValue(before).revoked to backend.tokens.getValue(after).revoked)
        // Back on Account, the profile refresh goes out with the new token and the rider stays signed in.
        compose.tap(R.string.common_done)
        // The name appears only if the profile refresh after Done succeeded with the new token.
        compose.waitForText("Somchai Approved")
        compose.onNodeWithText(text(R.string.login_title)).assertDoesNotExist()
    } }
}
