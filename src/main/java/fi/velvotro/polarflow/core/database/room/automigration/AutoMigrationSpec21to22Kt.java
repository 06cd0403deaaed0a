/*
 * Holds private string constants for the 21-to-22 step: a blog table name, a blog_images folder
 * name and a log tag.
 */
package fi.velvotro.polarflow.core.database.room.automigration;

public final class AutoMigrationSpec21to22Kt {
    private static final String BLOG_IMAGE_FOLDER_NAME = "blog_images";
    private static final String ROOM_BLOG_TABLE = "blog";
    private static final String TAG = "FlowDatabaseAutoMigrationSpec21to22";
}
