/*
 * Plain mutable holder for a user's body measurements, age, gender, activity level, thresholds and
 * heart-rate values.
 */
package fi.velvotro.polarmathadt;

public class UserData {
    public double weight;
    public double height;
    public int age;
    public int gender; // 0 == Male, 1 == Female
    public int activityLevel;
    public short aerobicThreshold;
    public short anaerobicThreshold;
    public short vo2max;
    public short hrMax;
    public short hrRest;
    public short hrSit;
}
