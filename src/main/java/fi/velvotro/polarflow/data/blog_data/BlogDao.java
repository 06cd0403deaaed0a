/*
 * Defines blog post storage operations keyed by an integer blog id, with coroutine-style loads,
 * saves, deletes and flag updates, plus a date-range Flow.
 */
package fi.velvotro.polarflow.data.blog_data;

import kotlin.coroutines.Continuation;

import fi.velvotro.polarflow.models.blog.BlogPost;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.LocalDate;

import kotlin.Unit;

public interface BlogDao {
    Object checkHasDbBlogs(Continuation<? super Boolean> continuation);

    Object delete(int blogId, Continuation<? super Unit> continuation);

    /**
     * Unlike every other member here this is not continuation-based: it returns a Flow of post
     * lists between the two dates.
     */
    Flow<List<BlogPost>> getBlogFlowInRange(LocalDate startDate, LocalDate endDate);

    Object load(int blogId, Continuation<? super BlogPost> continuation);

    Object loadAll(Continuation<? super List<BlogPost>> continuation);

    Object save(BlogPost blogPost, Continuation<? super Unit> continuation);

    /**
     * Batch counterpart of the single-post save; both finish with Unit through the continuation.
     */
    Object save(List<BlogPost> list, Continuation<? super Unit> continuation);

    Object setRead(int blogId, boolean isRead, Continuation<? super Unit> continuation);

    Object setShownAsRecommended(BlogPost blogPost, Continuation<? super Unit> continuation);
}
