package fi.velvotro.polarflow.util.infodrawer

/**
 * Sealed, so the info drawer item types are limited to subclasses in this package and module.
 */
sealed class InfoDrawerItem
