/*
 * Stand-in for the outside logging library com.axhive.logging, which no registry serves: only what
 * the app calls, writing to android.util.Log.
 */
package com.axhive.logging;

import android.util.Log;

public class LogFactory {

    private static final LogFactory instance = new LogFactory();

    public static LogFactory get() {
        return instance;
    }

    /** Logs at info level, tagged with the class's simple name. */
    public void i(Class<?> source, String message) {
        Log.i(source.getSimpleName(), message);
    }
}
