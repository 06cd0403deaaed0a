package wear.sync;

import q5.d_2;
import q5.e_2;

public abstract class SyncListenerFactory implements e_2 {
    public static SyncEventListener createListener() {
        // The module's listener is passed through d_2.c before the cast.
        return (SyncEventListener) d_2.c(ServiceModule.module.createListener());
    }
}
