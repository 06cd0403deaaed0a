package fi.velvotro.polarflow.data.blog_data;

import coroutines.Continuation;

import fi.velvotro.polarflow.models.blog.BlogPostApiResponse;

import http.GET;
import http.Headers;
import http.Url;

import java.util.List;

public interface BlogApi {
    @GET
    @Headers("Accept: application/json")
    Object fetchBlogs(@Url String url, Continuation<? super List<BlogPostApiResponse>> continuation);
}
