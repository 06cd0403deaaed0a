/*
 * Shows an image stored encrypted on disk. It reads and decodes the file in a coroutine, then
 * shows a progress slot while loading, the caller's content once a bitmap exists, and only an
 * error callback on failure. The decoded bitmap is kept in remembered state. A dispose effect
 * keyed on the same path recycles it when the path changes or the component leaves.
 */
package fi.velvotro.polarflow.core.ui.image

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.core.ui.viewmodel.ImageState
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.ImageDecoder
import kotlin.coroutines.cancellation.CancellationException

@Composable
fun EncryptedImageBitmapComponent(
    modifier: Modifier = Modifier,
    encryptedFilePath: String,
    onDecryptError: () -> Unit = {},
    progressContent: @Composable BoxScope.() -> Unit,
    content: @Composable BoxScope.(ImageBitmap) -> Unit
) {
    val state = rememberEncryptedImageState(encryptedFilePath)
    when (val value = state.value) {
        ImageState.Failed -> {
            // Keyed on Unit, so the callback fires once per entry into the Failed branch, not on
            // every recomposition.
            LaunchedEffect(Unit) { onDecryptError() }
        }
        ImageState.Loading -> {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center,
            ) {
                progressContent()
            }
        }
        is ImageState.Loaded -> {
            // A bitmap already recycled by the dispose effect must not be drawn, so the content is
            // skipped until fresh state arrives.
            if (!value.bitmap.isRecycled) {
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.Center
                ) {
                    content(value.bitmap.asImageBitmap())
                }
            }
        }
    }
}

@Composable
private fun rememberEncryptedImageState(
    encryptedFilePath: String
): State<ImageState<Bitmap>> {
    val applicationContext = LocalContext.current.applicationContext
    // The accessor comes from the Hilt entry point on the application context and is looked up
    // once per composition instance.
    val accessor = remember {
        EntryPointAccessors.fromApplication(applicationContext, FileAccessorEntryPoint::class.java)
            .encryptedFileAccessor()
    }
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }

    // Frees the decoded bitmap when the path changes or the component leaves composition
    DisposableEffect(encryptedFilePath) {
        onDispose {
            bitmap.value?.recycle()
            bitmap.value = null
        }
    }

    // Keyed on the path, so a new path restarts at Loading and cancels the previous load.
    return produceState<ImageState<Bitmap>>(initialValue = ImageState.Loading, key1 = encryptedFilePath) {
        try {
            // A null read skips decoding and leads to Failed below.
            bitmap.value = accessor.readEncryptedFile(encryptedFilePath)
                ?.let { ImageDecoder.decode(it) }
            value = bitmap.value
                ?.let { ImageState.Loaded(it) }
                ?: ImageState.Failed
        } catch (e: CancellationException) {
            // Rethrown so that cancellation from a path change or disposal is neither logged nor
            // reported as a failure.
            throw e
        } catch (e: Exception) {
            Logger.e("EncryptedImageComponent", "Failed to load encrypted image from file: $encryptedFilePath", e)
            value = ImageState.Failed
        }
    }
}
