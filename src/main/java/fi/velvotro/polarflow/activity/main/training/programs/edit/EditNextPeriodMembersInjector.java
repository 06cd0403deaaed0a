/*
 * Sets an AtpEditNextPeriodActivity's cacheUtils field to the given KeyValueStore through one
 * static method; the class holds no state of its own.
 */
package fi.velvotro.polarflow.activity.main.training.programs.edit;

import dagger.MembersInjector;

import fi.velvotro.polarflow.util.KeyValueStore;

public abstract class EditNextPeriodMembersInjector implements MembersInjector {
   public static void injectHelper(AtpEditNextPeriodActivity instance, KeyValueStore helper) {
      instance.cacheUtils = helper;
   }
}
