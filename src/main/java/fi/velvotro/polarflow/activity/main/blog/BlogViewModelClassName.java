/*
 * Exposes the fully qualified BlogViewModel class name as a mutable static string.
 */
package fi.velvotro.polarflow.activity.main.blog;

public abstract class BlogViewModelClassName {
  public static String viewModelClassName = "fi.velvotro.polarflow.activity.main.blog.BlogViewModel";
}
