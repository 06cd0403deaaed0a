/*
 * Storage contract for blog posts keyed by string id. All methods but one are suspend-style and
 * return through a Continuation; getBlogFlowInRange instead returns a Flow for posts between two
 * LocalDates. Saving is offered for one post or a whole list.
 */
package fi.velvotro.polarflow.data.blog;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.LocalDate;

public interface BlogDao {
    Object checkHasDbBlogs(Continuation<? super Boolean> continuation);

    Object delete(String id, Continuation<? super Unit> continuation);

    Flow<List<BlogPost>> getBlogFlowInRange(LocalDate from, LocalDate to);

    Object load(String id, Continuation<? super BlogPost> continuation);

    Object loadAll(Continuation<? super List<BlogPost>> continuation);

    Object save(BlogPost blogPost, Continuation<? super Unit> continuation);

    Object save(List<BlogPost> blogPosts, Continuation<? super Unit> continuation);

    Object setRead(String id, boolean isRead, Continuation<? super Unit> continuation);

    Object setShownAsRecommended(BlogPost blogPost, Continuation<? super Unit> continuation);
}
