/*
 * Finds every JumpTest row whose DELETED column equals 1 and saves each one back as not deleted.
 */
package fi.velvotro.polarflow.data.update.task

import com.orm.SugarRecord
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.jumptest.sugar.JumpTest
import fi.velvotro.polarflow.data.update.UpdateTask

/**
 * Recovers jump tests that are marked as deleted.
 */
class JumpTestRecoveryTask : UpdateTask() {

    override fun runTask(): Boolean {
        try {
            val deletedJumpTest = SugarRecord.find(JumpTest::class.java, "DELETED = ?", "1")
            // Rows are saved one at a time, so an exception partway through leaves the earlier
            // rows already saved while the task returns false.
            deletedJumpTest.forEach { recoverJumpTest(it) }
        } catch (e: Exception) {
            Logger.error(TAG, "Error when recovering jump tests!", e)
            return false
        }
        return true
    }

    private fun recoverJumpTest(jumpTest: JumpTest) {
        Logger.info(TAG, "Setting jump test ${jumpTest.date} to not deleted!")
        jumpTest.setDeleted(false)
        // The reset runs before save, so the stored row holds the reset values together with the
        // cleared flag.
        jumpTest.resetEcosystemIdAndIdentifierAndLastModified()
        jumpTest.save()
    }

    override fun runIfPreviousAppVersionIsLowerThan(): Int = 4100102
}
