package wear.sync

/**
 * A sync log store (the remote one and the device one, each in its own preferences file); the
 * common type under which DeviceSyncLogger holds them.
 */
interface SyncLogPersisting
