/*
 * Declares how consent ids are checked against, and marked as, user-modified.
 */
package fi.velvotro.polarflow.data.consents.preferences;

import java.util.Set;

public interface ConsentsPreferencesProvider {
    boolean hasUnmodifiedMissingConsents(Set<String> missingConsents);

    void setModifiedConsents(Set<String> consents);
}
