/*
 * Sorts files so that any whose name contains SYSUPDAT.IMG come after the rest; other pairs
 * compare as equal, keeping their relative order in a stable sort.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import java.io.File;
import java.util.Comparator;

class SysUpdateLastComparator implements Comparator {
    // Orders files containing SYSUPDAT.IMG after all others
    public int compareSysUpdateLast(File o1, File o2) {
        String firstFile = o1.getName();
        String secondFile = o2.getName();

        if (firstFile.contains("SYSUPDAT.IMG")) {
            return 1;
        } else if (secondFile.contains("SYSUPDAT.IMG")) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Raw Comparator entry point; elements that are not File throw ClassCastException.
        return compareSysUpdateLast((File) o1, (File) o2);
    }
}
