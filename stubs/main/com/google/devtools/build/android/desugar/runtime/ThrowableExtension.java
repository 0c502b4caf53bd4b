// Stand-in for the runtime of Android's desugar build tool, which no registry serves: only the call
// this app makes, printing the trace as Throwable itself does.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
