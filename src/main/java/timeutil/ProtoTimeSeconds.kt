package timeutil

import fi.velvotro.remote.representation.protobuf.Types

/**
 * Seconds of the day of a protobuf time; the millis part is dropped, so 00:16:40.500 gives 1000.
 */
fun Types.PbTime.toSeconds(): Int = hour * 3600 + minute * 60 + seconds

/**
 * Whole seconds of a protobuf duration; the millis part is dropped.
 */
fun Types.PbDuration.toSeconds(): Int = hours * 3600 + minutes * 60 + seconds
