/*
 * Defines the tags used for mobile GPS log lines and builds a help text that explains each one.
 * describeLogEvents walks the enum in declaration order and appends one paragraph per header.
 */
package fi.velvotro.polarflow.service.mobilegps

class MobileGpsDataLogging {
    /**
     * Each tag is separate from the constant name, and the help text prints the name, not the tag.
     */
    enum class LogLineHeaders(val tag: String) {
        PHONE_LOCATION_DATA("LOCATION_DATA"),
        WRIST_UNIT_REQUEST_GPS_SERVICE("WU_GPS_REQUEST"),
        PHONE_TO_WRIST_UNIT_EVENT("TO_WU"),
        MOBILE_GPS_SERVICE_RESTART("RESTART"),
        GENERAL_ERROR("GENERAL_ERROR");
    }

    companion object {
        // Builds a help text explaining every log line header.
        internal fun describeLogEvents(): String {
            // The \b sequences are backspace characters around the folder path.
            var description =
                "Logs are saved to folder \bDownload/data_logs\b\n\nLog events explanation:\n\n"
            LogLineHeaders.values().forEach {
                // A value added to the enum without its own branch falls into else and adds
                // nothing.
                when (it) {
                    LogLineHeaders.PHONE_LOCATION_DATA ->
                        description += "$it: location data got from phone location provider\n\n"

                    LogLineHeaders.WRIST_UNIT_REQUEST_GPS_SERVICE ->
                        description += "$it: wrist unit has requested GPS service from the phone\n\n"

                    // Lists the event type names on tab-indented lines under the header.
                    LogLineHeaders.PHONE_TO_WRIST_UNIT_EVENT -> {
                        description += "$it: event sent from Phone to wrist unit"
                        description += "\n\t "
                        description += "Possible types are:"
                        description += "\n\t "
                        description += "GPS_DATA_UPDATE"
                        description += " \n\t "
                        description += "GPS_LOST_SIGNAL"
                        description += ":\n\t "
                        description += "GPS_NO_PERMISSION"
                        description += ":\n\n"
                    }

                    LogLineHeaders.MOBILE_GPS_SERVICE_RESTART ->
                        description += "$it: phone GPS service has restarted\n\n"

                    // As the last header, this line ends the text without trailing blank lines.
                    LogLineHeaders.GENERAL_ERROR -> description += "$it: general error has happened"
                    else -> Unit
                }
            }

            return description
        }
    }
}
