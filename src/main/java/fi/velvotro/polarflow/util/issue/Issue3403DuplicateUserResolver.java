/*
 * Looks up every stored user with the given remote identifier and counts, for each, its training
 * computers, its daily activity samples from one month ago to today and its training sessions. It
 * then deletes the users whose counts are all zero, but only when exactly one user has any data.
 * resolve fills the three count maps, keyed by each user's Sugar id, before
 * deleteEmptyDuplicateUsers reads them. The counts and the outcome text feed getSummary.
 */
package fi.velvotro.polarflow.util.issue;

import android.util.LongSparseArray;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.util.FlowLog;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Deletes users sharing the same remote identifier that hold no data,
 * when exactly one of the duplicates holds data.
 */
public class Issue3403DuplicateUserResolver extends IssueResolver {
    private List<Long> mUserSugarIds = new ArrayList<>();
    private long mUserRemoteId;
    private int mDuplicateUsersCount;
    private int mEmptyDuplicateUsersCount;

    private LongSparseArray<Long> mTCCountMap = new LongSparseArray<>();
    private LongSparseArray<Long> mDailyActivityCountMap = new LongSparseArray<>();
    private LongSparseArray<Long> mTrainingSessionsCountMap = new LongSparseArray<>();

    /**
     * Stays "Success" unless a delete fails or several users hold data; a later failure overwrites
     * an earlier message.
     */
    private String mResolution = "Success";

    public Issue3403DuplicateUserResolver(long userRemoteId) {
        mUserRemoteId = userRemoteId;
    }

    @Override
    protected void resolve() {
        List<User> duplicateUserList = SugarRecord.find(User.class, "REMOTE_IDENTIFIER = ?", String.valueOf(mUserRemoteId));
        mDuplicateUsersCount = duplicateUserList.size();
        for (int i = 0; i < mDuplicateUsersCount; i++) {
            mUserSugarIds.add(duplicateUserList.get(i).getId());
        }
        getTrainingComputersCount(duplicateUserList);
        getDailyActivitySamplesCountInLastMonth(duplicateUserList);
        getTrainingSessionsCount(duplicateUserList);
        deleteEmptyDuplicateUsers();
    }

    private void deleteEmptyDuplicateUsers() {
        User duplicateUser;
        List<Long> mEmptyDuplicateUserList = new ArrayList<>();

        for (int i = 0; i < mDuplicateUsersCount; i++) {
            // A user counts as empty only when the largest of its three counts is 0.
            if (findMax(mUserSugarIds.get(i), mTCCountMap, mDailyActivityCountMap, mTrainingSessionsCountMap) == 0L) {
                mEmptyDuplicateUserList.add(mUserSugarIds.get(i));
            }
        }
        mEmptyDuplicateUsersCount = mEmptyDuplicateUserList.size();
        // Deletion needs all but one user to be empty: with three duplicates counted (2,0,0),
        // (0,0,0) and (0,0,0), two are empty, 2 equals 3 - 1 and both are deleted; if two users
        // held data nothing is deleted. A single user found with no data gives 1 against 0 and is
        // not deleted.
        if (mEmptyDuplicateUserList.size() == mDuplicateUsersCount - 1) {
            FlowLog.d(TAG, "Only one valid duplicate user found");
            for (long sugarId : mEmptyDuplicateUserList) {
                duplicateUser = SugarRecord.findById(User.class, sugarId);
                // A user already gone from the database is skipped without changing the outcome.
                if (duplicateUser != null) {
                    if (duplicateUser.deleteAllEntities()) {
                        FlowLog.i(TAG, "User deleted with ID: " + sugarId);
                    } else {
                        mResolution = "Failed to delete DUser";
                    }
                }
            }
        } else {
            mResolution = "DUsers not deleted, multiple valid DUsers found";
        }
    }

    private long findMax(long userId, LongSparseArray<Long>... maps) {
        long max = 0;
        for (LongSparseArray<Long> array : maps) {
            if (array.get(userId) > max) {
                max = array.get(userId);
            }
        }
        return max;
    }

    private void getTrainingComputersCount(List<User> duplicateUserList) {
        for (User user : duplicateUserList) {
            if (user.trainingComputerList != null) {
                mTCCountMap.put(user.getId(), user.trainingComputerList.getTrainingComputerCount());
            } else {
                mTCCountMap.put(user.getId(), 0L);
            }
        }
    }

    private void getDailyActivitySamplesCountInLastMonth(List<User> duplicateUserList) {
        for (User user : duplicateUserList) {
            if (user.dailyActivitySamplesList != null) {
                // Samples are counted only from one month before today to today, so older activity
                // does not make a user count as holding data.
                LocalDate oneMonthEarlier = LocalDate.now().minusMonths(1);
                LocalDate today = LocalDate.now();
                mDailyActivityCountMap.put(user.getId(), (long) user.dailyActivitySamplesList.getActivitySamples(oneMonthEarlier, today).size());
            } else {
                mDailyActivityCountMap.put(user.getId(), 0L);
            }
        }
    }

    private void getTrainingSessionsCount(List<User> duplicateUserList) {
        for (User user : duplicateUserList) {
            if (user.trainingSessionList != null) {
                mTrainingSessionsCountMap.put(user.getId(), (long) user.trainingSessionList.getTrainingSessions().size());
            } else {
                mTrainingSessionsCountMap.put(user.getId(), 0L);
            }
        }
    }

    @Override
    protected String getIssueIdentifier() {
        return "MVA-3403";
    }

    @Override
    protected String getSummary() {
        return String.format("DUsers: %s, Empty DUsers: %s, Resolution: %s", mDuplicateUsersCount, mEmptyDuplicateUsersCount, mResolution);
    }
}
