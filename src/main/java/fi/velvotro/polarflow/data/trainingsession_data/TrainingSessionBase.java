/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package fi.velvotro.polarflow.data.trainingsession_data;

public abstract class TrainingSessionBase {}
