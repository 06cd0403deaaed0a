package update;

import io.reactivex.rxjava3.core.SingleSource;

/**
 * A step that runs after a firmware update task and joins the update chain with its Boolean
 * result (false stops the update).
 */
public interface UpdateCallback extends SingleSource<Boolean> {
}
