/*
 * Wraps a single BlogPost in its own data type.
 */
package fi.velvotro.polarflow.models.blog

data class MyDayBlogData(
        val blogPost: BlogPost
)
