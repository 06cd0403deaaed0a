/*
 * Sets an AtpReportActivity's dateFormat field to the DateFormatter passed as units, through one
 * static method; no state is kept.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary;

import dagger.MembersInjector;

import timeutil.DateFormatter;

public abstract class ReportMembersInjector implements MembersInjector {
   public static void injectUnits(AtpReportActivity instance, DateFormatter units) {
      instance.dateFormat = units;
   }
}
