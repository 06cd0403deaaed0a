package fi.velvotro.polarflow.models.sync.changelogsync

/**
 * Singleton domain with id 10, built once through the private constructor.
 */
object Ecg : Domain(10)
