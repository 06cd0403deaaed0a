/*
 * Pins UnitConverter's output. 1999 m shows as 1.99 km rather than rounding up, and the decimals
 * are formatted under the US locale, which is restored afterwards. 100 m shows as 109 yards, and
 * -7 m maps to -5, toward zero.
 */
package app.units

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class UnitConverterTest {

    @Test
    fun distancesFloorToTheShownDecimalsAndYardsRoundToWhole() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.US)
        try {
            assertEquals("1.99", UnitConverter.formatKilometers(1999.0))
            assertEquals("1.00", UnitConverter.formatMiles(1609.2))
        } finally {
            Locale.setDefault(locale)
        }
        assertEquals("109", UnitConverter.formatYards(100))
        assertEquals(-5, UnitConverter.floorMetersToFive(-7.0))
    }
}
