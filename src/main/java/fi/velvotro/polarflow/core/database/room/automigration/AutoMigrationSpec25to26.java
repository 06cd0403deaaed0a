package fi.velvotro.polarflow.core.database.room.automigration;

import fi.velvotro.polarflow.widgets.utils.TimeFormatter;

/**
 * Implements TimeFormatter from the migration package and declares no members of its own.
 */
public final class AutoMigrationSpec25to26 implements TimeFormatter {
}
