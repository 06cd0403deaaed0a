/*
 * Holds distinct non-null items. Every method synchronizes on the instance, so each call is
 * atomic, but a sequence of calls is not.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SyncItemList
{
  private final List items = new ArrayList();

  @FunctionalInterface
  public interface ItemVisitor
  {
    void visit(Object item);
  }

  @FunctionalInterface
  public interface ItemPredicate
  {
    boolean test(Object item);
  }

  /**
   * Visits items last to first, so [a,b,c] gives c, b, a, with the lock held throughout.
   */
  public synchronized void forEachReversed(ItemVisitor visitor)
  {
    for (int i = items.size() - 1; i != -1; i--) {
      visitor.visit(items.get(i));
    }
  }

  /**
   * Returns false for null and for an item already present by equals.
   */
  public synchronized boolean addIfAbsent(Object item)
  {
    if (item != null && !items.contains(item)) {
      items.add(item);
      return true;
    } else {
      return false;
    }
  }

  public synchronized void clear()
  {
    items.clear();
  }

  public synchronized boolean contains(Object item)
  {
    return items.contains(item);
  }

  /**
   * Searches from the newest item, so when two items match, the one added later is returned.
   */
  public synchronized Object find(ItemPredicate predicate)
  {
    for (int i = items.size() - 1; i != -1; i--) {
      if (predicate.test(items.get(i))) {
        return items.get(i);
      }
    }

    return null;
  }

  /**
   * Since items are kept distinct, the set loses nothing but does not keep their order.
   */
  public synchronized Set copy()
  {
    return new HashSet(items);
  }

  public synchronized void remove(Object item)
  {
    if (item != null) {
      items.remove(item);
    }
  }

  public synchronized int size()
  {
    return items.size();
  }
}
