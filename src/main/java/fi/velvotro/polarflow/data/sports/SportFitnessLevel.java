/*
 * Enumerates sport fitness levels, each carrying a string identical to its constant name, which
 * getFitnessLevel returns.
 */
package fi.velvotro.polarflow.data.sports;

public enum SportFitnessLevel {
    BEGINNER("BEGINNER"),
    INTERMEDIATE("INTERMEDIATE"),
    ADVANCED("ADVANCED"),
    NOT_SPECIFIED("NOT_SPECIFIED"),
    NO_SPORT_FITNESS_LEVEL("NO_SPORT_FITNESS_LEVEL");
    
    private final String fitnessLevel;

    private SportFitnessLevel(String fitnessLevel) {
        this.fitnessLevel = fitnessLevel;
    }

    public final String getFitnessLevel() {
        return this.fitnessLevel;
    }
}
