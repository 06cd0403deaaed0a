/*
 * Walks the app by touch and checks each screen it reaches against the phone's room, collecting
 * faults in one shared list rather than failing at the first. The test taps each sign-in control
 * from a fresh start, then signs in and opens each item of the main menu. A tap that starts an
 * activity of this app is followed by lookAtNext, which builds that activity itself; any other tap
 * leaves the change on the current screen, and that screen is checked in place. look is the single
 * check: it waits, optionally prints or draws the screen, then hands the window's views to lookAt,
 * which passes Compose hosts to lookAtCompose.
 */
package fi.velvotro.polarflow.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest;
import fi.velvotro.polarflow.host.AppLauncher;

/**
 * A walk by touch from the app's start on a phone of 360 by 740 dp: the sign-in screen, the main screen, its menu and
 * each screen of the menu. On each, every control and text that shows must have a size and lie on the screen (or in
 * a list or scroll view that brings it there). -Dwalk.print=true prints each view's size and place, and
 * -Dwalk.png=DIR writes a picture of each screen there.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenWalkJobTest {

    /**
     * Filled by every check of the walk, each entry prefixed with the screen's name, and asserted
     * empty only once the walk ends, so one run reports all the faults it finds.
     */
    private final List<String> faults = new ArrayList<>();

    @After
    public void stop() {
        // Runs even when the test fails midway, so the app the walk started last is stopped either
        // way.
        AppLauncher.stopApp();
    }

    @Test
    public void eachScreenInReachOfTheStartFitsAPhone() throws Exception {
        Activity login = AppLauncher.startApp("", "");
        look(login, "sign-in");
        // The titles are read before any tap, since each tap is followed by a restart that
        // replaces this activity and its views; a title is the node's texts joined by spaces, as
        // tap is then given it.
        List<String> titles = new ArrayList<>();
        for (SemanticsNode control : controls(login.getWindow().getDecorView())) {
            titles.add(String.join(" ", AppLauncher.composeTexts(control)));
        }
        for (String title : titles) {
            AppLauncher.tap(login.getWindow().getDecorView(), title);
            // False means the tap started no activity of this app, so whatever the tap changed on
            // the sign-in screen is checked where it is.
            if (!lookAtNext(login, title)) {
                look(login, title);
            }
            // Restarts so the next control is tapped on an unchanged sign-in screen; the activity
            // started last is stopped after the loop.
            AppLauncher.stopApp();
            login = AppLauncher.startApp("", "");
        }
        AppLauncher.stopApp();
        MyDayJobsTest.signIn();
        Activity main = AppLauncher.startApp(MainActivity.class.getName(), "");
        look(main, "main");
        // Null when the toolbar has no ImageButton child; each menu item then reports that as a
        // fault instead of throwing.
        ImageButton menuButton = navigationButton(main.findViewById(R.id.toolbar));
        List<String> items = menuItems(main.findViewById(R.id.navigation_menu));
        for (String item : items) {
            // If the menu cannot be opened, no later item can be reached either, so one fault is
            // recorded and the menu loop ends.
            if (menuButton == null || !menuButton.performClick()) {
                faults.add(item + ": the menu button is not reached");
                break;
            }
            // The open menu is checked once for each item, named after the item about to be
            // tapped.
            look(main, "menu for " + item);
            // The node is looked up again in the menu that has just opened; menuItem throws if its
            // title has gone.
            if (!AppLauncher.tap(menuItem(main.findViewById(R.id.navigation_menu), item))) {
                faults.add(item + ": the menu item is not reached");
                continue;
            }
            // An item that starts no activity of this app has changed the main screen itself, so
            // that screen and its tabs are checked.
            if (!lookAtNext(main, item)) {
                look(main, item);
                lookAtTabs(main, item);
            }
        }
        // Fails with the titles it read when five or fewer came back, so a menu that was not read
        // cannot pass with no faults.
        assertTrue(items.toString(), items.size() > 5);
        // Comparing with an empty list makes a failure print each fault on its own line.
        assertEquals(String.join("\n", faults), List.of(), faults);
    }

    /** Looks at the screen of the app that the activity opened, with its tabs; false if it opened none. */
    private boolean lookAtNext(Activity from, String name) throws Exception {
        // a screen may be looked up in the background first
        AppLauncher.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 2_000);
        // Unlike the peek in the wait above, this takes the intent off the queue, so a later call
        // does not see it again.
        Intent next = shadowOf(from).getNextStartedActivity();
        // An intent with no component or for another package is not built here; false tells the
        // caller to check the screen it tapped on.
        if (next == null || next.getComponent() == null || !next.getComponent().getPackageName().equals(from.getPackageName())) {
            return false;
        }
        // The activity is built with the intent itself, so it gets the same extras, and setup
        // brings it up to resumed before the check.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        look(screen.get(), name);
        lookAtTabs(screen.get(), name);
        // Torn down after its checks so the walk holds no more than this one extra activity at a
        // time.
        screen.pause().stop().destroy();
        return true;
    }

    /** Touches each tab of the screen and looks at what it shows. */
    private void lookAtTabs(Activity activity, String name) throws Exception {
        // Only tab bars that show are gathered; find does not search inside a bar it has found.
        List<com.google.android.material.tabs.TabLayout> bars = new ArrayList<>();
        find(activity.getWindow().getDecorView(), com.google.android.material.tabs.TabLayout.class, bars);
        for (com.google.android.material.tabs.TabLayout bar : bars) {
            for (int i = 0; i < bar.getTabCount(); i++) {
                com.google.android.material.tabs.TabLayout.Tab tab = bar.getTabAt(i);
                // A tab is checked only if its view shows and handles the click; the check's name
                // carries the tab's text.
                if (tab != null && tab.view.isShown() && tab.view.performClick()) {
                    look(activity, name + " tab " + tab.getText());
                }
            }
        }
    }

    /**
     * Depth first: a matching view that shows is added and not searched further, while any other
     * group, a hidden match included, is searched through its children.
     */
    private static <T> void find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view) && view.isShown()) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static List<SemanticsNode> controls(View root) {
        List<SemanticsNode> found = new ArrayList<>();
        for (SemanticsNode node : AppLauncher.composeNodes(root)) {
            // Only nodes with a click action count as controls, in the order composeNodes gives
            // them.
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                found.add(node);
            }
        }
        return found;
    }

    /** The titles of the menu's items, as a user reads them. */
    private static List<String> menuItems(View menu) {
        List<String> titles = new ArrayList<>();
        for (SemanticsNode node : controls(menu)) {
            // Clickable nodes without text are skipped; titles are joined by spaces, the same way
            // menuItem compares them.
            if (!AppLauncher.composeTexts(node).isEmpty()) {
                titles.add(String.join(" ", AppLauncher.composeTexts(node)));
            }
        }
        return titles;
    }

    private static SemanticsNode menuItem(View menu, String title) {
        for (SemanticsNode node : AppLauncher.composeNodes(menu)) {
            // Takes the first clickable node whose joined texts equal the title.
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && String.join(" ", AppLauncher.composeTexts(node)).equals(title)) {
                return node;
            }
        }
        // Throws rather than returning null, so a menu that changed since its titles were read
        // fails at once.
        throw new AssertionError(title + " is no longer in the menu");
    }

    private static ImageButton navigationButton(ViewGroup toolbar) {
        // Only the toolbar's direct children are searched, and the first ImageButton wins.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return (ImageButton) toolbar.getChildAt(i);
            }
        }
        return null;
    }

    /** Checks the screen that shows, after its background work has drawn (and prints or pictures it if asked). */
    private void look(Activity activity, String name) throws Exception {
        // The condition never holds, so this idles for the full half second and lets background
        // work finish.
        AppLauncher.idleUntil(() -> false, 500);
        // animations (the menu sliding in) follow the clock
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        // Uses the window's coordinates from its origin, the same coordinates every box below is
        // given in.
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        if (System.getProperty("walk.png") != null) {
            // Bitmap.createBitmap rejects a width or height of zero, so an unlaid window still
            // yields a one-pixel picture.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            new File(System.getProperty("walk.png")).mkdirs();
            // Each run of non-word characters becomes one underscore, so "menu for Blog" is
            // written as menu_for_Blog.png; screens of the same name overwrite each other.
            try (FileOutputStream out = new FileOutputStream(new File(System.getProperty("walk.png"), name.replaceAll("\\W+", "_") + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        if (Boolean.getBoolean("walk.print")) {
            System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ") " + screen);
        }
        lookAt(root, name, screen, false, "");
    }

    private void lookAtCompose(View view, String name, Rect screen) {
        for (SemanticsNode node : AppLauncher.composeNodes(view)) {
            // Only nodes that can be clicked or that carry text are checked.
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) || !String.join("", AppLauncher.composeTexts(node)).isEmpty()) {
                androidx.compose.ui.geometry.Rect box = node.getBoundsInWindow();
                String what = "compose " + (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) ? "control " : "text ")
                        + AppLauncher.composeTexts(node);
                if (Boolean.getBoolean("walk.print")) {
                    System.out.println("  " + what + " " + box);
                }
                // A zero size is a fault even inside a scrolling parent.
                if (node.getLayoutInfo().getWidth() <= 0 || node.getLayoutInfo().getHeight() <= 0) {
                    faults.add(name + ": " + what + " is 0 px");
                } else if (!inScroll(node) && (box.getWidth() <= 0 || box.getHeight() <= 0 || box.getRight() <= 0 || box.getBottom() <= 0
                        || box.getLeft() >= screen.right || box.getTop() >= screen.bottom)) {
                    faults.add(name + ": " + what + " is off the screen at " + box);
                }
            }
        }
    }

    private static boolean inScroll(SemanticsNode node) {
        // Any ancestor with a scroll action counts, so a row that a list could scroll into view is
        // not faulted.
        for (SemanticsNode up = node.getParent(); up != null; up = up.getParent()) {
            if (up.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy())) {
                return true;
            }
        }
        return false;
    }

    private void lookAt(View view, String name, Rect screen, boolean scrolled, String indent) {
        // isShown also fails when an ancestor is hidden, so a hidden view's whole subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect box = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        // An id name is looked up only for positive ids; idName gives an empty string when the id
        // has no resource entry.
        String id = view.getId() > 0 && view.getResources() != null ? idName(view) : "";
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (Boolean.getBoolean("walk.print")) {
            System.out.println("  " + indent + view.getClass().getSimpleName() + " " + id + " " + box + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        // By Java precedence: a clickable view that is not a group, any view with text, or an
        // ImageView with a drawable; clickable containers are not checked themselves, only their
        // children.
        boolean used = view.isClickable() && !(view instanceof ViewGroup) || !text.isEmpty()
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
        if (used && (view.getWidth() <= 0 || view.getHeight() <= 0)) {
            faults.add(name + ": " + view.getClass().getSimpleName() + " " + id + " \"" + text + "\" is 0 px");
        } else if (used && !scrolled && !Rect.intersects(box, screen)) {
            faults.add(name + ": " + view.getClass().getSimpleName() + " " + id + " \"" + text + "\" is off the screen at " + box);
        }
        // A Compose host is checked through its semantics nodes instead of its child views, after
        // its own box above.
        if (view instanceof androidx.compose.ui.node.RootForTest) {
            lookAtCompose(view, name, screen);
        } else if (view instanceof ViewGroup) {
            // Once any ancestor scrolls, the flag stays set for the whole subtree, lifting the
            // off-screen check but not the size check.
            boolean scrolls = scrolled || view instanceof android.widget.ScrollView || view instanceof androidx.core.widget.NestedScrollView
                    || view instanceof android.widget.HorizontalScrollView || view instanceof androidx.recyclerview.widget.RecyclerView
                    || view instanceof android.widget.AbsListView || view instanceof androidx.viewpager.widget.ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lookAt(((ViewGroup) view).getChildAt(i), name, screen, scrolls, indent + " ");
            }
        }
    }

    private static String idName(View view) {
        try {
            // Ids made at run time have no resource entry, and the lookup then throws this.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return "";
        }
    }
}
