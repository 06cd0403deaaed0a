/*
 * Repairs a user whose Sugar entity fields are null. resolve records the user and training
 * computer list row counts, then reloads the user and copies its public fields over when the
 * reloaded copy has a training computer list. It then fills any still-null entity field with a
 * matching stored record and saves the user. The counters and flags set along the way are read by
 * getSummary, which buckets them into a short report; subclasses reuse resolveByReloadingUser and
 * resolveMissingSugarRecordReferences in other orders.
 */
package fi.velvotro.polarflow.util.issue;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.util.NamingHelper;

import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputerList;
import fi.velvotro.polarflow.data.User;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Tries to restore null SugarRecord references of a user, either by reloading
 * the user from the database or by reassigning matching records.
 */
public class Issue4351LoginResolver extends IssueResolver {
    /**
     * These package-visible fields are read and set by the subclasses in this package.
     */
    int mNullFieldCount = 0;
    int mNullFieldResolveCount = 0;
    boolean mIsTcListNull = false;
    /**
     * Starts true and is cleared by the first non-null entity field, so it stays true when no such
     * field is seen.
     */
    boolean mAreAllSugarFieldsNull = true;
    private long mUserCount = 0;
    private long mTcListCount = 0;
    boolean mIsResolvedByReloadingUser = false;
    Exception mExceptionThrown = null;
    User mUser;

    public Issue4351LoginResolver(User user) {
        super();
        mUser = user;
    }

    @Override
    protected void resolve() {
        try {
            mUserCount = SugarRecord.count(User.class);
            mTcListCount = SugarRecord.count(TrainingComputerList.class);

            resolveByReloadingUser();
            resolveMissingSugarRecordReferences(mUser);

            mUser.save();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            // An access failure stops the repair before save and is reported by getSummary in
            // place of the counts.
            mExceptionThrown = e;
        }
    }

    void resolveByReloadingUser() throws IllegalAccessException {
        User userReloaded = SugarRecord.findById(User.class, mUser.getId());
        if (userReloaded != null) {
            // A non-null training computer list on the stored copy is taken as the sign that its
            // references are intact.
            mIsResolvedByReloadingUser = userReloaded.trainingComputerList != null;

            // Copy the public fields of the reloaded user into the current user
            if (mIsResolvedByReloadingUser) {
                Field[] fields = User.class.getFields();
                for (Field field : fields) {
                    field.setAccessible(true);

                    Object value = field.get(userReloaded);

                    field.set(mUser, value);
                }
            }
        }
    }

    /**
     * Try to resolve any null sugarRecord references
     *
     * @param user user to update
     * @throws IllegalAccessException if field error occurs
     */
    void resolveMissingSugarRecordReferences(User user) throws IllegalAccessException {
        // getFields returns only public fields, inherited ones included, so private references are
        // not examined.
        Field[] fields = User.class.getFields();

        for (Field currentField : fields) {
            boolean isSugarField = SugarRecord.isSugarEntity(currentField.getType());
            boolean includeField = !currentField.isAnnotationPresent(Ignore.class)
                    && !Modifier.isStatic(currentField.getModifiers());

            if (!isSugarField || !includeField) {
                continue;
            }

            currentField.setAccessible(true);

            Object currentFieldValue = currentField.get(user);

            if (currentFieldValue == null) {
                handleNullSugarRecordField(user, currentField);
            } else {
                mAreAllSugarFieldsNull = false;
            }
        }
    }

    /**
     * Tries to resolve reference to another SugarEntity
     *
     * @param user         user to search
     * @param missingField reference field
     */
    private void handleNullSugarRecordField(User user, Field missingField) throws IllegalAccessException {
        mNullFieldCount++;

        if ("trainingComputerList".equals(missingField.getName())) {
            mIsTcListNull = true;
        }

        Class<?> fieldClass = missingField.getType();

        String tableName = NamingHelper.toSQLName(fieldClass);

        // Both lists are ordered newest id first, and the record at a user's position is paired
        // with that user: users with ids 9, 7 and 4 and records with ids 30, 21 and 12 give user 7
        // the candidate 21.
        List records = SugarRecord.listAll(fieldClass, "ID DESC");
        List<User> users = SugarRecord.listAll(User.class, "ID DESC");

        Long newRecordCandidate = -1L;

        int index = 0;
        for (; index < users.size(); ) {
            User currentUser = users.get(index);

            if (currentUser.getId().equals(user.getId())) {
                // A user whose position is past the end of the record list gets no candidate, and
                // the field stays null.
                if (index < records.size()) {
                    SugarRecord refRecord = (SugarRecord) records.get(index);
                    newRecordCandidate = refRecord.getId();
                }
                break;
            }

            index++;
        }

        if (newRecordCandidate != -1) {
            for (Object record : records) {
                SugarRecord r = (SugarRecord) record;

                List foundWithId = SugarRecord.find(User.class, NamingHelper.toSQLName(missingField) + " = ?", r.getId().toString());

                // The candidate is assigned only if no user row already refers to it in this
                // field's column, so a record already linked to a user is not linked to a second
                // one.
                if (foundWithId.isEmpty() && missingField.get(user) == null && r.getId().equals(newRecordCandidate)) {
                    missingField.set(user, r);
                    mNullFieldResolveCount++;

                    break;
                }
            }
        }
    }

    @Override
    protected String getIssueIdentifier() {
        return "MVA-4351";
    }

    @Override
    protected String getSummary() {
        if (mExceptionThrown != null) {
            return "Exception: " + mExceptionThrown.getMessage();
        }

        String nullFieldsString = mAreAllSugarFieldsNull ? "all" :
                mIsTcListNull && mNullFieldCount == 1 ? "tcList only" :
                        mIsTcListNull && mNullFieldCount > 1 ? "tcList and others" :
                                !mIsTcListNull && mNullFieldCount == 1 ? "one other" :
                                        !mIsTcListNull && mNullFieldCount > 1 ? "others" : "none";

        // Counts of 0 to 2 are shown exactly and larger ones by range: 5 gives "< 10", 250 gives
        // "< 1000".
        String userAmount = mUserCount < 3 ? String.valueOf(mUserCount) :
                mUserCount < 10 ? "< 10" : mUserCount < 100 ? "< 100" : mUserCount < 1000 ? "< 1000" : ">= 1000";

        String tcListAmount = mTcListCount < 3 ? String.valueOf(mTcListCount) :
                mTcListCount < 10 ? "< 10" : mTcListCount < 100 ? "< 100" : mTcListCount < 1000 ? "< 1000" : ">= 1000";

        // Counts as resolved when nothing was null or when every null field got a record.
        boolean resolved = mNullFieldCount == 0 || mNullFieldCount == mNullFieldResolveCount;
        String resolveString = resolved ? "resolved" : "unresolved";


        return String.format("null: %s, user count: %s, tcList count: %s, is reload-fix: %s, resolution: %s", nullFieldsString, userAmount,
                tcListAmount, mIsResolvedByReloadingUser, resolveString);
    }
}
