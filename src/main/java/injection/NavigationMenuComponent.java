package injection;

import fi.velvotro.polarflow.activity.main.NavigationMenu;

/**
 * The injector that the generated component implements for the main drawer's NavigationMenu; {@link fi.velvotro.polarflow.AppGraph} serves it.
 */
public interface NavigationMenuComponent {
    void injectNavigationMenu(NavigationMenu instance);
}
