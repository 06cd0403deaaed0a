/*
 * Sets an AtpEditProgramActivity's webUtils field to the TermsUrlProvider passed as units, through
 * one static method; the class keeps no state.
 */
package fi.velvotro.polarflow.activity.main.training.programs.edit;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.utils.TermsUrlProvider;

public abstract class EditProgramMembersInjector implements MembersInjector {
   public static void injectUnits(AtpEditProgramActivity instance, TermsUrlProvider units) {
      instance.webUtils = units;
   }
}
