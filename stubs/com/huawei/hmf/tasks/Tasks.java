// Stand-in for Huawei HMS tasks (com.huawei.hmf:tasks, served only by Huawei's own repository).
package com.huawei.hmf.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {
    private Tasks() {
    }

    /** Returns the task's result, or throws its exception wrapped in an ExecutionException. */
    public static <T> T await(Task<T> task) throws ExecutionException {
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
