package fi.velvotro.polarflow.models.device.spec

/**
 * Defines a set of feature introduction data about the given model
 */
data class SensorFeatureIntroductionData(val brandName: String, val modelName: String, val pageData: List<SensorFeatureIntroductionPageData>)
