/*
 * Process-wide holder for account verification state, built as a single-constant enum so that
 * every caller shares one instance. It has three fields, each with a plain getter and setter. The
 * fields are not synchronized or volatile. Until a setter runs, the values are false, false and
 * null.
 */
package fi.velvotro.polarflow.core.database.runtime;

public enum AccountVerificationData {
    INSTANCE;

    private boolean mAccountVerifyNeeded = false;
    private boolean mAccountBlocked = false;
    /**
     * Stays null until setAccountLastVerifyDay is called. Callers must be ready to get null.
     */
    private String mAccountVerifyLastDay = null;

    public String getAccountLastVerifyDay() {
        return mAccountVerifyLastDay;
    }

    public boolean isAccountBlocked() {
        return mAccountBlocked;
    }

    public boolean isAccountVerifyNeeded() {
        return mAccountVerifyNeeded;
    }

    public void setAccountBlocked(boolean mAccountBlocked) {
        this.mAccountBlocked = mAccountBlocked;
    }

    public void setAccountLastVerifyDay(String mAccountVerifyLastDay) {
        this.mAccountVerifyLastDay = mAccountVerifyLastDay;
    }

    public void setAccountVerifyNeeded(boolean mAccountVerifyNeeded) {
        this.mAccountVerifyNeeded = mAccountVerifyNeeded;
    }
}
