/*
 * Checks how DeviceCatalogue.getDeviceSpec looks up a spec by model name. Matching ignores case,
 * and a name that fits a narrower spec gets that spec over the broader one it overlaps. An unknown
 * or null name yields a spec whose model is UNKNOWN.
 */
package catalogue

import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.spec.PolarDeviceA300Spec
import fi.velvotro.polarflow.models.device.spec.PolarDeviceLoop2Spec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class DeviceCatalogueTest {

    private val catalogue = DeviceCatalogue()

    @Test
    fun modelNameFindsItsSpecIgnoringCase() {
        assertSame(PolarDeviceA300Spec, catalogue.getDeviceSpec("POLAR A300"))
    }

    @Test
    fun narrowerSpecWinsOverTheOneItOverlaps() {
        assertSame(PolarDeviceLoop2Spec, catalogue.getDeviceSpec("Polar Loop 2"))
        // A name that fits only the broader spec still resolves to the LOOP model.
        assertEquals(DeviceModel.LOOP, catalogue.getDeviceSpec("Polar Loop").model)
    }

    @Test
    fun unknownOrMissingNameGivesTheUnknownSpec() {
        assertEquals(DeviceModel.UNKNOWN, catalogue.getDeviceSpec("Polar Nothing 9").model)
        assertEquals(DeviceModel.UNKNOWN, catalogue.getDeviceSpec(null).model)
    }
}
