package com.cytevel.delivery.rider.core.ui.component

import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import coil3.compose.AsyncImage
import java.io.File

import com.cytevel.delivery.rider.BuildConfig
import com.cytevel.delivery.rider.core.ui.theme.Spacing

/** Reusable photo-capture camera icon with standard padding and tint. */
val photoCameraIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.PhotoCamera,
        contentDescription = null,
        modifier = Modifier
            .padding(Spacing.xs)
            .size(18.dp),
        tint = MaterialTheme.colorScheme.onPrimary,
    )
}

/**
 * Tappable image: the picture at [imageUrl] or [placeholderIcon], a camera badge, and a spinner
 * (no taps) while [uploading].
 */
@Composable
fun ImageSlot(
    imageUrl: String?,
    placeholderIcon: ImageVector,
    contentDescription: String,
    onPick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.medium,
    uploading: Boolean = false,
) {
    Box(modifier) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(shape)
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .clickable(enabled = !uploading, role = Role.Button, onClick = onPick),
            contentAlignment = Alignment.Center,
        ) {
            if (imageUrl != null) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Icon(
                    placeholderIcon,
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(0.5f),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            if (uploading) CircularProgressIndicator()
        }
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary),
        ) { photoCameraIcon() }
    }
}

/** Gallery picker for one image; the returned launcher opens it and [onPicked] gets the choice. */
@Composable
fun rememberImagePicker(onPicked: (Uri) -> Unit): () -> Unit {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let(onPicked)
    }
    return remember(launcher) {
        { launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
    }
}

/**
 * Camera capture into a cache file shared through the FileProvider (res/xml/file_paths). The
 * returned launcher says false when no camera app answers; [onCaptured] gets the photo's URI.
 */
@Composable
fun rememberCameraCapture(onCaptured: (Uri) -> Unit): () -> Boolean {
    val context = LocalContext.current
    // Saved, so a capture survives the activity being recreated behind the camera app.
    var pending by rememberSaveable { mutableStateOf<Uri?>(null) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        val uri = pending
        pending = null
        if (saved && uri != null) onCaptured(uri)
    }
    return remember(launcher, context) {
        {
            val dir = File(context.cacheDir, "images").apply { mkdirs() }
            val uri = FileProvider.getUriForFile(
                context,
                "${BuildConfig.APPLICATION_ID}.fileprovider",
                File.createTempFile("capture_", ".jpg", dir),
            )
            pending = uri
            try {
                launcher.launch(uri)
                true
            } catch (e: ActivityNotFoundException) {
                pending = null
                false
            }
        }
    }
}
