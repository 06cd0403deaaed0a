package fi.velvotro.polarflow.models.sync.changelogsync

/**
 * Singleton domain with id 4, built once through the private constructor.
 */
object Alertness : Domain(4)
