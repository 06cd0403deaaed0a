/*
 * Lists five fitness levels, each carrying a String that equals the constant's own name, so
 * getFitnessLevel() returns the same text as name(). Renaming a constant without changing its
 * string would break that match. getEntries returns a cached Kotlin EnumEntries list.
 */
package fi.velvotro.polarflow.models.sports;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SportFitnessLevel {
  BEGINNER("BEGINNER"),
  INTERMEDIATE("INTERMEDIATE"),
  ADVANCED("ADVANCED"),
  NOT_SPECIFIED("NOT_SPECIFIED"),
  NO_SPORT_FITNESS_LEVEL("NO_SPORT_FITNESS_LEVEL");

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  private final String fitnessLevel;

  private SportFitnessLevel(String fitnessLevel) {
    this.fitnessLevel = fitnessLevel;
  }

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  public final String getFitnessLevel() {
    return this.fitnessLevel;
  }
}
