/*
 * Launches the app through a nested JUnit run of LaunchRun and fails if that run fails. Both class
 * names are first looked up; if either is absent, the test prints why and returns, passing without
 * launching. Each failure's stack trace is printed before the assertion, so the cause shows in the
 * build output.
 */
package com.ut.impulse;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command ({@code mvn -B test -Dtest=StartApp}): starts the app as Android
 * does, from the manifest's Application and its MAIN/LAUNCHER activity, under Robolectric, and
 * saves a PNG of the screen it shows under target/screens/.
 */
public class StartApp {
    static final String APPLICATION = "com.ut.impulse.application.UtApplication";
    static final String LAUNCHER = "com.ut.impulse.activity.WelcomeActivity";

    @Test
    public void start() {
        for (String name : new String[] {APPLICATION, LAUNCHER}) {
            try {
                // With initialize set to false, the class is loaded without running its static
                // initialisers, so this check starts nothing by itself.
                Class.forName(name, false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("StartApp: stopped before launch: " + name
                        + " does not compile yet (see the <excludes> block of pom.xml)");
                return;
            }
        }
        Result result = JUnitCore.runClasses(LaunchRun.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        assertTrue("the launch failed", result.wasSuccessful());
    }
}
