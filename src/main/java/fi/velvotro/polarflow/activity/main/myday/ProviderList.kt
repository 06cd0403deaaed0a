package fi.velvotro.polarflow.activity.main.myday

/**
 * Elements are untyped; callers must check each element's type themselves.
 */
class ProviderList(val providers: List<*>)
