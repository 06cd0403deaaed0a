package fi.velvotro.polarflow.activity.main.activity.pager;

/** Lets a view inside a pager stop the pager's paging while the user drags on the view. */
public interface PagerGestureController {
    void setPagingDisabled(boolean pagingDisabled);
}
