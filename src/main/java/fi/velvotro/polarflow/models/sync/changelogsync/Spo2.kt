package fi.velvotro.polarflow.models.sync.changelogsync

/**
 * Singleton domain with id 11, built once through the private constructor.
 */
object Spo2 : Domain(11)
