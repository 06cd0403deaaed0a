/*
 * Tracks registered observers in two maps keyed by observer: one maps to the observer's device
 * address, which may be null, and the other to a connection callback that attachCallback stores
 * only for an already registered observer. Every method is synchronized on the instance, so the
 * controller thread and other callers see consistent maps. The scan-need checks combine the map
 * contents with the optional network state listener.
 */
package com.velvotro.pftp.blescan;

import app.scan.ConnectionStateHandler;
import app.scan.ConnectionStateListener;
import app.scan.SessionListener;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stores the state for registered observers.
 */
public class ObserverRegistry {

  private final HashMap observerAddresses = new HashMap();
  private final HashMap connectionCallbacks = new HashMap();
  private ConnectionStateListener networkState;

  synchronized boolean attachCallback(SessionListener observer, ConnectionStateHandler callback) {
    if (this.observerAddresses.containsKey(observer)) {
      this.connectionCallbacks.put(observer, callback);
      return true;
    }
    return false;
  }

  synchronized androidx.core.util.Pair registerAddress(SessionListener observer, String address) {
    boolean contains = this.observerAddresses.containsKey(observer);
    boolean addressChanged = !contains;
    if (contains) {
      String prevAddress = (String)this.observerAddresses.get(observer);
      // A new observer always counts as changed, and a non-null address replaced by null counts as
      // changed; null replaced by null does not.
      if (address == null && prevAddress != null) {
        addressChanged = true;
      } else if (address != null) {
        addressChanged = !address.equals(prevAddress);
      }
    }
    this.observerAddresses.put(observer, address);
    // The entry is stored in every case, and the pair reports (address changed, was already
    // registered).
    return new androidx.core.util.Pair(addressChanged, contains);
  }

  public synchronized int countCallbacks() {
    return this.connectionCallbacks.size();
  }

  public synchronized ArrayList getAddresses() {
    ArrayList addresses = new ArrayList();
    Iterator iterator = this.observerAddresses.entrySet().iterator();
    while (iterator.hasNext()) {
      String address = (String)((Map.Entry)iterator.next()).getValue();
      // Null addresses are skipped, and duplicates are kept when observers share an address.
      if (address == null) continue;
      addresses.add(address);
    }
    return addresses;
  }

  synchronized boolean isRegistered(SessionListener observer) {
    return this.observerAddresses.containsKey(observer);
  }

  public synchronized boolean needsBackgroundScan() {
    // True only when there is no network listener or it is not both connected and busy, at least
    // one observer is registered, and at least one observer reports isActive; the first active
    // observer found is logged.
    if ((this.networkState == null || !this.networkState.isConnected() || !this.networkState.isBusy()) && this.isForegroundScanNeeded()) {
      Iterator iterator = this.observerAddresses.keySet().iterator();
      while (iterator.hasNext()) {
        SessionListener observer = (SessionListener)iterator.next();
        if (!observer.isActive()) continue;
        BleScannerLog.d(observer + " needs background scan", 2);
        return true;
      }
    }
    return false;
  }

  public synchronized boolean isForegroundScanNeeded() {
    ConnectionStateListener connectionStateListener = this.networkState;
    // A missing listener counts as not connected, so in that case a non-empty registry alone makes
    // a foreground scan needed.
    boolean isConnected = connectionStateListener == null ? false : (connectionStateListener.isConnected() && this.networkState.isBusy());
    return !this.observerAddresses.isEmpty() && !isConnected;
  }

  public synchronized void invokeCallbacks() {
    Iterator iterator = this.connectionCallbacks.entrySet().iterator();
    // Each callback runs while this registry's lock is held.
    while (iterator.hasNext()) {
      ((ConnectionStateHandler)((Map.Entry)iterator.next()).getValue()).enterConnectionState();
    }
  }

  public synchronized void propagateSession(BleDeviceSession session) {
    Iterator iterator = this.observerAddresses.keySet().iterator();
    // Every registered observer is told, whether or not it is active.
    while (iterator.hasNext()) {
      SessionListener observer = (SessionListener)iterator.next();
      observer.onSessionChanged(session);
    }
  }

  /**
   * Synchronized like the other methods that touch the maps.
   */
  public synchronized void clearAll() {
    this.connectionCallbacks.clear();
    this.observerAddresses.clear();
  }

  synchronized boolean removeCallback(SessionListener observer) {
    return this.connectionCallbacks.remove(observer) != null;
  }

  public synchronized void clearCallbacks() {
    this.connectionCallbacks.clear();
  }

  synchronized boolean removeObserver(SessionListener observer) {
    if (this.observerAddresses.containsKey(observer)) {
      this.observerAddresses.remove(observer);
      return true;
    }
    return false;
  }

  public synchronized void setNetworkState(ConnectionStateListener networkState) {
    this.networkState = networkState;
  }
}
