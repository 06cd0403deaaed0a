/*
 * Records where a user save was called from by keeping the current thread's stack frames. It then
 * fills null entity references by reassignment only, without reloading or saving the user. The
 * report gives the null-field category, the outcome and the trace.
 */
package fi.velvotro.polarflow.util.issue;

import fi.velvotro.polarflow.data.User;

public class Issue4351UserSaveResolver extends Issue4351LoginResolver {
    /**
     * Only the innermost 20 frames are kept; they include the getStackTrace, resolve and execute
     * calls themselves, so callers further out are cut.
     */
    private static final int MAX_STACK_TRACE_ELEMENTS = 20;
    private String stackTraceString = "";

    public Issue4351UserSaveResolver(User user) {
        super(user);
    }

    @Override
    protected void resolve() {
        setStackTraceString(Thread.currentThread().getStackTrace());

        try {
            resolveMissingSugarRecordReferences(mUser);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            mExceptionThrown = e;
        }
    }

    private void setStackTraceString(StackTraceElement[] stackTrace) {
        for (int i = 0; i < stackTrace.length && i < MAX_STACK_TRACE_ELEMENTS; i++) {
            stackTraceString += stackTrace[i].toString() + "\n";
        }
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

        // No user or record counts are taken here, so unlike the parent summary only the null
        // category, the outcome and the trace are reported.
        boolean resolved = mNullFieldCount == 0 || mNullFieldCount == mNullFieldResolveCount;
        String resolveString = resolved ? "resolved" : "unresolved";


        return String.format("null: %s, resolution: %s, stack trace:\n%s", nullFieldsString, resolveString, stackTraceString);
    }
}
