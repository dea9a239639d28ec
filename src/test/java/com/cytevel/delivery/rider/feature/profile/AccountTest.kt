/*
 * Covers the signed-in app's Account tab against StandInApp on a tall screen. The tests check the
 * profile card and the screens its rows open, and that the theme choice survives a new launch.
 * They also change the avatar through the gallery, offer the camera and remove the avatar. Gallery
 * and camera results are fed in through Robolectric shadows, and images are checked in Coil's disk
 * cache. The logout test holds StandInApp while confirming, then checks that the app returns to
 * login without the revoked-session message and that RiderOnlineService is stopped.
 */
package com.cytevel.delivery.rider.feature.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import coil3.SingletonImageLoader
import com.cytevel.delivery.rider.AppViewModel
import com.cytevel.delivery.rider.BuildConfig
import com.cytevel.delivery.rider.MainActivity
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.datastore.ThemeMode
import com.cytevel.delivery.rider.service.location.RiderOnlineService
import com.cytevel.delivery.rider.testing.StandInApp
import com.cytevel.delivery.rider.testing.launchSignedIn
import com.cytevel.delivery.rider.testing.back
import com.cytevel.delivery.rider.testing.openTab
import com.cytevel.delivery.rider.testing.tap
import com.cytevel.delivery.rider.testing.text
import com.cytevel.delivery.rider.testing.waitForText
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class AccountTest {
    companion object {
        @JvmStatic @BeforeClass fun start() = StandInApp.start()
        @JvmStatic @AfterClass fun stop() = StandInApp.stop()
    }

    @get:Rule val compose = createEmptyComposeRule()
    /**
     * A getter, read from StandInApp at each use.
     */
    private val app get() = StandInApp.app

    /**
     * Clicks the text only inside a dialog, so the confirm button is picked rather than a row with
     * the same label.
     */
    private fun confirm(text: Int) = compose.onNode(hasText(text(text)) and hasAnyAncestor(isDialog())).performClick()

    @Test fun theProfileCardShowsTheRiderAndEachRowOpensItsScreen() { compose.launchSignedIn().use {
        compose.openTab(R.string.nav_account)
        // Expects the seeded rider's name, rider code RD-0201 and plate.
        compose.waitForText("Somchai Approved")
        compose.onNodeWithText(text(R.string.account_rider_code, "RD-0201")).assertExists()
        compose.onNodeWithText("1KB-1234").assertExists()
        // Each row label maps to a string found only on the screen it opens. After each visit,
        // back must show the theme section again before the next row is tapped.
        mapOf(
            R.string.account_edit_profile to R.string.profile_verify_hint, R.string.account_vehicle to R.string.register_field_license,
            R.string.account_change_password to R.string.password_other_devices, R.string.documents_title to R.string.documents_upload_note,
            R.string.settings_title to R.string.settings_job_alert, R.string.help_title to R.string.help_faq,
        ).forEach { (row, shows) ->
            compose.tap(row)
            compose.waitForText(text(shows))
            compose.back()
            compose.waitForText(text(R.string.account_theme))
        }
    } }

    @Test fun theThemeChoiceAppliesAtOnceAndIsKept() {
        // Picks dark, then polls the activity's AppViewModel inside onActivity until its uiState
        // holds DARK.
        compose.launchSignedIn().use { scenario ->
            compose.openTab(R.string.nav_account)
            compose.onNodeWithTag("theme_dark").performScrollTo().performClick()
            compose.waitUntil {
                var mode: ThemeMode? = null
                scenario.onActivity { mode = ViewModelProvider(it)[AppViewModel::class.java].uiState.value.themeMode }
                mode == ThemeMode.DARK
            }
        }
        // A fresh MainActivity launch reaches the dashboard without signing in. theme_dark still
        // being selected there shows the choice was kept.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText(text(R.string.home_dashboard_title))
            compose.openTab(R.string.nav_account)
            compose.onNodeWithTag("theme_dark").performScrollTo().assertIsSelected()
        }
    }

    @Test fun aGalleryPhotoBecomesTheAvatarTheCameraIsOfferedAndRemovingAsksFirst() {
        val photo = Uri.parse("content://gallery.example/photos/1")
        // A 900 by 600 JPEG at quality 90 is encoded in memory and served for the photo Uri by the
        // shadow content resolver. The app's read of the gallery result therefore gets real image
        // bytes.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { jpeg.inputStream() }
        compose.launchSignedIn().use { scenario ->
            compose.openTab(R.string.nav_account)
            compose.onNodeWithTag("avatar").performClick()
            compose.onNodeWithTag("avatar_gallery").performClick()
            // Answers the activity's pending gallery request with RESULT_OK and the photo Uri.
            scenario.onActivity { shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo)) }
            compose.waitForText(text(R.string.avatar_updated))
            // After the upload, user 101's avatarUrl on the backend is the key looked up in Coil's
            // disk cache.
            val avatar = StandInApp.backend.users.getValue("101").avatarUrl!!
            // Shown: Coil fetches it into its disk cache (decoding needs native graphics, which Robolectric lacks on Arm).
            val disk = SingletonImageLoader.get(app).diskCache!!
            compose.waitUntil(15_000) { disk.openSnapshot(avatar)?.use { true } == true }

            // The camera app is asked for a photo into a file the app shares through its FileProvider
            // (Robolectric can't decode such a file-backed photo: ImageDecoder's file path is native).
            // FileProvider caches its roots statically, and each Robolectric test has its own cache directory.
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
            compose.onNodeWithTag("avatar").performClick()
            compose.onNodeWithTag("avatar_camera").performClick()
            scenario.onActivity {
                // peekNextStartedActivityForResult reads the camera intent without consuming it.
                // The action must be image capture, and the output Uri's authority must be the
                // app's FileProvider. The request is then cancelled, so no photo is processed.
                val camera = shadowOf(it).peekNextStartedActivityForResult().intent
                val output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE to "${BuildConfig.APPLICATION_ID}.fileprovider", camera.action to output.authority)
                shadowOf(it).receiveResult(camera, Activity.RESULT_CANCELED, null)
            }

            // avatar_remove is tapped as the menu entry and then, through confirm, inside the
            // dialog. Only the confirmation removes the avatar and clears the backend's avatarUrl.
            compose.tap(R.string.avatar_remove)
            confirm(R.string.avatar_remove)
            compose.waitForText(text(R.string.avatar_removed))
            assertNull(StandInApp.backend.users.getValue("101").avatarUrl)
        }
    }

    @Test fun loggingOutAfterConfirmingReturnsToLoginAndStopsTheOnlineService() {
        // Location permissions are granted first. The test then waits up to 15 seconds for
        // RiderOnlineService to be started.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        compose.launchSignedIn("rider2@example.com").use {
            compose.waitUntil(15_000) { shadowOf(app).peekNextStartedService()?.component?.className == RiderOnlineService::class.java.name }
            // Takes the current session's access token so its revoked flag can be polled on the
            // backend.
            val token = runBlocking { app.sessionStore.current()!!.accessToken }
            compose.openTab(R.string.nav_account)
            compose.onNodeWithTag("logout_button").performScrollTo().performClick()
            // The stand-in is held while logout is confirmed; once it has revoked the token, and before
            // the main thread handles its answer, another of the app's calls meets the revoked token.
            StandInApp.holding { confirm(R.string.account_logout) }
            // Polls until the backend reports the token revoked, idling the main looper between 10
            // ms sleeps.
            while (!StandInApp.backend.tokens.getValue(token).revoked) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            // refreshProfile runs on Dispatchers.IO and makes a call with the revoked token.
            runBlocking(Dispatchers.IO) { app.riderRepository.refreshProfile() }
            compose.waitForText(text(R.string.login_title))
            // Logging out is no unexpected end of the session.
            compose.onNodeWithText(text(R.string.session_revoked)).assertDoesNotExist()
            // The next stopped service must be RiderOnlineService.
            assertEquals(RiderOnlineService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        }
    }
}
