/*
 * Repairs an existing user's entity references without saving: a new user is left alone, and field
 * reassignment runs only when reloading from the database did not restore the training computer
 * list.
 */
package fi.velvotro.polarflow.util.issue;

import fi.velvotro.polarflow.data.User;

public class Issue4351SetCurrentUserResolver extends Issue4351LoginResolver {
    private final boolean mIsNew;

    public Issue4351SetCurrentUserResolver(User user, boolean isNew) {
        super(user);
        mIsNew = isNew;
    }

    @Override
    protected void resolve() {
        try {
            if (!mIsNew) {
                resolveByReloadingUser();

                if (!mIsResolvedByReloadingUser) {
                    resolveMissingSugarRecordReferences(mUser);
                }
            }
        } catch (IllegalAccessException e) {
            mExceptionThrown = e;
        }
    }

    @Override
    protected String getSummary() {
        // The checks below go in order, so an exception hides every other outcome and a successful
        // reload is reported before field reassignment.
        boolean resolved = mNullFieldCount == 0 || mNullFieldCount == mNullFieldResolveCount;

        if (mExceptionThrown != null) {
            return "Exception: " + mExceptionThrown.getMessage();
        } else if (mIsNew) {
            return "Is just initialized user.";
        } else if (mIsResolvedByReloadingUser) {
            return "Is old user, resolved by reloading.";
        } else if (resolved) {
            return "Is old user, resolved by reassigning fields.";
        }

        return "Is old user, unresolved.";
    }

}
