/*
 * Holds REST endpoint path constants and a sealed hierarchy that pairs each of four service
 * objects with one of those paths.
 */
package fi.velvotro.polarflow.models.device

object DeviceServices {

    const val DEVICE_RESOLVE_SERVICES_PATH = "/REST/SERVICE.API"
    const val REST_API_FINDME_PATH = "/REST/FINDME.API"
    const val REST_API_SLEEP_PATH = "/REST/SLEEP.API"
    const val REST_API_TRAINING_PATH = "/REST/TRAINING.API"
    const val REST_API_UISTATES_PATH = "/REST/UISTATES.API"

    /**
     * Because the class is sealed, a when over these objects can be exhaustive, and the path is
     * the only state each object carries.
     */
    sealed class DeviceRestService(val path: String) {

        data object UiStatesRestService : DeviceRestService(REST_API_UISTATES_PATH)

        data object FindMeRestService : DeviceRestService(REST_API_FINDME_PATH)

        data object TrainingRestService : DeviceRestService(REST_API_TRAINING_PATH)

        data object SleepRestService : DeviceRestService(REST_API_SLEEP_PATH)
    }
}
