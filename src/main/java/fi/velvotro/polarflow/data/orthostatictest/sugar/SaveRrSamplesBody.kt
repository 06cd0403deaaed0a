/*
 * Stores raw RR sample bytes on the first orthostatic test found for the current user's test list
 * and the given date; null bytes or no matching test change nothing.
 */
package fi.velvotro.polarflow.data.orthostatictest.sugar

import fi.velvotro.polarflow.data.SugarDaoCommon
import org.joda.time.DateTime

suspend fun OrthostaticTestSugarDao.saveRrSamples(rrBytes: ByteArray?, date: DateTime) {
    rrBytes?.let {
        val orthostaticTests =
            getOrthostaticTestListByDate(
                SugarDaoCommon.getUser(user.userId).orthostaticTestList.id.toString(),
                date
            )
        if (orthostaticTests.isNotEmpty()) {
            orthostaticTests[0].setRRSamplesProto(it)
            orthostaticTests[0].save()
        }
    }
}
