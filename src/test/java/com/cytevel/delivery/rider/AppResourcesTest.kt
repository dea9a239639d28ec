/*
 * Robolectric checks that resource ids compiled into the tests resolve to the expected string,
 * plural, raw sound and theme values, and that FileProvider builds a content URI for a file under
 * the cache directory.
 */
package com.cytevel.delivery.rider

import android.content.Context
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The committed R ids reach the resources aapt built (public.xml pins them), and the manifest's FileProvider serves file_paths. */
@RunWith(RobolectricTestRunner::class)
class AppResourcesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun committedIdsResolve() {
        assertEquals("Cytevel Rider", context.getString(R.string.app_name))
        assertEquals("On foot", context.getString(R.string.vehicle_walk))
        // The arguments fill the template in order, so the first lands before the fee label and
        // the second after it.
        assertEquals("Café · Fee ฿40", context.getString(R.string.job_notification_body, "Café", "฿40"))
        assertEquals("2 items", context.resources.getQuantityString(R.plurals.job_item_count, 2, 2))
        // Only the first four bytes are read; a RIFF header shows the raw resource is the expected
        // RIFF audio file.
        assertEquals("RIFF", context.resources.openRawResource(R.raw.beep_rider).use { String(it.readNBytes(4)) })

        val theme = context.resources.newTheme().apply { applyStyle(R.style.Theme_Cytevel_Starting, true) }
        // Index 0 is windowBackground and index 1 is colorPrimary, which are the positions read
        // below.
        val a = theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground, androidx.appcompat.R.attr.colorPrimary))
        assertEquals(context.getColor(R.color.splash_background), a.getColor(0, 0))
        assertEquals(context.getColor(R.color.brand_blue), a.getColor(1, 0))
        a.recycle()
    }

    @Test
    fun fileProviderServesCacheImages() {
        val file = File(context.cacheDir, "images/proof.jpg")
        val uri = FileProvider.getUriForFile(context, "${BuildConfig.APPLICATION_ID}.fileprovider", file)
        // The literal holds the build's application id, so this passes only when the tests run
        // against that variant.
        assertEquals("content://com.cytevel.delivery.rider.dev.fileprovider/images/proof.jpg", uri.toString())
    }
}
