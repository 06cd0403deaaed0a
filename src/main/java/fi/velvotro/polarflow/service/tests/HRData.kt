package fi.velvotro.polarflow.service.tests

/**
 * One heart rate reading (beats per minute) of a running test, as emitted on the HR data flow.
 */
data class HRData(val heartRate: Int) : TestsHolder()
