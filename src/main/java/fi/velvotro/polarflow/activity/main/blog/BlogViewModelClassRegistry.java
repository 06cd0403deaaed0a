/*
 * Holds the same fully qualified BlogViewModel class name as BlogViewModelClassName, also as a
 * mutable static string.
 */
package fi.velvotro.polarflow.activity.main.blog;

public abstract class BlogViewModelClassRegistry {
  public static String viewModelClassName = "fi.velvotro.polarflow.activity.main.blog.BlogViewModel";
}
