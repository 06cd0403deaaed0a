package activity;

/**
 * Receives the ActivityDayFragment passed when a fragment is reported selected.
 */
public interface CalendarFragmentListener {
    void onFragmentSelected(ActivityDayFragment fragment);
}
