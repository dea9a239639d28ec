package com.cytevel.delivery.rider.start

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import com.cytevel.delivery.rider.MainActivity
import com.cytevel.delivery.rider.R
import com.cytevel.delivery.rider.testing.StandInApp
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * README's start command: brings up the stand-in backend (stubs/backend), launches MainActivity
 * under Robolectric (the app's host here) pointed at it through ApiConfig's settings, waits for
 * the first screen after the splash, prints the texts it shows and writes a screenshot to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @JvmStatic @BeforeClass fun up() = StandInApp.start()
        @JvmStatic @AfterClass fun down() = StandInApp.stop()
    }

    @get:Rule val compose = createEmptyComposeRule()

    @Test fun start() {
        println("Stand-in backend: ${StandInApp.backend.baseUrl}")
        StandInApp.online()
        ActivityScenario.launch(MainActivity::class.java).use {
            val title = StandInApp.app.getString(R.string.login_title)
            // Polls for up to 20 seconds and fails the test if no node carries that text by then,
            // which gives the splash time to pass.
            compose.waitUntil(20_000) { compose.onAllNodes(hasText(title)).fetchSemanticsNodes().isNotEmpty() }
            // The unmerged tree lists each text node separately instead of folding it into its
            // parent, and a node holding several text values gives one line per value.
            val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
                .fetchSemanticsNodes()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            println("The first screen shows:\n" + texts.joinToString("\n") { "  $it" })
            val file = File("target/start-screen.png")
            // Capturing needs real drawing, which the class's NATIVE graphics mode provides under
            // Robolectric. The path is relative to the working directory, and if the target folder
            // does not exist, outputStream throws.
            file.outputStream().use { compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        }
    }
}
