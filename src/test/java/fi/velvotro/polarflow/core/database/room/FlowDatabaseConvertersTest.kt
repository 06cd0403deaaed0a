/*
 * Calls the Room type converters directly. Lists of heart rate samples make the trip to a column
 * value and back with their type and values intact. Number-array columns read both bracketed lists
 * and bare single numbers, and give an empty array for text that is no number. Null or malformed
 * columns read back as an empty holder or as null instead of throwing.
 */
package fi.velvotro.polarflow.core.database.room

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateDataSample
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FlowDatabaseConvertersTest {

    @Test
    fun recordedSamplesReadBackAsTheirOwnType() {
        val samples = listOf(
            HeartRateDataSample(1000L, 121, DataSampleState.VALID),
            HeartRateDataSample(2000L, 0, DataSampleState.MEASURED_DURING_PAUSE)
        )
        val stored = FlowDatabaseConverters.fromHeartRateDataSamples(samples)
        val read = FlowDatabaseConverters.toHeartRateDataSamples(stored)
        assertEquals(samples, read)
        // Reading value compiles only because the list comes back typed as heart rate samples.
        assertEquals(121, read[0].value)
    }

    @Test
    fun numberColumnsReadOldPlainValuesAndNeverThrow() {
        assertArrayEquals(doubleArrayOf(1.0, 2.5), FlowDatabaseConverters.doubleArrayFromString("[1.0,2.5]"), 0.0)
        // A bare number with no brackets reads as a one-element array.
        assertArrayEquals(doubleArrayOf(72.5), FlowDatabaseConverters.doubleArrayFromString("72.5"), 0.0)
        assertEquals(0, FlowDatabaseConverters.doubleArrayFromString("not a number").size)
        assertArrayEquals(intArrayOf(7), FlowDatabaseConverters.intArrayFromString("7"))
        val floats = floatArrayOf(1.5f, 2f)
        assertArrayEquals(floats, FlowDatabaseConverters.floatArrayFromString(FlowDatabaseConverters.floatArrayToString(floats)), 0f)
        // An empty array comes back as an empty array, not one holding a default element.
        assertEquals(0, FlowDatabaseConverters.floatArrayFromString(FlowDatabaseConverters.floatArrayToString(floatArrayOf())).size)
    }

    @Test
    fun emptyOrBrokenColumnsReadAsEmptyOrNull() {
        assertTrue(FlowDatabaseConverters.deviceSportIconsFromString(null).deviceSportIcons.isEmpty())
        assertTrue(FlowDatabaseConverters.deviceSportIconsFromString("{broken").deviceSportIcons.isEmpty())
        assertNull(FlowDatabaseConverters.localDateFromString(null))
        assertNull(FlowDatabaseConverters.toCalorieDataSample(null))
    }
}
