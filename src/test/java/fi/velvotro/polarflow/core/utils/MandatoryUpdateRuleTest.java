package fi.velvotro.polarflow.core.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import fi.velvotro.polarflow.models.remoteconfig_models.VersionCheck;

/** The rule of the mandatory update gate (MandatoryUpdateActivity): which versions the remote configuration shuts out. */
public class MandatoryUpdateRuleTest {

    @Test
    public void anUpdateIsMandatoryBelowTheMinimumOrForAForcedVersion() {
        assertTrue(VersionUtils.isBelowMandatory("3.3.1", new VersionCheck("3.4.0", "0.0.0")));
        // the parts compare as numbers, not as text
        assertTrue(VersionUtils.isBelowMandatory("3.9.0", new VersionCheck("3.10.0", "0.0.0")));
        assertFalse(VersionUtils.isBelowMandatory("3.3.1", new VersionCheck("3.3.1", "0.0.0")));
        assertTrue(VersionUtils.isBelowMandatory("3.3.1", new VersionCheck("0.0.0", "0.0.0", "3.3.0", "3.3.1")));
        assertFalse(VersionUtils.isBelowMandatory("3.3.2", new VersionCheck("3.3.0", "0.0.0", "3.3.1")));
        // a build suffix doesn't count
        assertTrue(VersionUtils.isBelowMandatory("3.3.1-beta", new VersionCheck("0.0.0", "0.0.0", "3.3.1")));
    }
}
