package activity;

/**
 * Receives the pager fragment instance.
 */
public interface ActivityPagerListener {
    void onPagerFragment(ActivityPagerFragment fragment);
}
