// Stand-in for PersistentCookieJar's ClearableCookieJar (the library is not served on Maven Central):
// only the interface the project implements and holds.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * A cookie jar that can drop its session cookies or all of its cookies.
 */
public interface ClearableCookieJar extends CookieJar {
    void clearSession();

    void clear();
}
