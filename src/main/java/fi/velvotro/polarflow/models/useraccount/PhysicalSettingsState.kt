package fi.velvotro.polarflow.models.useraccount

/**
 * Data class representing physical settings state
 */
data class PhysicalSettingsState(
    val useMetricUnits: Boolean = true,
    val isMale: Boolean = true,
    val heightString: String = "",
    val inchesString: String = "",
    val isValidHeight: Boolean = true,
    val weightString: String = "",
    val isValidWeight: Boolean = true,
    val trainingBackgroundIndex: Int = 0,
    val isContinueEnabled: Boolean = false,
)
