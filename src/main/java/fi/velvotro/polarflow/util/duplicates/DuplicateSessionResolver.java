/*
 * Groups a list's training sessions by getDateAsLong when built and keeps only the groups with two
 * or more sessions. resolveDuplicates then picks the session to keep in each group with
 * isPreferred, calls delete on the rest, and empties the groups, so a second call does nothing.
 */
package fi.velvotro.polarflow.util.duplicates;

import fi.velvotro.polarflow.data.trainingsession.TrainingSession;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionList;
import fi.velvotro.polarflow.util.DateUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the training sessions of a list that share a start time; a list must hold one session per
 * start. Of each such group one session stays: the one the service knows (it has an ecosystem id),
 * else the most recently modified one. The others are deleted.
 */
public class DuplicateSessionResolver {
    private final List<List<TrainingSession>> duplicateGroups = new ArrayList<>();

    public DuplicateSessionResolver(TrainingSessionList trainingSessionList) {
        // LinkedHashMap keeps the groups in the order their first session appears in the list.
        Map<Long, List<TrainingSession>> byStart = new LinkedHashMap<>();
        for (TrainingSession session : trainingSessionList.getTrainingSessions()) {
            List<TrainingSession> group = byStart.get(session.getDateAsLong());
            if (group == null) {
                group = new ArrayList<>();
                byStart.put(session.getDateAsLong(), group);
            }
            group.add(session);
        }
        for (List<TrainingSession> group : byStart.values()) {
            if (group.size() > 1) {
                duplicateGroups.add(group);
            }
        }
    }

    public boolean hasDuplicates() {
        return !duplicateGroups.isEmpty();
    }

    public void resolveDuplicates() {
        for (List<TrainingSession> group : duplicateGroups) {
            // isPreferred must win strictly to replace kept, so on a tie the earlier session in
            // the list stays: A and B both with ecosystem ids and equal modification times keep A;
            // A without an id and B with one keep B.
            TrainingSession kept = group.get(0);
            for (TrainingSession session : group) {
                if (isPreferred(session, kept)) {
                    kept = session;
                }
            }
            for (TrainingSession session : group) {
                if (session != kept) {
                    session.delete();
                }
            }
        }
        duplicateGroups.clear();
    }

    private static boolean isPreferred(TrainingSession candidate, TrainingSession current) {
        boolean candidateInService = candidate.getEcosystemId() != null;
        boolean currentInService = current.getEcosystemId() != null;
        if (candidateInService != currentInService) {
            return candidateInService;
        }
        return modified(candidate) > modified(current);
    }

    private static long modified(TrainingSession session) {
        String lastModified = session.getLastModified();
        // A missing time counts as -1, so such a session loses to any session whose parsed time is
        // larger.
        return lastModified == null ? -1L : DateUtils.parseTime(lastModified);
    }
}
