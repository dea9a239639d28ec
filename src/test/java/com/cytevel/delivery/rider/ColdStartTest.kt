/*
 * Signs in a rider awaiting approval and launches MainActivity twice, expecting the
 * pending-approval title each time. The second launch follows StandInApp.backend.shutdown(), so
 * that screen must be reached without the server.
 */
package com.cytevel.delivery.rider

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.cytevel.delivery.rider.testing.StandInApp
import com.cytevel.delivery.rider.testing.text
import com.cytevel.delivery.rider.testing.waitForText
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColdStartTest {
    companion object {
        /**
         * StandInApp is started once before the class's tests and stopped after all of them.
         */
        @JvmStatic @BeforeClass fun up() = StandInApp.start()
        @JvmStatic @AfterClass fun down() = StandInApp.stop()
    }

    /**
     * An empty rule hosts no activity itself; it drives the ones that ActivityScenario launches.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun aPendingRidersSessionOpensPendingApprovalAlsoFromTheCacheWhileTheServerIsDown() {
        StandInApp.online()
        StandInApp.signIn("pending@example.com")
        ActivityScenario.launch(MainActivity::class.java).use { compose.waitForText(text(R.string.pending_title)) }
        StandInApp.backend.shutdown()
        ActivityScenario.launch(MainActivity::class.java).use { compose.waitForText(text(R.string.pending_title)) }
    }
}
