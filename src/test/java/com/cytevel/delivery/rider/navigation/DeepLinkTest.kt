package com.cytevel.delivery.rider.navigation

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.cytevel.delivery.rider.MainActivity
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.testing.StandInApp
import com.cytevel.delivery.rider.testing.endAppWork
import com.cytevel.delivery.rider.testing.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The URI and extras tests call DeepLink.from directly; only the first test launches the app.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    companion object {
        @JvmStatic @BeforeClass fun up() = StandInApp.start()
        @JvmStatic @AfterClass fun down() = StandInApp.stop()
    }

    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Cancels and joins the app scope's work after each test, so alerts or refreshes from one test
     * cannot run into the next.
     */
    @After fun settle() = StandInApp.endAppWork()
    /**
     * An id DeepLink.from accepts as an order id, as both parsing tests assert.
     */
    private val id = "01HZX3K9Q2M4N5P6R7S8T9V0WX"

    @Test
    fun aNotificationsOrderWaitsThroughSplashAndLoginThenAnotherOpensTheJobsTab() {
        StandInApp.online()
        // A bare intent for MainActivity. Each use copies it with Intent(notification), so the two
        // launches carry different extras.
        val notification = Intent(StandInApp.app, MainActivity::class.java)
        // The order extra must survive the login screen: once the rider signs in, the app opens
        // order CY-10001 instead of stopping at Home.
        ActivityScenario.launch<MainActivity>(Intent(notification).putExtra(DeepLink.EXTRA_ORDER_ID, "01JD0SEED00000000000000001")).use { scenario ->
            compose.waitFor(hasText(StandInApp.app.getString(R.string.login_title)))
            compose.onNodeWithTag("login_field").performTextInput("rider@example.com")
            compose.onNodeWithTag("password_field").performTextInput("password1")
            compose.onNodeWithTag("login_submit").performScrollTo().performClick()
            compose.waitFor(hasText(StandInApp.app.getString(R.string.job_order_number, "CY-10001")))
            // A notification tapped while the app is open brings its extras as a new intent.
            val jobs = Intent(notification).putExtra(DeepLink.EXTRA_OPEN_JOBS, true)
            // onNewIntent is protected on Activity, so it is called by reflection on the running
            // activity.
            scenario.onActivity { ReflectionHelpers.callInstanceMethod<Unit>(it, "onNewIntent", ClassParameter.from(Intent::class.java, jobs)) }
            compose.waitFor(hasTestTag("tab_offers"))
        }
    }

    @Test
    fun uris() {
        assertEquals(DeepLink.Order(id), DeepLink.from(Uri.parse("cytevel-rider://orders/$id")))
        assertEquals(DeepLink.Jobs, DeepLink.from(Uri.parse("cytevel-rider://jobs")))
        assertNull(DeepLink.from(Uri.parse("cytevel-rider://orders/not-an-ulid")))
        assertNull(DeepLink.from(Uri.parse("https://orders/$id")))
    }

    @Test
    fun extras() {
        assertEquals(DeepLink.Order(id), DeepLink.from(Intent().putExtra(DeepLink.EXTRA_ORDER_ID, id)))
        // A bad order id falls through to the jobs flag.
        val badIdWithJobs = Intent().putExtra(DeepLink.EXTRA_ORDER_ID, "42").putExtra(DeepLink.EXTRA_OPEN_JOBS, true)
        assertEquals(DeepLink.Jobs, DeepLink.from(badIdWithJobs))
        // open_jobs must be a Boolean extra; a String "true" is not one.
        assertNull(DeepLink.from(Intent().putExtra(DeepLink.EXTRA_OPEN_JOBS, "true")))
        assertNull(DeepLink.from(Intent()))
    }
}
