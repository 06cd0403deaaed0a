/*
 * Lists three outcomes of writing assisted GPS data. getEntries returns one list built once from
 * values(), in declaration order, so SUCCESS, NO_CONTENT and FAIL have ordinals 0, 1 and 2.
 */
package fi.velvotro.polarflow.data.gps;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum AssistedGpsDataWriteStatus {
   SUCCESS,
   NO_CONTENT,
   FAIL;

   private static final EnumEntries<AssistedGpsDataWriteStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<AssistedGpsDataWriteStatus> getEntries() {
      return ENTRIES;
   }
}
