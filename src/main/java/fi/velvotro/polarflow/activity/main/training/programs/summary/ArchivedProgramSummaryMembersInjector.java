/*
 * Sets an AtpArchivedProgramSummaryActivity's dateFormat field to the DateFormatter passed as
 * units, through one static method; the class keeps no state.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary;

import dagger.MembersInjector;

import timeutil.DateFormatter;

public abstract class ArchivedProgramSummaryMembersInjector implements MembersInjector {
   public static void injectUnits(AtpArchivedProgramSummaryActivity instance, DateFormatter units) {
      instance.dateFormat = units;
   }
}
