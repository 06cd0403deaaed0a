/*
 * Checks the blog screen from a stored post through to opening it. The post is saved straight into
 * the blog store, the main screen's menu opens the blog, and its list shows the post's title. A
 * tap on the row must start a browser view of the post's address with tracking parameters and mark
 * the stored post as read, which read polls from the store.
 */
package fi.velvotro.polarflow.activity.main.blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest;
import fi.velvotro.polarflow.activity.main.notifications.NotificationScreensJobsTest;
import fi.velvotro.polarflow.data.blog_data.BlogDao;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.blog.BlogPost;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BlogJobsTest {

    @Test
    public void theBlogListsTheStoredPostsAndOpensATappedOneInTheBrowser() throws Exception {
        MyDayJobsTest.signIn();
        // A blog sync has stored a post (its address comes from the remote configuration, which has none on the host).
        BlogDao blogs = BaseApplication.getComponent().get(BlogDao.class);
        // Id 5 is the one read() loads later; the title's bold markup must show as plain text in
        // the list.
        BlogPost post = new BlogPost(5, "2026-12-01", "2026-12-01", "<b>Winter running</b>", "Layers", "https://example.com/winter",
                "", false, null, false);
        // runBlocking drives the suspending save from Java, passing the lambda's continuation on.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> blogs.save(List.of(post), continuation));

        FragmentActivity main = (FragmentActivity) AppLauncher.startApp(MainActivity.class.getName(), "");
        // The menu shows the blog once the main screen has found the stored posts.
        assertTrue(AppLauncher.idleUntil(() -> NotificationScreensJobsTest.openMenuItem(main, R.string.main_menu_blog), 10_000));
        BlogFragment blog = (BlogFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView list = blog.requireView().findViewById(R.id.recyclerview);
        // Waits for the adapter to hold the one stored post.
        assertTrue(AppLauncher.idleUntil(() -> list.getAdapter().getItemCount() == 1, 10_000));
        layOut(list);
        assertEquals("Winter running", ((TextView) list.getChildAt(0).findViewById(R.id.value_text)).getText().toString());

        // The tap goes to the row's container view, not the row itself.
        list.getChildAt(0).findViewById(R.id.container).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The post's address with the app's tracking parameters appended.
        assertEquals("https://example.com/winter?utm_source=Flow_InApp_Blog&utm_medium=app", browser.getDataString());
        // Marking the post as read happens after the tap, so it is polled rather than read once.
        assertTrue(AppLauncher.idleUntil(() -> read(blogs), 10_000));
        AppLauncher.stopApp();
    }

    /**
     * Lays the list out in the screen's room: on the host the list, laid out while it was empty, is not laid out again
     * once the post arrives.
     */
    private static void layOut(View view) {
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        // Exact specs force the list to take the whole display's size in pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, screen.widthPixels, screen.heightPixels);
    }

    private static boolean read(BlogDao blogs) {
        try {
            // runBlocking's checked InterruptedException cannot pass through the lambda given to
            // idleUntil, so it is wrapped unchecked.
            BlogPost stored = (BlogPost) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> blogs.load(5, continuation));
            return stored.isRead();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
