/*
 * Fills two fields of an AtpPeriodAwardPopUpActivity through separate static methods: a
 * KeyValueStore into cacheUtils and a DateFormatter into dateFormat. Neither method reads the
 * other's field, so they can run in either order.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary;

import dagger.MembersInjector;

import fi.velvotro.polarflow.util.KeyValueStore;

import timeutil.DateFormatter;

public abstract class PeriodAwardPopUpMembersInjector implements MembersInjector {
   public static void injectHelper(AtpPeriodAwardPopUpActivity instance, KeyValueStore helper) {
      instance.cacheUtils = helper;
   }

   public static void injectUnits(AtpPeriodAwardPopUpActivity instance, DateFormatter units) {
      instance.dateFormat = units;
   }
}
