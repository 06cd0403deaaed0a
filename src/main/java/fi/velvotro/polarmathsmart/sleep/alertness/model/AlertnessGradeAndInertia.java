/*
 * Carries the grades, grade lifetime, sleep type, inertia level and validity of one sleep in final
 * fields, filled through the nested builder. The builder starts primaryGrade at {-100.0, -1.0} and
 * additionalGrade at -100.0, and build passes the builder to the private constructor, which copies
 * each field across. equals matches sleepEndDate to the epoch second, additionalGrade and
 * gradeLifetimeHours within the default tolerance, and the rest exactly. hashCode covers only the
 * exact parts. The nested SleepInertiaLevel maps inertia levels to the ints 0 to 3 and back.
 */
package fi.velvotro.polarmathsmart.sleep.alertness.model;

import fi.velvotro.polarmathsmart.commonutils.comparison.DoubleComparator;

import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Objects;

/**
 * Alertness grades and sleep inertia of one sleep.
 */
@SuppressWarnings("ArrayEquality")
public class AlertnessGradeAndInertia
{

  /**
   * equals compares this only to the whole epoch second; null matches only null.
   */
  private final ZonedDateTime sleepEndDate;

  /**
   * Primary grade. Default value is {-100.0, -1.0}.
   */
  private final double[] primaryGrade;

  /**
   * Additional grade.
   *
   *   Default value is -100.0.
   */
  private final double additionalGrade;

  /**
   * How long the values are valid after this sleep, in hours.
   */
  private final double gradeLifetimeHours;

  /**
   * Compared by identity in equals and included in hashCode. It is null when the builder never set
   * it.
   */
  private final SleepNight.SleepType sleepType;

  /** Inertia level after this sleep */
  private final SleepInertiaLevel sleepInertiaLevel;

  /**
   * Null unless withValidity was called, because the builder gives it no default.
   */
  private final Validity validity;

  /**
   * Only build reaches this constructor. primaryGrade is taken by reference, so the array passed
   * to withPrimaryGrade is shared with the result.
   */
  private AlertnessGradeAndInertia(final AlertnessGradeAndInertiaBuilder builder)
  {
    this.sleepEndDate = builder.sleepEndDate;
    this.primaryGrade = builder.primaryGrade;
    this.additionalGrade = builder.additionalGrade;
    this.gradeLifetimeHours = builder.gradeLifetimeHours;
    this.sleepType = builder.sleepType;
    this.sleepInertiaLevel = builder.inertia;
    this.validity = builder.validity;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    AlertnessGradeAndInertia that = (AlertnessGradeAndInertia) o;
    // Unlike the two scalar grades, primaryGrade goes through Arrays.equals, which has no
    // tolerance. For example, {-100.0, -1.0} and {-100.0, -1.0000001} are not equal.
    return DoubleComparator.compare(that.additionalGrade, additionalGrade, DoubleComparator.defaultScale()) == 0
           && DoubleComparator.compare(that.gradeLifetimeHours, gradeLifetimeHours, DoubleComparator.defaultScale()) == 0
           && sleepType == that.sleepType
           && sleepInertiaLevel == that.sleepInertiaLevel
           && validity == that.validity
           && (sleepEndDate == null ? that.sleepEndDate == null
               : that.sleepEndDate != null && sleepEndDate.toEpochSecond() == that.sleepEndDate.toEpochSecond())
           && Arrays.equals(primaryGrade, that.primaryGrade);
  }

  public double getAdditionalGrade()
  {
    return additionalGrade;
  }

  public double getGradeLifetimeHours()
  {
    return gradeLifetimeHours;
  }

  public double[] getPrimaryGrade()
  {
    return primaryGrade;
  }

  public ZonedDateTime getSleepEndDate()
  {
    return sleepEndDate;
  }

  public SleepInertiaLevel getSleepInertiaLevel()
  {
    return sleepInertiaLevel;
  }

  public SleepNight.SleepType getSleepType()
  {
    return sleepType;
  }

  public Validity getValidity()
  {
    return validity;
  }

  @Override
  public int hashCode()
  {
    // Uses only the epoch second of sleepEndDate, as equals does, and leaves out the grades that
    // equals compares with a tolerance.
    int result = Objects.hash(sleepEndDate == null ? null : sleepEndDate.toEpochSecond(), sleepType, sleepInertiaLevel, validity);
    // Arrays.hashCode gives 0 for a null primaryGrade, which agrees with Arrays.equals treating
    // two nulls as equal.
    result = 31 * result + Arrays.hashCode(primaryGrade);
    return result;
  }

  @Override
  public String toString()
  {
    return "AlertnessGradeAndInertia{"
           + "sleepEndDate=" + sleepEndDate
           + ", primaryGrade=" + Arrays.toString(primaryGrade)
           + ", additionalGrade=" + additionalGrade
           + ", gradeLifetimeHours=" + gradeLifetimeHours
           + ", sleepType=" + sleepType
           + ", inertia=" + sleepInertiaLevel
           + ", validity=" + validity
           + '}';
  }

  /**
   * Any field not set stays at its default. For sleepEndDate that is null.
   */
  public static class AlertnessGradeAndInertiaBuilder
  {

    private ZonedDateTime sleepEndDate;
    /**
     * Each builder gets its own default array, but two build calls on the same builder share it.
     */
    private double[] primaryGrade = new double[]{-100.0, -1.0};
    private double additionalGrade = -100.0;
    /**
     * There is no default, so an unset lifetime is 0.0 hours.
     */
    private double gradeLifetimeHours;
    private SleepNight.SleepType sleepType;
    private SleepInertiaLevel inertia;
    private Validity validity;

    public AlertnessGradeAndInertia build()
    {
      return new AlertnessGradeAndInertia(this);
    }

    public AlertnessGradeAndInertiaBuilder withAdditionalGrade( final double additionalGrade )
    {
      this.additionalGrade = additionalGrade;
      return this;
    }

    public AlertnessGradeAndInertiaBuilder withGradeLifetimeHours( final double gradeLifetimeHours )
    {
      this.gradeLifetimeHours = gradeLifetimeHours;
      return this;
    }

    public AlertnessGradeAndInertiaBuilder withInertia(final SleepInertiaLevel inertia)
    {
      this.inertia = inertia;
      return this;
    }

    public AlertnessGradeAndInertiaBuilder withPrimaryGrade(final double[] primaryGrade)
    {
      this.primaryGrade = primaryGrade;
      return this;
    }

    public AlertnessGradeAndInertiaBuilder withSleepEndDate(final ZonedDateTime sleepEndDate)
    {
      this.sleepEndDate = sleepEndDate;
      return this;
    }

    public AlertnessGradeAndInertiaBuilder withSleepType(final SleepNight.SleepType sleepType)
    {
      this.sleepType = sleepType;
      return this;
    }

    public AlertnessGradeAndInertiaBuilder withValidity(final Validity validity)
    {
      this.validity = validity;
      return this;
    }
  }

  /** Level of sleep inertia */
  public enum SleepInertiaLevel
  {

    /**
     * The int in brackets is what getInertiaValue returns and what valueOf(int) maps back from.
     */
    NO_INERTIA(0),
    MILD_INERTIA(1),
    MODERATE_INERTIA(2),
    HEAVY_INERTIA(3);
    private final int inertiaValue;

    SleepInertiaLevel(int inertiaValue)
    {
      this.inertiaValue = inertiaValue;
    }

    public int getInertiaValue()
    {
      return inertiaValue;
    }

    /**
     * Overloads the generated valueOf(String). Any int outside 0 to 3 falls to NO_INERTIA, so
     * valueOf(7) and valueOf(-1) both return NO_INERTIA, while valueOf(x.getInertiaValue())
     * returns x for every level.
     */
    public static SleepInertiaLevel valueOf(int i)
    {
      switch ( i )
      {
        case 3:
          return HEAVY_INERTIA;
        case 2:
          return MODERATE_INERTIA;
        case 1:
          return MILD_INERTIA;
        case 0:
          return NO_INERTIA;
        default:
          return NO_INERTIA;
      }
    }
  }

}
