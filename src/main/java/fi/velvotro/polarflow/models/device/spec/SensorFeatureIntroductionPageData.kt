package fi.velvotro.polarflow.models.device.spec

/**
 * Defines page data about the given model
 */
data class SensorFeatureIntroductionPageData(val imageResource: Int, val titleResource: Int, val descriptionResource: Int)
