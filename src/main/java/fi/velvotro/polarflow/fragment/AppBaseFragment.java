package fi.velvotro.polarflow.fragment;

import androidx.fragment.app.Fragment;

/**
 * The AndroidX fragment that the app's fragments build on; BaseFragment adds the disposables and
 * the event bus on top of it.
 */
public abstract class AppBaseFragment extends Fragment {
}
