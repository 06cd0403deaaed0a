/*
 * Five categories, from light to extreme, carrying fixed int indexes 0 to 4 that are read through
 * getIndex. Because the index is stored separately, it does not change if the constants are
 * reordered. getEntries lists the constants.
 */
package fi.velvotro.polarflow.core.exercisedatacalculator.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrainingLoadCategory {
  TRAINING_LOAD_LIGHT(0),
  TRAINING_LOAD_MODERATE(1),
  TRAINING_LOAD_HIGH(2),
  TRAINING_LOAD_VERY_HIGH(3),
  TRAINING_LOAD_EXTREME(4);

  private static final EnumEntries<TrainingLoadCategory> $ENTRIES = EnumEntriesKt.enumEntries(values());
  private final int index;

  TrainingLoadCategory(int index) {
    this.index = index;
  }

  public static EnumEntries<TrainingLoadCategory> getEntries() {
    return $ENTRIES;
  }

  public final int getIndex() {
    return index;
  }
}
