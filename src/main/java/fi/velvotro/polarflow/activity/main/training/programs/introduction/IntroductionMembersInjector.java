/*
 * Sets an AtpIntroductionActivity's webUtils field to the TermsUrlProvider passed as units,
 * through one static method; the class keeps no state.
 */
package fi.velvotro.polarflow.activity.main.training.programs.introduction;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.utils.TermsUrlProvider;

public abstract class IntroductionMembersInjector implements MembersInjector {
   public static void injectUnits(AtpIntroductionActivity instance, TermsUrlProvider units) {
      instance.webUtils = units;
   }
}
