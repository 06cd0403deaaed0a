package fi.velvotro.polarflow.core.database.domains.spo2

/**
 * Table name of the SpO2 test results.
 */
object Spo2RoomTables {
    const val SPO2 = "spo2"
}
