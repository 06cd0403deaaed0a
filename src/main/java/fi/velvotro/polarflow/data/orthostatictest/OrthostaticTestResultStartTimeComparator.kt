/*
 * Orders orthostatic test results by start time, earliest first, via compareValues.
 */
package fi.velvotro.polarflow.data.orthostatictest

import java.util.Comparator

class OrthostaticTestResultStartTimeComparator : Comparator<OrthostaticTestResultData> {
    override fun compare(o1: OrthostaticTestResultData, o2: OrthostaticTestResultData) = compareValues(o1.startTime, o2.startTime)
}
