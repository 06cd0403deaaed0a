package fi.velvotro.polarflow.core.database.domains.blog;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import o8.s_2;

import s8.c_2;

/**
 * Data access for the blog table; every method except findInRange is a suspend call whose result
 * comes back through the continuation.
 */
public interface BlogRoomDao {
    Object insertBlogs(BlogRoomEntity[] blogs, c_2<? super s_2> continuation);

    Object getAll(c_2<? super List<BlogRoomEntity>> continuation);

    /**
     * Dates compare as text with BETWEEN, so both bounds are inclusive and must share the stored
     * string format to order correctly.
     */
    Flow<List<BlogRoomEntity>> findInRange(String startDate, String endDate);

    Object setIsRead(int blogId, boolean isRead, c_2<? super s_2> continuation);

    Object setIsShownAsRecommended(int blogId, boolean isShownAsRecommended, c_2<? super s_2> continuation);

    Object deleteById(int id, c_2<? super s_2> continuation);

    Object findById(int id, c_2<? super BlogRoomEntity> continuation);

    Object updateContent(int blogId, String modified, String header, String excerpt, String link, c_2<? super s_2> continuation);
}
