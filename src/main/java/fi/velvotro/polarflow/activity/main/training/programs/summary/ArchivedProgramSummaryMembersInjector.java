package fi.velvotro.polarflow.activity.main.training.programs.summary;

import f5.a_2;

import timeutil.DateFormatter;

/**
 * Holds the static setter that assigns the DateFormatter to an archived summary activity.
 */
public abstract class ArchivedProgramSummaryMembersInjector implements a_2 {
   /**
    * Writes straight to the dateFormat field, so that field must stay reachable from this package.
    */
   public static void injectUnits(AtpArchivedProgramSummaryActivity instance, DateFormatter units) {
      instance.dateFormat = units;
   }
}
