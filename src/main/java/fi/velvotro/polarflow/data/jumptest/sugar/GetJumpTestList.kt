/*
 * Loads the stored jump tests that match both a list id and a date through a Sugar ORM query.
 */
package fi.velvotro.polarflow.data.jumptest.sugar

import com.orm.SugarRecord

import org.joda.time.DateTime

suspend fun getJumpTestList(listId: String, dateTime: DateTime): List<JumpTest> {
    // The date is compared with the text from DateTime.toString(), so a stored date matches only
    // if it was saved in that same text form.
    val orm = SugarRecord.find(
        JumpTest::class.java, "JUMP_TEST_LIST = ? AND DATE = ?",
        listId, dateTime.toString()
    )
    return orm.toList()
}
