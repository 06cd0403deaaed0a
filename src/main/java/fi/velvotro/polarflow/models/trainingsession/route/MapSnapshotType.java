/*
 * Enumerates five map snapshot types, from none to hybrid, each with a lowercase string name
 * returned by getTypeName. The getEntries method hands back one shared EnumEntries list, built
 * from values() when the enum loads.
 */
package fi.velvotro.polarflow.models.trainingsession.route;

import kotlin.enums.EnumEntriesKt;

public enum MapSnapshotType {
   NONE("none"),
   NORMAL("normal"),
   SATELLITE("satellite"),
   TERRAIN("terrain"),
   HYBRID("hybrid");

   private static final kotlin.enums.EnumEntries<fi.velvotro.polarflow.models.trainingsession.route.MapSnapshotType> $ENTRIES = EnumEntriesKt.enumEntries(values());

   private final String typeName;

   MapSnapshotType(String typeName) {
      this.typeName = typeName;
   }

   public final String getTypeName() {
      return this.typeName;
   }

   public static kotlin.enums.EnumEntries<fi.velvotro.polarflow.models.trainingsession.route.MapSnapshotType> getEntries() {
      return $ENTRIES;
   }
}
