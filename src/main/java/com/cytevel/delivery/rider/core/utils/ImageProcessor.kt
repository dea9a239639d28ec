package com.cytevel.delivery.rider.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import com.cytevel.delivery.rider.domain.model.ImageUpload
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Decodes, scales down, and JPEG-compresses user photos before they go over the wire. */
@Singleton
class ImageProcessor @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Returns null if the picked URI can't be decoded as an image or processing fails,
     * so callers can report a typed error instead of crashing.
     */
    suspend fun prepare(uri: Uri, kind: ImageKind): ImageUpload? = withContext(Dispatchers.IO) {
        // Decoder, I/O and compression exceptions also end up as null.
        runCatching {
            val source = decode(uri, kind.maxEdgePx) ?: return@runCatching null
            val scaled = scaleDown(source, kind.maxEdgePx)
            val bytes = compressWithin(scaled, kind.maxBytes)
            // scaleDown hands back the source itself when no resize was needed, so only a distinct
            // copy is recycled separately.
            if (scaled !== source) scaled.recycle()
            source.recycle()
            ImageUpload(bytes = bytes, mimeType = "image/jpeg", fileName = kind.fileName)
        }.getOrNull()
    }

    /** On API 28+, subsamples very large images straight off the codec to keep memory down. */
    private fun decode(uri: Uri, maxEdge: Int): Bitmap? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            return ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
                val largest = maxOf(info.size.width, info.size.height)
                // The sample size is rounded down, so the decoded edge stays at or above twice
                // maxEdge and scaleDown does the final resize. For example, a 6000px proof photo
                // gives 6000 / 2560 = 2, so it decodes to about 3000px.
                if (largest > maxEdge * 2) {
                    decoder.setTargetSampleSize(largest / (maxEdge * 2))
                }
                // Forces a software bitmap instead of letting the decoder pick hardware memory,
                // whose pixels can't be freely accessed.
                decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
            }
        }
        // Below API 28 the image decodes at full resolution; a null stream or undecodable data
        // gives null.
        return context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    }

    /** Lowers JPEG quality in steps until under [maxBytes], never going below [MIN_JPEG_QUALITY]. */
    private fun compressWithin(bitmap: Bitmap, maxBytes: Int): ByteArray {
        // The qualities tried are 85, 75, 65, 55, 45; the 45 result is returned even if it is
        // still over budget.
        var quality = JPEG_QUALITY
        while (true) {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            if (out.size() <= maxBytes || quality <= MIN_JPEG_QUALITY) return out.toByteArray()
            quality -= QUALITY_STEP
        }
    }

    private fun scaleDown(bitmap: Bitmap, maxEdge: Int): Bitmap {
        val largest = maxOf(bitmap.width, bitmap.height)
        if (largest <= maxEdge) return bitmap
        // For example, 4000x3000 with maxEdge 1280 gives a ratio of 0.32, so the result is
        // 1280x960 (toInt truncates).
        val ratio = maxEdge.toFloat() / largest
        return Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * ratio).toInt(),
            (bitmap.height * ratio).toInt(),
            true,
        )
    }

    private companion object {
        const val JPEG_QUALITY = 85
        const val MIN_JPEG_QUALITY = 45
        const val QUALITY_STEP = 10
    }
}
