package com.cytevel.delivery.rider.feature.settings

import android.app.Application
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.common.UiText
import com.cytevel.delivery.rider.core.datastore.AppSettings
import com.cytevel.delivery.rider.core.datastore.DataStoreAppSettingsStore
import com.cytevel.delivery.rider.core.ui.theme.CytevelTheme
import com.cytevel.delivery.rider.core.utils.AppCompatLanguageController
import com.cytevel.delivery.rider.data.repository.RiderRepositoryImpl
import com.cytevel.delivery.rider.data.remote.api.RiderApi
import com.cytevel.delivery.rider.feature.registerComposeHost
import com.cytevel.delivery.rider.testing.StubRider
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsFeatureTest {
    private val context = ApplicationProvider.getApplicationContext<Application>().also(::registerComposeHost)
    private val standIn = StubRider(context)
    @get:Rule val compose = createComposeRule()

    @After fun close() = standIn.close()

    @Test
    fun alertSwitchesPersistInTheSettingsStore() {
        val file = File(context.cacheDir, "settings-${System.nanoTime()}.preferences_pb")
        val store = DataStoreAppSettingsStore(PreferenceDataStoreFactory.create(scope = standIn.scope) { file })
        val viewModel = SettingsViewModel(store, AppCompatLanguageController())
        compose.setContent { CytevelTheme { SettingsScreen(onBack = {}, viewModel = viewModel) } }

        val switches = listOf("settings_sound", "settings_vibrate", "settings_ring_when_silent")
        switches.forEach { compose.onNodeWithTag(it).performClick() }
        val off = AppSettings(jobAlertSound = false, jobAlertVibrate = false, ringWhenSilent = false)
        // The writes go through the view model's scope on the main looper, so each check idles it first.
        compose.waitUntil(10_000) { compose.waitForIdle(); runBlocking { store.settings.first() } == off }
        switches.forEach { compose.onNodeWithTag(it).assertIsOff() }
    }

    @Test
    fun helpSaysSupportIsNotSetUpWhileItsContactsAreBlank() {
        val messages = mutableListOf<UiText>()
        compose.setContent { CytevelTheme { HelpScreen(onBack = {}, onMessage = { messages += it }) } }

        compose.onNodeWithText(context.getString(R.string.help_not_configured)).assertExists()
        compose.onNodeWithText(context.getString(R.string.help_delete_account_request)).performScrollTo().performClick()
        assertEquals(listOf(UiText.Res(R.string.help_not_configured)), messages)
    }

    @Test
    fun documentsShowTheRidersPlate() {
        val riders = with(standIn) { RiderRepositoryImpl(retrofit.create(RiderApi::class.java), caller, cache) }
        runBlocking { riders.refreshProfile() }
        compose.setContent { CytevelTheme { DocumentsScreen({}, {}, {}, DocumentsViewModel(riders)) } }

        compose.onNodeWithText("1KB-1234").assertExists()
    }
}
