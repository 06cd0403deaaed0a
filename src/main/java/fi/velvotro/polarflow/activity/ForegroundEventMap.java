package fi.velvotro.polarflow.activity;

import java.util.HashSet;
import java.util.Set;

/**
 * The dialogs and permission prompts (by number) already shown while the app is in the
 * foreground, so each shows once until the app returns from the background.
 */
class ForegroundEventMap {
    private final Set<Integer> occurred = new HashSet<>();

    synchronized boolean hasEventOccurred(int event) {
        return occurred.contains(event);
    }

    synchronized void setEventOccurred(int event) {
        occurred.add(event);
    }

    synchronized void clearEvent(int event) {
        occurred.remove(event);
    }

    synchronized void reset() {
        occurred.clear();
    }
}
