/*
 * Bundles the intermediate outputs of one alertness calculation: hourly results, sleep gates, the
 * sleep nights used, an inertia value, per-sleep grades, a validity and raw data. It is made only
 * through its builder. The builder's defaults are empty lists, Validity.UNDEFINED and a zero
 * inertia, and it leaves the grades and raw data null. sleepHistories is the one field that can
 * change after build, through its setter. equals and hashCode look at every field except
 * rawAlertnessData.
 */
package fi.velvotro.polarmathsmart.sleep.alertness.model;

import fi.velvotro.polarmathsmart.commonutils.comparison.DoubleComparator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Contains intermediary results of the alertness calculation.
 */
public class AlertnessIntermediaResult
{

  /**
   * Alertness results outputted hourly
   */
  private final List<HourlyAlertnessResult> hourlyAlertnessResults;

  /**
   * Sleep gate results
   */
  private final List<SleepGate> sleepGateResults;

  /**
   * Sleep night data used in the calculation.
   */
  private List<SleepNight> sleepHistories;

  /**
   * Compared within the default double tolerance in equals. It is 0.0 when the builder never set
   * it.
   */
  private final double sleepInertiaResult;

  /**
   * No builder default, so this is null unless set. equals compares it null-safely.
   */
  private final List<AlertnessGradeAndInertia> alertnessGradeAndInertia;

  /** Validity of the result */
  private final Validity validityOfResult;

  /** Raw alertness data of the calculation */
  private final RawAlertnessData rawAlertnessData;

  /**
   * Lists are stored by reference, so a builder's default list, or one passed in, is shared with
   * the result rather than copied.
   */
  private AlertnessIntermediaResult(final AlertnessResultBuilder builder)
  {
    this.hourlyAlertnessResults = builder.hourlyAlertnessResults;
    this.sleepGateResults = builder.sleepGateResults;
    this.sleepHistories = builder.sleepHistories;
    this.sleepInertiaResult = builder.sleepInertiaResult;
    this.alertnessGradeAndInertia = builder.alertnessGradeAndInertia;
    this.validityOfResult = builder.validityOfResult;
    this.rawAlertnessData = builder.rawAlertnessData;
  }

  @Override
  public boolean equals(final Object obj)
  {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    AlertnessIntermediaResult that = (AlertnessIntermediaResult) obj;
    // Each list comparison goes to the list's own equals. For the grade list, that applies the
    // AlertnessGradeAndInertia tolerance rules to each element. rawAlertnessData is not compared.
    return DoubleComparator.compare(that.sleepInertiaResult, sleepInertiaResult, DoubleComparator.defaultScale()) == 0
           && Objects.equals(hourlyAlertnessResults, that.hourlyAlertnessResults)
           && Objects.equals(sleepGateResults, that.sleepGateResults)
           && Objects.equals(sleepHistories, that.sleepHistories)
           && validityOfResult == that.validityOfResult
           && Objects.equals(alertnessGradeAndInertia, that.alertnessGradeAndInertia);
  }

  public List<AlertnessGradeAndInertia> getAlertnessGradeAndInertia()
  {
    return alertnessGradeAndInertia;
  }

  public List<HourlyAlertnessResult> getHourlyAlertnessResults()
  {
    return hourlyAlertnessResults;
  }

  public RawAlertnessData getRawAlertnessData()
  {
    return rawAlertnessData;
  }

  public List<SleepGate> getSleepGateResults()
  {
    return sleepGateResults;
  }

  public List<SleepNight> getSleepHistories()
  {
    return sleepHistories;
  }

  public double getSleepInertiaResult()
  {
    return sleepInertiaResult;
  }

  public Validity getValidityOfResult()
  {
    return validityOfResult;
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(hourlyAlertnessResults, sleepGateResults, sleepHistories, validityOfResult, sleepInertiaResult, alertnessGradeAndInertia);
  }

  /**
   * Replaces the list after build. equals and hashCode then use the new list, so the hash of this
   * result changes with it.
   */
  public void setSleepHistories(final List<SleepNight> sleepHistories)
  {
    this.sleepHistories = sleepHistories;
  }

  /**
   * Builds AlertnessIntermediaResult. Each with method overwrites one field and returns the same
   * builder, so calls can be chained.
   */
  public static class AlertnessResultBuilder
  {

    private Validity validityOfResult = Validity.UNDEFINED;
    private List<HourlyAlertnessResult> hourlyAlertnessResults = new ArrayList<>(0);
    private List<SleepGate> sleepGateResults = new ArrayList<>(0);
    private List<SleepNight> sleepHistories = new ArrayList<>(0);
    private double sleepInertiaResult;
    /**
     * Left null by default, unlike the other three lists, which start empty.
     */
    private List<AlertnessGradeAndInertia> alertnessGradeAndInertia;
    private RawAlertnessData rawAlertnessData;

    public AlertnessIntermediaResult build()
    {
      return new AlertnessIntermediaResult(this);
    }

    public AlertnessResultBuilder withAlertnessGradeAndInertia( final List<AlertnessGradeAndInertia> alertnessGradeAndInertia )
    {
      this.alertnessGradeAndInertia = alertnessGradeAndInertia;
      return this;
    }

    public AlertnessResultBuilder withHourlyAlertnessResults( final List<HourlyAlertnessResult> hourlyAlertnessResults )
    {
      this.hourlyAlertnessResults = hourlyAlertnessResults;
      return this;
    }

    /**
     * Sets rawAlertnessData, the one field that equals and hashCode ignore.
     */
    public AlertnessResultBuilder withRawAlertnessResult( final RawAlertnessData rawAlertnessData )
    {
      this.rawAlertnessData = rawAlertnessData;
      return this;
    }

    public AlertnessResultBuilder withSleepGateResults( final List<SleepGate> sleepGateResults )
    {
      this.sleepGateResults = sleepGateResults;
      return this;
    }

    public AlertnessResultBuilder withSleepHistories( final List<SleepNight> sleepHistories )
    {
      this.sleepHistories = sleepHistories;
      return this;
    }

    public AlertnessResultBuilder withSleepInertiaResult( final double sleepInertiaResult )
    {
      this.sleepInertiaResult = sleepInertiaResult;
      return this;
    }

    public AlertnessResultBuilder withValidityOfResult( final Validity validityOfResult )
    {
      this.validityOfResult = validityOfResult;
      return this;
    }
  }


}
