/*
 * Declares a Retrofit endpoint that fetches a list of blog post responses as JSON from a URL the
 * caller passes whole.
 */
package fi.velvotro.polarflow.data.blog_data;

import kotlin.coroutines.Continuation;

import fi.velvotro.polarflow.models.blog.BlogPostApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

import java.util.List;

public interface BlogApi {
    @GET
    @Headers("Accept: application/json")
    Object fetchBlogs(@Url String url, Continuation<? super List<BlogPostApiResponse>> continuation);
}
