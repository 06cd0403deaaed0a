// Stand-in for com.tsums:androidcookiejar (PersistentCookieStore), which no registry here serves.
// A java.net.CookieStore that keeps the cookies of the HTTP client and saves them in
// SharedPreferences, so a session survives a restart; removeAll() forgets them (sign-out).
package com.tsums.androidcookiejar;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

public class PersistentCookieStore implements CookieStore {
    private static final String PREFS = "CookiePrefsFile";
    private static PersistentCookieStore instance;

    private final CookieStore memory = new CookieManager().getCookieStore();
    private final SharedPreferences prefs;

    public static synchronized PersistentCookieStore getInstance(Context context) {
        if (instance == null) {
            instance = new PersistentCookieStore(context.getApplicationContext());
        }
        return instance;
    }

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Each entry is "uri" -> "Set-Cookie header"; expired cookies are dropped on load.
        for (String key : prefs.getAll().keySet()) {
            String uri = key.substring(key.indexOf('|') + 1);
            for (HttpCookie cookie : HttpCookie.parse(prefs.getString(key, ""))) {
                if (!cookie.hasExpired()) {
                    memory.add(URI.create(uri), cookie);
                }
            }
        }
    }

    private static String keyOf(URI uri, HttpCookie cookie) {
        return cookie.getName() + "@" + cookie.getDomain() + "|" + uri;
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        memory.add(uri, cookie);
        String header = cookie.getName() + "=" + cookie.getValue()
                + (cookie.getDomain() != null ? "; Domain=" + cookie.getDomain() : "")
                + (cookie.getPath() != null ? "; Path=" + cookie.getPath() : "")
                + (cookie.getMaxAge() >= 0 ? "; Max-Age=" + cookie.getMaxAge() : "");
        prefs.edit().putString(keyOf(uri, cookie), header).apply();
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return memory.get(uri);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        return memory.getCookies();
    }

    @Override
    public synchronized List<URI> getURIs() {
        return memory.getURIs();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        prefs.edit().remove(keyOf(uri, cookie)).apply();
        return memory.remove(uri, cookie);
    }

    @Override
    public synchronized boolean removeAll() {
        prefs.edit().clear().apply();
        return memory.removeAll();
    }
}
