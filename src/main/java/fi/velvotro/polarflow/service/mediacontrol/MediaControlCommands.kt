/*
 * Maps the custom actions advertised by a playback state to device media control commands, by
 * exact name match against fixed single-name lists in the companion object.
 */
package fi.velvotro.polarflow.service.mediacontrol

import android.media.session.PlaybackState
import protocol.PftpNotification

abstract class MediaControlCommands internal constructor() {

    companion object CommandMapper {
        private val rewindNames = listOf("Rewind 10 seconds")
        private val fastForwardNames = listOf("Skip 30 seconds")
        private val nextNames = listOf("Skip forward")
        private val previousNames = listOf("Skip back")

        /**
         * Walks the actions in order and adds at most one command per action, from the first list
         * that matches its name. Actions that match no list are dropped, so a state with none
         * gives an empty list.
         */
        fun mapCustomActions(playbackState: PlaybackState): List<PftpNotification.MediaControlCommand> {
            return ArrayList<PftpNotification.MediaControlCommand>().apply {
                playbackState.customActions.forEach {
                    when {
                        rewindNames.contains(it.name) -> add(PftpNotification.MediaControlCommand.FAST_BACKWARD)
                        fastForwardNames.contains(it.name) -> add(PftpNotification.MediaControlCommand.FAST_FORWARD)
                        nextNames.contains(it.name) -> add(PftpNotification.MediaControlCommand.NEXT)
                        previousNames.contains(it.name) -> add(PftpNotification.MediaControlCommand.PREVIOUS)
                    }
                }
            }
        }
    }
}
