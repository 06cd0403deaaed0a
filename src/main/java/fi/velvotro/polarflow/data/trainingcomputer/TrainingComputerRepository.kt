/*
 * Exposes whether the user has a wrist unit, as a Flow taken from the DAO.
 */
package fi.velvotro.polarflow.data.trainingcomputer

import kotlinx.coroutines.flow.Flow

class TrainingComputerRepository(private val dao: TrainingComputerDao) {
    val hasUserWristUnitFlow: Flow<Boolean>
        get() = dao.hasUserWristUnit
}
