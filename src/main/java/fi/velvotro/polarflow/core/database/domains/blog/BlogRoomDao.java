/*
 * Declares the data access contract for the blog table. Every method except findInRange takes a
 * Continuation and returns Object, which is the Java form of a Kotlin suspend function;
 * findInRange returns a Flow instead.
 */
package fi.velvotro.polarflow.core.database.domains.blog;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface BlogRoomDao {
    Object insertBlogs(BlogRoomEntity[] blogs, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<BlogRoomEntity>> continuation);

    /**
     * This method does not suspend; the returned Flow delivers the matching rows, one list per
     * emission.
     */
    Flow<List<BlogRoomEntity>> findInRange(String startDate, String endDate);

    Object setIsRead(int blogId, boolean isRead, Continuation<? super Unit> continuation);

    Object setIsShownAsRecommended(int blogId, boolean isShownAsRecommended, Continuation<? super Unit> continuation);

    Object deleteById(int id, Continuation<? super Unit> continuation);

    Object findById(int id, Continuation<? super BlogRoomEntity> continuation);

    Object updateContent(int blogId, String modified, String header, String excerpt, String link, Continuation<? super Unit> continuation);
}
