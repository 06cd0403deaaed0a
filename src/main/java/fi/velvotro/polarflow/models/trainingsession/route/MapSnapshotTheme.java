/*
 * Enumerates two map snapshot themes, light and dark, each carrying a lowercase string name
 * returned by getThemeName. The getEntries method returns one EnumEntries list, built from
 * values() when the enum is loaded.
 */
package fi.velvotro.polarflow.models.trainingsession.route;

import kotlin.enums.EnumEntriesKt;

public enum MapSnapshotTheme {
   LIGHT(
      "light"
   ),
   DARK(
      "dark"
   );

   private static final kotlin.enums.EnumEntries<fi.velvotro.polarflow.models.trainingsession.route.MapSnapshotTheme> $ENTRIES = EnumEntriesKt.enumEntries(values());

   private final String themeName;

   MapSnapshotTheme(String themeName) {
      this.themeName = themeName;
   }

   public final String getThemeName() {
      return this.themeName;
   }

   public static kotlin.enums.EnumEntries<fi.velvotro.polarflow.models.trainingsession.route.MapSnapshotTheme> getEntries() {
      return $ENTRIES;
   }
}
