/*
 * Declares the hook that HiltBlogFragmentBase.inject calls on the fragment's generated component
 * to inject a BlogFragment.
 */
package fi.velvotro.polarflow.activity.main.blog;

public interface BlogFragmentInjector {
  void injectFragment(BlogFragment fragment);
}
