package com.synolia.netspeedmeterpro;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Test helper (registered in pom.xml): after each test, ends the app's polling loops (MainActivity's
 * tick, the graph poller, DataService's and the overlay's loops), which outlive the activities and
 * services a test leaves open, so they cannot post into the next test. Renaming ends the loops that
 * watch their thread's name; the interrupt ends the others.
 */
public class AppThreadsListener extends RunListener {
    @Override
    public void testFinished(Description description) {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            boolean app = false;
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().startsWith("org.junit.")) {
                    app = false; // the thread that runs the tests
                    break;
                }
                app |= frame.getClassName().startsWith("com.synolia.netspeedmeterpro.");
            }
            if (app) {
                thread.setName("stopped");
                thread.interrupt();
            }
        }
    }
}
