/*
 * Full-screen activity that plays one video described by intent extras: an id plus optional start
 * and end times in seconds. It closes itself when there is no intent or the id is blank. The
 * values go to a Compose player component centred on a video-coloured background.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import fi.velvotro.polarflow.activity.compose.ComposeColors
import fi.velvotro.polarflow.activity.compose.YoutubePlayerComponent

class YoutubePlayerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var videoId = ""
        // Start and end stay 0 when their extras are absent.
        var videoStartTime = 0
        var videoEndTime = 0
        if (intent != null) {
            if (intent.hasExtra(VIDEO_ID)) {
                videoId = intent.getStringExtra(VIDEO_ID) ?: ""
            }
            if (intent.hasExtra(VIDEO_START)) {
                // The start and end extras must be strings holding whole numbers, because they are
                // parsed with toInt and a present extra is dereferenced with !!.
                videoStartTime = intent.getStringExtra(VIDEO_START)!!.toInt()
            }
            if (intent.hasExtra(VIDEO_END)) {
                videoEndTime = intent.getStringExtra(VIDEO_END)!!.toInt()
            }
        } else {
            finish()
        }
        // A missing id extra, a null one and whitespace-only text all lead here.
        if (videoId.isBlank()) {
            finish()
        }

        setContent {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ComposeColors.videoBackgroundColor()),
                contentAlignment = Alignment.Center
            ) {
                YoutubePlayerComponent(Modifier, videoId, true, startSeconds = videoStartTime, endSeconds = videoEndTime)
            }
        }
    }

    companion object {
        private const val VIDEO_START = "activity.main.training.trainingtarget.YoutubePlayerActivity.VIDEO_START"
        private const val VIDEO_END = "activity.main.training.trainingtarget.YoutubePlayerActivity.VIDEO_END"
        private const val VIDEO_ID = "activity.main.training.trainingtarget.YoutubePlayerActivity.VIDEO_ID"
    }
}
