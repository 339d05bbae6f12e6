package ee.talrolor.smartid.util.impl;

import ee.talrolor.smartid.util.inter.LogDestination;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The log destinations that the app added; every log line of the library goes to each of them.
 */
public final class LogDestinationsHolder {

    private static final LogDestinationsHolder INSTANCE = new LogDestinationsHolder();

    private final CopyOnWriteArrayList<LogDestination> destinations = new CopyOnWriteArrayList<>();

    private LogDestinationsHolder() {
    }

    public static LogDestinationsHolder getInstance() {
        return INSTANCE;
    }

    public void add(LogDestination destination) {
        destinations.addIfAbsent(destination);
    }

    public void remove(LogDestination destination) {
        destinations.remove(destination);
    }

    public void clear() {
        destinations.clear();
    }

    public int size() {
        return destinations.size();
    }

    public void log(int priority, String tag, String message, Throwable throwable) {
        for (LogDestination destination : destinations) {
            destination.log(priority, tag, message, throwable);
        }
    }
}
