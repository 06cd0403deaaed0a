/*
 * Maps media-control commands received from the device onto a MediaControlActions handler, and
 * reports a paused state back after a play/pause toggle. getMediaCommands lists the five commands
 * that handleDeviceCommand acts on. For play/pause, handleDeviceCommand builds a playback-state
 * protobuf carrying the handler's getPosition value and passes its bytes to the notification
 * sender. isSupportedPlayer checks a name against a fixed list. Every member lives in the
 * companion object, so there is no instance state.
 */
package fi.velvotro.polarflow.service.mediacontrol

import fi.velvotro.polarflow.core.utils.Logger
import protocol.PftpNotification

abstract class MediaSessionGeneralPlayerHandler {
    companion object {
        private const val TAG = "MediaSessionGeneralPlayerHandler"
        private val supportedPlayers =
            listOf(
                "joox"
            )

        /**
         * These are exactly the commands handleDeviceCommand dispatches; any other command is only
         * logged as a warning.
         */
        fun getMediaCommands(): List<PftpNotification.MediaControlCommand> {
            val commands = listOf(
                PftpNotification.MediaControlCommand.TOGGLER_PLAY_PAUSE,
                PftpNotification.MediaControlCommand.VOLUME_UP,
                PftpNotification.MediaControlCommand.VOLUME_DOWN,
                PftpNotification.MediaControlCommand.NEXT,
                PftpNotification.MediaControlCommand.PREVIOUS
            )
            Logger.debug(
                TAG,
                "commands: $commands"
            )
            return commands
        }

        fun handleDeviceCommand(
            command: PftpNotification.MediaControlCommand,
            audioHandler: MediaControlActions,
            deviceNotificationSender: MediaSessionMediator.DeviceNotificationSender
        ) {
            Logger.debug(TAG, "handleDeviceCommand: $command")
            when (command) {
                // After the toggle, the device is told the state is paused no matter what the
                // player did, with the handler's getPosition value as the volume level.
                PftpNotification.MediaControlCommand.TOGGLER_PLAY_PAUSE -> {
                    audioHandler.pause()
                    sendPausedState(audioHandler.getPosition(), deviceNotificationSender)
                }
                PftpNotification.MediaControlCommand.NEXT -> audioHandler.next()
                PftpNotification.MediaControlCommand.PREVIOUS -> audioHandler.previous()
                // Volume up is routed to stop() and volume down to play(); with
                // AudioManagerAudioHandler these raise and lower the music volume.
                PftpNotification.MediaControlCommand.VOLUME_UP -> audioHandler.stop()
                PftpNotification.MediaControlCommand.VOLUME_DOWN -> audioHandler.play()
                else -> {
                    Logger.warn(
                        TAG,
                        "Non handled command: $command"
                    )
                }
            }
        }

        /**
         * compareTo with ignoreCase returns 0 only for equal strings, so "JOOX" matches while
         * "joox music" does not.
         */
        fun isSupportedPlayer(playerName: String) =
            supportedPlayers.any { player ->
                player.compareTo(playerName, ignoreCase = true) == 0
            }

        private fun sendPausedState(
            position: Int,
            deviceNotificationSender: MediaSessionMediator.DeviceNotificationSender
        ) {
            Logger.debug(
                TAG,
                "Sending playback state paused to device"
            )
            deviceNotificationSender.sendNotification(
                19,
                buildPausedState(position).toByteArray()
            )
        }

        fun buildPausedState(position: Int): PftpNotification.PbPFtpHDMediaControlPlaybackState =
            PftpNotification.PbPFtpHDMediaControlPlaybackState.newBuilder().apply {
                playbackState = PftpNotification.PlaybackState.STATE_PAUSED
                // Rate and elapsed time are set to -1 rather than to measured values; only the
                // state and the volume carry data.
                playbackRate = -1.0f
                elapsedTime = -1.0f
                volumeLevel = position
            }.also { state ->
                Logger.debug(
                    TAG,
                    "Playback state: ${state.playbackState}, Playback rate: ${state.playbackRate}, Elapsed time: ${state.elapsedTime}, Volume level: ${state.volumeLevel}"
                )
            }.build()
    }
}
