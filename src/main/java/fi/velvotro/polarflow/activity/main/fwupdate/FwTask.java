package fi.velvotro.polarflow.activity.main.fwupdate;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import update.UpdateCallback;

import fi.velvotro.polarflow.core.utils.Logger;

/**
 * One step of an update run: an action that reports success as a Boolean, plus flags that tell the
 * runner how to present and handle it.
 */
public class FwTask {
    private final UpdateStatus status;
    private final BooleanCallback action;
    private final BooleanCallback cleanupAction;
    private final boolean silent;
    private final boolean showProgress;
    private final boolean retryable;
    private final UpdateCallback callback;
    private final boolean requiresConfirmation;

    public static class FwTaskBuilder {
        private final UpdateStatus status;
        private final BooleanCallback action;
        private boolean silent;
        private boolean showProgress;
        private BooleanCallback cleanupAction;
        private UpdateCallback callback;
        private boolean retryable;
        private boolean requiresConfirmation;

        /**
         * Every flag starts false and the callback starts null, so a task built with no with-calls
         * is non-silent, without progress, non-retryable and unconfirmed.
         */
        FwTaskBuilder(UpdateStatus status, BooleanCallback action) {
            this.silent = false;
            this.showProgress = false;
            this.callback = null;
            this.retryable = false;
            this.requiresConfirmation = false;
            this.status = status;
            this.action = action;
        }

        public FwTask build() {
            return new FwTask(this);
        }

        FwTaskBuilder withCleanupAction(BooleanCallback cleanup) {
            this.cleanupAction = cleanup;
            return this;
        }

        FwTaskBuilder withCallback(UpdateCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * No builder method sets silent, so isSilent() is always false for tasks built here.
         */
        FwTaskBuilder withShowProgress() {
            this.showProgress = true;
            return this;
        }

        FwTaskBuilder withRequiresConfirmation() {
            this.requiresConfirmation = true;
            return this;
        }

        FwTaskBuilder withRetryable() {
            this.retryable = true;
            return this;
        }

        /**
         * After the action succeeds, the chain waits (polling every second, for at most 10
         * minutes) until the condition holds.
         */
        FwTaskBuilder withCondition(BooleanCallback condition) {
            return withCallback(observer -> Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                    .map(tick -> condition.call())
                    .filter(met -> met)
                    .firstOrError()
                    .timeout(10L, TimeUnit.MINUTES)
                    .subscribe(observer));
        }

        /**
         * Runs the given step once the action has succeeded; its result joins the chain.
         */
        FwTaskBuilder onComplete(BooleanCallback onComplete) {
            return withCallback(observer -> Single.fromCallable(onComplete::call)
                    .subscribeOn(Schedulers.io())
                    .subscribe(observer));
        }
    }

    FwTask(FwTaskBuilder builder) {
        this.status = builder.status;
        this.action = builder.action;
        this.cleanupAction = builder.cleanupAction;
        this.silent = builder.silent;
        this.showProgress = builder.showProgress;
        this.retryable = builder.retryable;
        this.callback = builder.callback;
        this.requiresConfirmation = builder.requiresConfirmation;
    }

    public static FwTaskBuilder newBuilder(UpdateStatus status, BooleanCallback action) {
        return new FwTaskBuilder(status, action);
    }

    /**
     * The action's Boolean is returned unchanged and may be null if the action returns null.
     */
    private Boolean runAction() {
        Logger.debug("FwTask", String.format("Calling action with mStatus: %s", this.status.name()));
        return this.action.call();
    }

    /**
     * Cleanup is optional; with no cleanup action set this does nothing.
     */
    void runCleanupAction() {
        BooleanCallback booleanCallback = this.cleanupAction;
        if (booleanCallback != null) {
            booleanCallback.call();
        }
    }

    boolean isSilent() {
        return this.silent;
    }

    /**
     * The action runs only when the chain is subscribed, not when this method is called.
     */
    Single toSingle() {
        return Single.fromCallable(() -> runAction());
    }

    UpdateCallback getCallback() {
        return this.callback;
    }

    UpdateStatus getStatus() {
        return this.status;
    }

    boolean isShowProgress() {
        return this.showProgress;
    }

    boolean isRequiresConfirmation() {
        return this.requiresConfirmation;
    }

    boolean isRetryable() {
        return this.retryable;
    }
}
