package fi.velvotro.polarflow.util.infodrawer

/**
 * Base of the info drawer item types (TrainingLoadInfo, CardioLoadValidityInfo, SleepInfo,
 * AlertnessInputData); not sealed, as two of them are Java classes.
 */
abstract class InfoDrawerItem
