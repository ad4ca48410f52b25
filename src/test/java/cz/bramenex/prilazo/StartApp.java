package cz.bramenex.prilazo;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** Starts the program under Robolectric: runs LaunchApp through JUnitCore. */
public class StartApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
