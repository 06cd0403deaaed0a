package fi.velvotro.polarflow.models.trainingsession.route;

import kotlin.enums.a_2;

public enum MapSnapshotTheme {
   LIGHT(
      "light"
   ),
   DARK(
      "dark"
   );

   private static final H6.a_2<fi.velvotro.polarflow.models.trainingsession.route.MapSnapshotTheme> $ENTRIES = a_2.a(values());

   private final String themeName;

   MapSnapshotTheme(String themeName) {
      this.themeName = themeName;
   }

   public final String getThemeName() {
      return this.themeName;
   }

   public static H6.a_2<fi.velvotro.polarflow.models.trainingsession.route.MapSnapshotTheme> getEntries() {
      return $ENTRIES;
   }
}
