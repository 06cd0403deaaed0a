package fi.velvotro.polarflow.util.entity;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.Entity;

import java.util.List;

/**
 * Removes duplicate rows of one entity: the first entity of the list is kept (callers query them
 * oldest first) and every other one is deleted. The caller's list is not changed.
 */
public class DuplicateEntityResolver {

    private static final String TAG = "DuplicateEntityResolver";
    private final List<? extends Entity> duplicates;

    public DuplicateEntityResolver(List<? extends Entity> duplicates) {
        this.duplicates = duplicates;
    }

    public void resolve() {
        for (int i = 1; i < duplicates.size(); i++) {
            Entity duplicate = duplicates.get(i);
            boolean deleted = duplicate.delete();
            Logger.debug(TAG, "Delete duplicate: " + duplicate + " -> " + (deleted ? "Success" : "Failed"));
        }
    }
}
