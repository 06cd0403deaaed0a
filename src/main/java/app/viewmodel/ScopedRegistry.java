/*
 * Serves as both the Hilt activity-retained and ViewModel lifecycle using one closeable set and a
 * closed flag. closeAll first checks it runs on the main thread, then sets closed before touching
 * the set, so the flag stays set even when the call throws.
 */
package app.viewmodel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.ThreadUtil;

public final class ScopedRegistry implements
    ActivityRetainedLifecycle,
    ViewModelLifecycle {

  private final Set closeables = new HashSet();
  private boolean closed = false;

  public void closeAll() {
    ThreadUtil.ensureMainThread();
    this.closed = true;

    // a registered entry is not expected here; reaching one throws
    Iterator iterator = this.closeables.iterator();
    if (iterator.hasNext()) {
      android.support.v4.media.session.b_2.a(iterator.next());
      throw null;
    }
  }
}
