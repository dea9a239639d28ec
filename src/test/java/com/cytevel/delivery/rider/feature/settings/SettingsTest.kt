package com.cytevel.delivery.rider.feature.settings

import android.os.Vibrator
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.isSelectable
import androidx.test.core.app.ActivityScenario
import com.cytevel.delivery.rider.MainActivity
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.testing.StandInApp
import com.cytevel.delivery.rider.testing.back
import com.cytevel.delivery.rider.testing.launchSignedIn
import com.cytevel.delivery.rider.testing.openTab
import com.cytevel.delivery.rider.testing.tap
import com.cytevel.delivery.rider.testing.text
import com.cytevel.delivery.rider.testing.waitFor
import com.cytevel.delivery.rider.testing.waitForText
import com.cytevel.delivery.rider.testing.waitGone
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

/** Documents, settings, help and dev tools as the seeded rider (or nobody) reaches them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SettingsTest {
    companion object {
        @JvmStatic @BeforeClass fun start() = StandInApp.start()
        @JvmStatic @AfterClass fun stop() = StandInApp.stop()
    }

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Assumes Home is already showing, as launchSignedIn waits for it.
     */
    private fun openFromAccount(row: Int) {
        compose.openTab(R.string.nav_account)
        compose.tap(row)
    }

    /**
     * The page must show the verified state, the licence TH-55-001, the plate 1KB-1234 and a
     * motorcycle. Its vehicle row opens the vehicle form, and its help link opens the FAQ.
     */
    @Test fun documentsShowTheRidersPapersAndLeadToTheVehicleAndSupport() { compose.launchSignedIn().use {
        openFromAccount(R.string.documents_title)
        listOf(text(R.string.documents_verified), "TH-55-001", "1KB-1234", text(R.string.vehicle_motorcycle)).forEach(compose::waitForText)
        // Matching on the click action as well as the text picks the tappable row, scrolled into
        // view.
        compose.onNode(hasText(text(R.string.account_vehicle)) and hasClickAction()).performScrollTo().performClick()
        compose.waitForText(text(R.string.register_field_license))
        compose.back()
        compose.tap(R.string.help_contact)
        compose.waitForText(text(R.string.help_faq))
    } }

    @Test fun alertSwitchesAreKeptAndUsedByTheNextAlertAndTheLanguageGoesThroughAppCompat() { compose.launchSignedIn().use {
        // Counts every MediaPlayer Robolectric creates from here on, so the test can tell whether
        // an alert played a sound.
        var players = 0
        ShadowMediaPlayer.setCreateListener { _, _ -> players++ }
        val vibrator = shadowOf(StandInApp.app.getSystemService(Vibrator::class.java))
        fun offer(order: String) {
            StandInApp.backend.offerOrder("01JD0SEED0000000000000$order", "201")
            compose.waitForText(text(R.string.job_new_offer))
        }
        val switches = listOf("settings_sound", "settings_vibrate", "settings_ring_when_silent")
        // The switches show what the store holds, so each flip is stored once it shows.
        fun shows(tags: List<String>, on: Boolean) = compose.waitUntil(15_000) {
            // The assertions throw while a switch shows the other state or is not yet composed, so
            // runCatching turns them into a polled condition.
            tags.all { runCatching { compose.onNodeWithTag(it).run { if (on) assertIsOn() else assertIsOff() } }.isSuccess }
        }
        // Clicks each tag in order, then waits until all of them show the new state.
        fun flip(tags: List<String>, on: Boolean) {
            tags.forEach { compose.onNodeWithTag(it).performScrollTo().performClick() }
            shows(tags, on)
        }
        // Leaving Settings and opening it again proves the off state came back from storage, not
        // from the screen's memory.
        openFromAccount(R.string.settings_title)
        flip(switches, on = false)
        compose.back()
        compose.tap(R.string.settings_title)
        shows(switches, on = false)

        // Each alert starts by silencing the one before: the vibrator's cancel marks that it ran.
        offer("0009")
        compose.waitUntil(15_000) { vibrator.isCancelled }
        // With sound and vibration off, the alert created no player and set no vibration pattern.
        assertEquals(0 to null, players to vibrator.pattern)
        // Pressed through its semantics action, without scrolling.
        compose.onNode(hasText(text(R.string.job_decide_later))).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitGone(hasText(text(R.string.job_new_offer)))
        // Turns on only sound and vibration; ring-when-silent stays off.
        flip(switches.take(2), on = true)
        offer("0010")
        // Now one player is created and the vibrator gets the pattern 0, 400, 200, 400.
        compose.waitUntil(15_000) { players == 1 && vibrator.pattern?.toList() == listOf(0L, 400L, 200L, 400L) }
        compose.onNode(hasText(text(R.string.job_decide_later))).performSemanticsAction(SemanticsActions.OnClick)

        // Choosing Thai sets the application locales to th. After reopening, that option is the
        // selected one. Choosing the system option clears the locales back to an empty tag list.
        compose.tap(R.string.settings_language_th)
        assertEquals("th", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        compose.back()
        compose.tap(R.string.settings_title)
        compose.onNode(hasText(text(R.string.settings_language_th)) and isSelectable()).assertIsSelected()
        compose.tap(R.string.settings_language_system)
        assertEquals("", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    } }

    @Test fun helpSaysSupportIsNotSetUpWhileBuildConfigHasNoContactsAndAnswersTheFaq() { compose.launchSignedIn().use {
        openFromAccount(R.string.help_title)
        compose.waitForText(text(R.string.help_faq_offer))
        // With no support contacts configured, no call option is shown.
        compose.onNodeWithText(text(R.string.help_call)).assertDoesNotExist()
        compose.tap(R.string.help_delete_account_request)
        // The note on the page, then the same words in the snackbar.
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text(R.string.help_not_configured)).fetchSemanticsNodes().size == 2 }
    } }

    @Test fun devToolsOpenFromLoginAndAccountAndCheckTheApiAndRealtime() {
        // Gives the device internet before launch; this test launches without storing a session
        // first.
        StandInApp.online()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText(text(R.string.login_title))
            compose.tap(R.string.devtools_open)
            val backend = StandInApp.backend
            listOf("debug", backend.baseUrl, "http://${backend.host}:${backend.port}/rider-ws", "Cytevel stand-in backend", text(R.string.devtools_session_none))
                .forEach(compose::waitForText)
            compose.tap(R.string.devtools_realtime_test)
            compose.waitForText(text(R.string.devtools_realtime_connected))
            compose.tap(R.string.devtools_realtime_disconnect)
            compose.waitForText(text(R.string.devtools_realtime_disconnected))
        }
        compose.launchSignedIn().use {
            openFromAccount(R.string.devtools_open)
            compose.waitForText(text(R.string.devtools_section_realtime))
        }
    }
}
