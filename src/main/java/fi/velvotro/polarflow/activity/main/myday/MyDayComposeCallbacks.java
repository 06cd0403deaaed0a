/*
 * Callbacks to set compose state from a blog item or reload.
 */
package fi.velvotro.polarflow.activity.main.myday;

import fi.velvotro.polarflow.activity.main.myday.compose.MyDayBlogItem;

public interface MyDayComposeCallbacks {
    void setComposeState(MyDayBlogItem blog);

    void onReload();
}
