package zenravik;

import coroutine.Continuation;
import fi.velvotro.polarflow.data.changelogsync.ChangelogAddDataDao;

/**
 * Every method takes a Continuation last and returns an untyped Object result.
 */
public interface RouteDao extends ChangelogAddDataDao {
    Object fetchRoute(String route, Continuation continuation);

    Object updateRoute(String route, Continuation continuation);

    Object insertRoute(String route, Continuation continuation);

    Object deleteRoute(String route, Continuation continuation);
}
