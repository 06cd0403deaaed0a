package fi.velvotro.polarflow.core.deviceaccess

/**
 * Entries are untyped and may include nulls.
 */
class ExerciseEntryList(val entriesList: List<Any?>)
