/*
 * Checks how Domain.fromId resolves numeric ids. Known ids return their singleton domain objects,
 * and an unknown id becomes a Generic domain that keeps the id and maps to the GENERIC feature
 * type.
 */
package fi.velvotro.polarflow.models.sync.changelogsync

import fi.velvotro.polarflow.models.sync.PolarFeatureType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class DomainTest {

    @Test
    fun idsMapToTheirDomainsAndUnknownIdsToGeneric() {
        // assertSame rather than assertEquals, because a known id must yield the one shared
        // instance.
        assertSame(Alertness, Domain.fromId(4))
        assertSame(UserDeviceDomain, Domain.fromId(14))
        assertTrue(Domain.fromId(11).allowTimeFrameSync())
        assertFalse(Domain.fromId(13).allowTimeFrameSync())
        assertEquals(Generic(42), Domain.fromId(42))
        assertEquals(PolarFeatureType.GENERIC, Domain.fromId(42).toFeatureType())
        assertEquals(42, PolarFeatureType.GENERIC.domainId)
    }
}
