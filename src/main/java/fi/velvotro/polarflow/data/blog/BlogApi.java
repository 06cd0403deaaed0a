/*
 * Retrofit endpoint that GETs a JSON list of blog posts from a full URL given by the caller, as a
 * suspend-style call taking a Continuation.
 */
package fi.velvotro.polarflow.data.blog;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface BlogApi {
    @GET
    @Headers({"Accept: application/json"})
    Object fetchBlogs(@Url String url, Continuation<? super List<BlogPostApiResponse>> continuation);
}
