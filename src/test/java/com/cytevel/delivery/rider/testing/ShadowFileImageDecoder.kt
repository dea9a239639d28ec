package com.cytevel.delivery.rider.testing

import android.graphics.ImageDecoder
import android.os.Build
import java.io.FileDescriptor
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowImageDecoder

/**
 * The host's gap, not the app's: Robolectric's legacy graphics decode image streams, but leave ImageDecoder's
 * file-descriptor entry (API 31+), which a camera photo shared through a FileProvider takes, native, so it gives null.
 * This hands the descriptor's stream to the legacy stream decoder; the rest stays Robolectric's.
 */
@Implements(ImageDecoder::class, isInAndroidSdk = false)
class ShadowFileImageDecoder : ShadowImageDecoder() {
    companion object {
        @JvmStatic @Implementation(minSdk = Build.VERSION_CODES.S)
        fun nCreate(fd: FileDescriptor, length: Long, preferAnimation: Boolean, source: ImageDecoder.Source): ImageDecoder =
            ImageDecoder_nCreateInputStream(FileInputStream(fd), ByteArray(16 * 1024), source)
    }
}
