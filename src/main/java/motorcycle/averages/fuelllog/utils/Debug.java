/*
 * Wraps Android Log so that each level method replaces an empty tag with unknown and sends the
 * message through one splitter that breaks it at newlines and at 4000 characters. Each public
 * level method builds a LogCB that forwards a piece to the matching Log call, and the private log
 * method calls that callback once per piece.
 */
package motorcycle.averages.fuelllog.utils;

import android.text.TextUtils;
import android.util.Log;

public class Debug {
//------------------------------------------------------------------
    // CONSTANTS
//------------------------------------------------------------------
    public static final boolean USE_PUBNUB = false;

    /**
     * Longest piece passed to one Log call; a longer line is cut into pieces of this size.
     */
    private static final int MAX_LOG_LENGTH = 4000;

    public  static final boolean DEBUG = true;

    /**
     * Callback that lets one splitting routine serve all five levels.
     */
    private interface LogCB {
        public void log(String s);
    };

    public static void e(final String lo, final String msg) {
        // A null or empty tag becomes unknown.
        final String tag = (TextUtils.isEmpty(lo))? "unknown": lo;
        log(msg, new LogCB() {
            @Override
            public void log(String s) {
                Log.e(tag, s);
            }
        });
    }

    public static void i(final String lo, final String msg) {
        final String tag = (TextUtils.isEmpty(lo))? "unknown": lo;
        log(msg, new LogCB() {
            @Override
            public void log(String s) {
                Log.i(tag, s);
            }
        });
    }

    public static void w(final String lo, final String msg) {
        final String tag = (TextUtils.isEmpty(lo))? "unknown": lo;
        log(msg, new LogCB() {
            @Override
            public void log(String s) {
                Log.w(tag, s);
            }
        });
    }

    public static void d(final String lo, final String msg) {
        final String tag = (TextUtils.isEmpty(lo))? "unknown": lo;
        log(msg, new LogCB() {
            @Override
            public void log(String s) {
                Log.d(tag, s);
            }
        });
    }

    public static void v(final String lo, final String msg) {
        final String tag = (TextUtils.isEmpty(lo))? "unknown": lo;
        log(msg, new LogCB() {

            @Override
            public void log(String s) {
                Log.v(tag, s);
            }
        });
    }

    /**
     * Walks the message one line at a time and cuts each line into pieces of at most
     * MAX_LOG_LENGTH. A 9000-character line logs 4000, 4000 and 1000 characters; ab\ncd logs ab,
     * then cd. A null message logs the text null.
     */
    private static void log(String message, Debug.LogCB cb) {
        if (message == null) {
            cb.log("null");
            return;
        }

        int i = 0;
        int len = message.length();

        while (i < len) {
            int newline = message.indexOf('\n', i);
            newline = newline != -1 ? newline : len;
            // do-while, so an empty line between two newlines still logs one empty piece.
            do {
                int end = Math.min(newline, i + MAX_LOG_LENGTH);
                cb.log(message.substring(i, end));
                i = end;
            } while (i < newline);
            // Steps past the newline so it is not logged; a trailing newline therefore adds no
            // empty piece.
            i++;
        }
    }

    /**
     * Same as the two-argument form, with the stack trace appended after a newline when ex is
     * present; with a null message only the trace is logged.
     */
    @SuppressWarnings("unused")
    private static void log(String message, Throwable ex, Debug.LogCB cb) {
        if (ex == null) {
            log(message, cb);
            return;
        }

        if (message != null) {
            log(message + '\n' + Log.getStackTraceString(ex), cb);
        }
        else {
            log(Log.getStackTraceString(ex), cb);
        }
    }
}
