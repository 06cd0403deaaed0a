/*
 * Keeps the given Source in a final field and implements SourceHolder.Listener.
 */
package wrapper;

class WrappedSource implements SourceHolder.Listener {
  final Source source;

  WrappedSource(Source source) {
    this.source = source;
  }
}
