/*
 * Callback contract that receives a result object and exposes its coroutine context.
 */
package coroutine;

public interface Continuation<T> {
  void resumeWith(Object result);

  kotlin.coroutines.CoroutineContext getContext();
}
