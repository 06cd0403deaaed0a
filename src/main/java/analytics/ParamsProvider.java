/*
 * Declares the single build method that yields event parameters as an ordered map.
 */
package analytics;

import java.util.LinkedHashMap;

public interface ParamsProvider {
  LinkedHashMap build();
}
