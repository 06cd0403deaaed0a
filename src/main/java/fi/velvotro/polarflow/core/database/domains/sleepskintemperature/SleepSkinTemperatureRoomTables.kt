package fi.velvotro.polarflow.core.database.domains.sleepskintemperature

/**
 * Table name of the nightly skin temperature results.
 */
object SleepSkinTemperatureRoomTables {
    const val SLEEP_SKIN_TEMPERATURE = "sleep_skin_temperature"
}
