package activity;

/**
 * Injector of ActivityPagerFragment: HiltDelegatingFragment casts the generated component to it and
 * hands it the fragment, whose fields the app graph then sets.
 */
public interface ActivityPagerFragmentInjector {
    void onPagerFragment(ActivityPagerFragment fragment);
}
