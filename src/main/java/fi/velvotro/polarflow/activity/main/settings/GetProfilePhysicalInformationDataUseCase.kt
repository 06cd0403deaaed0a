package fi.velvotro.polarflow.activity.main.settings

import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.userphysicalinformation.ProfilePhysicalInformationData
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class GetProfilePhysicalInformationDataUseCase(
    private val physicalInformationRepository: UserPhysicalInformationRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) {
    operator fun invoke(): Flow<ProfilePhysicalInformationData> {
        // Emits only after both flows have emitted once, then again whenever either changes,
        // pairing the latest physical information with the latest unit preference.
        // Until the local physical information has been stored there is nothing to show, so the
        // empty (null) rows are skipped.
        return physicalInformationRepository.getLocalPhysicalInformationFlow()
            .filterNotNull()
            .combine(userPreferencesRepository.getUsedUnitsFlow()) { physicalInformation, systemOfMeasurementPreference ->
                return@combine ProfilePhysicalInformationData(
                    physicalInformation,
                    systemOfMeasurementPreference == SystemOfMeasurement.IMPERIAL
                )
            }
    }
}
