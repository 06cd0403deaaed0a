/*
 * Collects analytics event fields as string values through chainable setters that each return the
 * same builder, and build hands back that same map rather than a copy, so later setter calls still
 * change a map already returned.
 */
package analytics;

import java.util.LinkedHashMap;

public abstract class EventParamsBuilder implements ParamsProvider {
  public int maxAttempts = 6;
  public long startNanos, callNanos;
  /**
   * A raw LinkedHashMap keeps keys in the order the setters first ran; calling a setter again
   * replaces the value but keeps its position.
   */
  public LinkedHashMap params = new LinkedHashMap();

  public EventParamsBuilder setApiName(String name) {
    params.put("apiName", name);
    return this;
  }

  public EventParamsBuilder setAppId(String id) {
    params.put("appId", id);
    return this;
  }

  @Override
  public LinkedHashMap build() {
    return params;
  }

  public EventParamsBuilder markCallTime() {
    // Both nanosecond fields start from one monotonic reading, while callTime records wall-clock
    // milliseconds as text.
    callNanos = startNanos = System.nanoTime();
    params.put("callTime", String.valueOf(System.currentTimeMillis()));
    return this;
  }

  public EventParamsBuilder setErrorMsg(String error) {
    params.put("errorMsg", error);
    return this;
  }

  public EventParamsBuilder setPackageName(String name) {
    params.put("packageName", name);
    return this;
  }

  public EventParamsBuilder setStatusCode(int statusCode) {
    params.put("statusCode", String.valueOf(statusCode));
    return this;
  }

  public EventParamsBuilder setVersion(String version) {
    params.put("version", version);
    return this;
  }
}
