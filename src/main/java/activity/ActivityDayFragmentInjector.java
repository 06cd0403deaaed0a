package activity;

/**
 * Injector of ActivityDayFragment: the fragment casts its parent pager's generated component to it in
 * onAttach and hands it itself; the app graph then sets its fields (CalendarFragmentBinder's setters).
 */
public interface ActivityDayFragmentInjector {
    void onFragmentSelected(ActivityDayFragment fragment);
}
