package fi.velvotro.polarflow.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.utils.Logger

/**
 * Loads the pictures whose addresses the remote config holds (a screen background, the picture of
 * the exercise wait screen, the picture of the programs start card) into image views. When the key
 * of a type holds no address, the view keeps the drawable its layout gives it.
 */
class FirebaseImageLoader(private val context: Context) {

    enum class ImageType(val configKey: String) {
        GENERAL("general_background_image_url"),
        EXE_WAIT("exe_wait_image_url"),
        ATP_START("atp_start_image_url")
    }

    private var remoteConfig: RemoteConfig? = null

    fun setRemoteConfig(remoteConfig: RemoteConfig) {
        this.remoteConfig = remoteConfig
    }

    fun loadImage(view: ImageView?, type: ImageType) = load(view, type)

    fun load(view: ImageView?, type: ImageType) {
        val config = remoteConfig ?: return
        if (view == null) {
            return
        }
        config.getStringValue(type.configKey, "").subscribe({ url ->
            if (url.isNotEmpty()) {
                Glide.with(context).load(url).into(view)
            }
        }, { error -> Logger.warn(TAG, "No address for image $type", error) })
    }

    private companion object {
        const val TAG = "FirebaseImageLoader"
    }
}
