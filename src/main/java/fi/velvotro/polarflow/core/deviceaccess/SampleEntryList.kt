package fi.velvotro.polarflow.core.deviceaccess

/**
 * Entries are untyped and may include nulls.
 */
class SampleEntryList(val entriesList: List<Any?>)
