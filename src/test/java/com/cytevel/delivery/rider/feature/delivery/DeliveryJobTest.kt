/*
 * Covers the job screen end to end: opening an order from Home or from a deep link, the hand-off
 * intents, the step buttons and the completion sheet with cash, a proof photo and a note.
 * openFromHome signs in, launches MainActivity and opens the job's active card. advance waits for
 * a step button, taps it and confirms. StandInApp.endAppWork runs after every test. The class runs
 * with ShadowFileImageDecoder as a shadow, and the proof that is finally stored is read back with
 * ImageIO to check its size.
 */
package com.cytevel.delivery.rider.feature.delivery

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.core.content.FileProvider
import androidx.test.core.app.ActivityScenario
import com.cytevel.delivery.rider.MainActivity
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.core.utils.MoneyFormatter
import com.cytevel.delivery.rider.testing.ShadowFileImageDecoder
import com.cytevel.delivery.rider.testing.StandInApp
import com.cytevel.delivery.rider.testing.await
import com.cytevel.delivery.rider.testing.claim
import com.cytevel.delivery.rider.testing.endAppWork
import com.cytevel.delivery.rider.testing.text
import com.cytevel.delivery.rider.testing.waitFor
import com.cytevel.delivery.rider.testing.waitForText
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** Job detail, the delivery steps and completing a delivery, run from MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFileImageDecoder::class])
class DeliveryJobTest {
    companion object {
        @JvmStatic @BeforeClass fun up() = StandInApp.start()
        @JvmStatic @AfterClass fun down() = StandInApp.stop()
    }

    @get:Rule val compose = createEmptyComposeRule()
    @After fun settle() = StandInApp.endAppWork()
    private val app get() = StandInApp.app
    private val backend get() = StandInApp.backend


    /** Signs [login] in as a previous run would have, launches the app and opens [orderId] from Home's active jobs. */
    private fun openFromHome(orderId: String, login: String = "rider@example.com"): ActivityScenario<MainActivity> {
        StandInApp.online()
        StandInApp.signIn(login)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitFor(hasTestTag("active_$orderId"))
        compose.onNodeWithTag("active_$orderId").performScrollTo().performClick()
        return scenario
    }

    /**
     * performScrollTo brings the node into view before the click.
     */
    private fun tap(tag: String) = compose.onNodeWithTag(tag).performScrollTo().performClick()

    private fun advance(action: String) {
        // Waits until the step button for this action is enabled.
        compose.waitFor(hasTestTag("action_$action") and isEnabled())
        // The last step's snackbar covers the button at the screen's foot until it runs out.
        compose.waitUntil(15_000) { compose.mainClock.advanceTimeBy(1_000); compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.LiveRegion)).fetchSemanticsNodes().isEmpty() }
        tap("action_$action")
        // Every step asks for confirmation before it is sent.
        compose.onNodeWithTag("confirm_action").performClick()
    }

    /**
     * Drains every intent recorded as started since the last drain, so each call returns only the
     * new ones.
     */
    private fun startedIntents() = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    @Test fun anActiveJobShowsItsOrderAndHandsOffToOtherApps() {
        val order = "01JD0SEED00000000000000008"
        StandInApp.claim(order, login = "rider2@example.com")
        openFromHome(order, "rider2@example.com").use {
            compose.waitForText("Baan Pad Thai")
            // Checks the addresses, the customer, the two item lines, the item count of 3 and the
            // cash to collect, 180.00 formatted in THB.
            listOf(
                "45 Silom Rd, Bang Rak", "Nam", "101 Narathiwat Rd Thung Maha Mek Sathon", "1× Pad Thai", "2× Spring rolls",
                text(R.string.delivery_items, 3), text(R.string.job_collect_cash, MoneyFormatter.format("180.00".toBigDecimal(), "THB")),
            ).forEach { compose.onNodeWithText(it).assertExists() }
            compose.onNodeWithTag("job_map").assertExists()

            val started = mutableListOf<Intent>()
            // Keeps collecting started intents across polls, because the hand-off may start after
            // the click returns. Passes once any intent's data equals uri.
            fun opens(uri: String) = compose.waitUntil(10_000) { compose.waitForIdle(); started += startedIntents(); started.any { "${it.data}" == uri } }
            tap("navigate_restaurant")
            // Navigation goes to the restaurant's coordinates as a google.navigation URI with
            // mode=d.
            opens("google.navigation:q=13.7262000,100.5234000&mode=d")
            tap("call_customer")
            opens("tel:0891110008")
            // With no app to take it, a hand-off says so.
            shadowOf(app).checkActivities(true)
            tap("call_restaurant")
            compose.waitForText(text(R.string.delivery_no_app))
        }
    }

    @Test fun pickUpThenStartDeliveryChangeTheOrderAndACancellationIsAnnounced() {
        val order = "01JD0SEED00000000000000009"
        StandInApp.claim(order)
        openFromHome(order).use {
            // Each confirmed step changes the backend order's status: first picked_up, then
            // delivering.
            advance("picked_up")
            compose.waitForText(text(R.string.delivery_step_title_picked_up))
            assertEquals("picked_up", backend.orders.getValue(order).status)
            advance("delivering")
            compose.waitForText(text(R.string.delivery_started))
            assertEquals("delivering", backend.orders.getValue(order).status)
            // The restaurant cancels: the open screen hears order.updated on the order's channel.
            await { backend.realtime.subscribers("private-order.$order") > 0 }
            // Waiting for a subscriber first makes sure the cancellation is not sent before the
            // screen is listening.
            backend.cancelOrder(order)
            compose.waitForText(text(R.string.delivery_order_cancelled))
            compose.waitForText(text(R.string.delivery_step_title_cancelled))
        }
    }

    @Test fun anOrderThatIsGoneLeavesWithItsMessage() {
        StandInApp.online()
        StandInApp.signIn()
        // A deep link to an order id the backend doesn't know shows the gone message. Back then
        // returns to Home.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("cytevel-rider://orders/01JD0G0NE00000000000000000"), app, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use {
            compose.waitForText(text(R.string.delivery_gone_message))
            compose.onNodeWithText(text(R.string.common_back)).performClick()
            compose.waitForText(text(R.string.home_dashboard_title))
        }
    }

    @Test fun completingTakesCashAPhotoAndANoteAndTheJobLeavesTheActiveList() {
        // A new cash order, claimed and then taken through pickup and start-delivery, so Delivered
        // is the next step.
        val order = backend.createOrder(paymentMethod = "cash", status = "ready_for_pickup")
        StandInApp.claim(order, "pickup", "start-delivery")
        // A 2400 x 1800 photo in a gallery app's content.
        val photo = Uri.parse("content://gallery.example/photos/1")
        // The bitmap is encoded once at quality 95. The supplier returns a fresh stream over those
        // bytes on every open.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(2400, 1800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, it) }
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { jpeg.toByteArray().inputStream() }
        openFromHome(order).use { scenario ->
            compose.waitFor(hasTestTag("action_delivered") and isEnabled())
            tap("action_delivered")
            // A cash order can't be submitted until the cash is ticked.
            compose.onNodeWithTag("complete_submit").assertIsNotEnabled()
            tap("cash_collected")
            compose.onNodeWithTag("complete_submit").assertIsEnabled()
            tap("proof_gallery")
            // Answers the pending gallery pick with the registered content URI, as a gallery app
            // would after a choice.
            scenario.onActivity { shadowOf(it).receiveResult(shadowOf(it).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, Intent().setData(photo)) }
            compose.waitFor(hasContentDescription(text(R.string.delivery_proof_preview)))
            // Removing the gallery photo brings back the capture choices, and the camera path is
            // tested next.
            compose.onNodeWithContentDescription(text(R.string.delivery_proof_remove)).performClick()
            // The camera gets a file shared through the app's FileProvider and writes a 1800 x 2400 photo to it. (FileProvider
            // keeps its folders in a static map, and every Robolectric test has a cache folder of its own.)
            ReflectionHelpers.getStaticField<MutableMap<*, *>>(FileProvider::class.java, "sCache").clear()
            compose.waitFor(hasTestTag("proof_camera"))
            tap("proof_camera")
            scenario.onActivity {
                // The capture intent must carry an output URI under the app's FileProvider
                // authority. A camera app reports by writing a JPEG there and returning RESULT_OK
                // with no data.
                val capture = shadowOf(it).nextStartedActivityForResult.intent
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
                val output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
                assertEquals("com.cytevel.delivery.rider.dev.fileprovider", output.authority)
                it.contentResolver.openOutputStream(output)!!.use { out -> Bitmap.createBitmap(1800, 2400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out) }
                shadowOf(it).receiveResult(capture, Activity.RESULT_OK, null)
            }
            compose.waitFor(hasContentDescription(text(R.string.delivery_proof_preview)))
            // Notes are cut at 500 characters.
            compose.onNodeWithTag("complete_note").performTextInput("n".repeat(600))
            // The counter reads 500/500, so the 600 characters typed were cut to the limit.
            compose.onNodeWithText("500/500").assertExists()

            // With the limit at 1 000 bytes the upload is refused and the sheet shows the
            // rejection. The limit is then raised to 5 MiB for the real submit.
            backend.proofMaxBytes = 1_000
            tap("complete_submit")
            compose.waitForText(text(R.string.delivery_proof_rejected))
            backend.proofMaxBytes = 5 * 1024 * 1024
            // A tap outside the sheet while it submits (the stand-in held) leaves the sheet open.
            StandInApp.holding {
                tap("complete_submit")
                // The close-sheet action is tried while the submit is still in flight. The submit
                // button must stay displayed.
                compose.onNodeWithContentDescription(app.getString(androidx.compose.ui.R.string.close_sheet)).performSemanticsAction(SemanticsActions.OnClick)
                compose.onNodeWithTag("complete_submit").assertIsDisplayed()
            }
            // Once the submit goes through, the app returns to Home and the job's active card
            // disappears.
            compose.waitForText(text(R.string.home_dashboard_title))
            compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("active_$order")).fetchSemanticsNodes().isEmpty() }
        }
        val done = backend.orders.getValue(order)
        // A note length of 500 shows that the cut note is what was sent.
        assertEquals(listOf("delivered", true, 500), listOf(done.status, done.cashCollected, done.deliveryNote?.length))
        // The camera's photo went up scaled to 1280 px on its long edge and compressed within 400 KiB.
        val proof = backend.files.getValue(done.proofUrl!!.substringAfter("/storage/")).bytes
        val image = ImageIO.read(proof.inputStream())
        // The 1800 x 2400 camera photo is scaled so its long edge is 1280: the height goes 2400 to
        // 1280, and the width becomes 1800 × 1280 / 2400 = 960.
        assertEquals(listOf(960, 1280), listOf(image.width, image.height))
        assertTrue(proof.size <= 400 * 1024)
    }
}
