/*
 * Static helpers that send messages to Android Log under a tag, with a fixed priority per method.
 * logMessage and logVerbose use VERBOSE (2), logDebug and d use DEBUG (3), and logError uses ERROR
 * (6).
 */
package app.zenroren.pages;

import android.util.Log;

public class AppLog {

    public static final LogSink NO_OP;

    
    public static void logMessage(String str, String str2) {
        printLog(2, str, str2, null);
    }

    
    public static void logError(String str, String str2) {
        printLog(6, str, str2, null);
    }

    
    public static void logVerbose(String str, String str2) {
        printLog(2, str, str2, null);
    }

    public static void logDebug(String str, String str2) {
        printLog(3, str, str2, null);
    }

    public static void d(String str, String str2) {
        logDebug(str, str2);
    }

    
    /**
     * With an empty message the stack trace becomes the whole text; with no message and no
     * throwable, nothing is printed.
     */
    public static void printLog(int i, String str, String str2, Throwable th) {
        if (str2 == null || str2.length() == 0) {
            if (th == null) {
                return;
            }
            str2 = Log.getStackTraceString(th);
        } else if (th != null) {
            str2 = str2 + "\n" + Log.getStackTraceString(th);
        }
        // Long messages are printed line by line.
        if (str2.length() < 4000) {
            Log.println(i, str, str2);
            return;
        }
        for (String println : str2.split("\n")) {
            Log.println(i, str, println);
        }
    }

    public interface LogSink {
    }

    public static abstract class BaseLogger implements LogSink {
    }

    public static class NoOpLogger extends BaseLogger {
    }

    static {
        // NO_OP is the one shared NoOpLogger; LogSink and both classes declare no members.
        NO_OP = new NoOpLogger();
    }
}
