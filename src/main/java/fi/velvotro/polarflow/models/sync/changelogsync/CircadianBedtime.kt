package fi.velvotro.polarflow.models.sync.changelogsync

/**
 * Singleton domain with id 5, built once through the private constructor.
 */
object CircadianBedtime : Domain(5)
