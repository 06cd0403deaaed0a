/*
 * Process-wide singleton that keeps account verification state in memory: whether verification is
 * needed, whether the account is blocked, and the last verify day as a string. It also checks
 * whether a day has passed since the last reminder. Nothing here is persisted, so every value
 * returns to its default when the process restarts.
 */
package fi.velvotro.polarflow.db.runtime;

import userdata.UserData2;

public enum AccountVerificationData {
    INSTANCE;

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long ACCOUNT_VERIFY_REMINDER_INTERVAL_MILLIS = 86400000;
    private String mAccountVerifyLastDay = null;
    private String mAccountVerifyResendLink = null;
    private boolean mAccountVerifyNeeded = false;
    private boolean mAccountBlocked = false;

    public String getAccountLastVerifyDay() {
        return this.mAccountVerifyLastDay;
    }

    public boolean isAccountBlocked() {
        return this.mAccountBlocked;
    }

    public boolean isAccountVerifyNeeded() {
        return this.mAccountVerifyNeeded;
    }

    public boolean isAccountVerifyReminderNeeded(UserData2 userData2) {
        // Example: a reminder stored at time T is due again once the current time is at least T +
        // 86400000, and a stored time of 0 makes it due immediately.
        return userData2.getLastAccountVerifyReminderTime() + ACCOUNT_VERIFY_REMINDER_INTERVAL_MILLIS <= System.currentTimeMillis();
    }

    public void setAccountBlocked(boolean accountBlocked) {
        this.mAccountBlocked = accountBlocked;
    }

    public void setAccountLastVerifyDay(String accountVerifyLastDay) {
        this.mAccountVerifyLastDay = accountVerifyLastDay;
    }

    public void setAccountVerifyNeeded(boolean accountVerifyNeeded) {
        this.mAccountVerifyNeeded = accountVerifyNeeded;
    }
}
