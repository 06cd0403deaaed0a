/*
 * Declares one method that takes a BasicsLayout and injects its members.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.view;

public interface BasicsLayout_GeneratedInjector {
  void injectBasicsLayout(BasicsLayout basicsLayout);
}
