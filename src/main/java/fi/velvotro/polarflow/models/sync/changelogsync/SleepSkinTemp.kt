package fi.velvotro.polarflow.models.sync.changelogsync

/**
 * Singleton domain with id 9, built once through the private constructor.
 */
object SleepSkinTemp : Domain(9)
