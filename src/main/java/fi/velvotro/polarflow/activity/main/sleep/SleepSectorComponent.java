/*
 * Declares the one method that performs member injection on a SleepSector view.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import fi.velvotro.polarflow.activity.main.sleep.view.SleepSector;

public interface SleepSectorComponent {
    void injectSleepSector(SleepSector sleepSector);
}
