package fi.velvotro.polarflow.host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** For job tests: the views of a screen lie apart, the rectangle that the screen shows of each overlapping none of the others'. */
public final class Apart {

    private Apart() {
    }

    /** Lays the window out at its size and checks that the views of the ids are shown, not empty and apart. */
    public static void check(Activity screen, int... ids) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        List<Rect> placed = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int id : ids) {
            View view = root.findViewById(id);
            String name = screen.getResources().getResourceEntryName(id);
            assertNotNull(name, view);
            assertTrue(name + " shown", view.isShown());
            // the part of the view that the window shows, inside what its parents clip
            Rect rect = new Rect();
            assertTrue(name + " has room", view.getGlobalVisibleRect(rect));
            for (int i = 0; i < placed.size(); i++) {
                assertFalse(name + " " + rect + " lies over " + names.get(i) + " " + placed.get(i), Rect.intersects(rect, placed.get(i)));
            }
            placed.add(rect);
            names.add(name);
        }
    }

    /** Lays the window of root out at its size: the views showing the texts are shown, each with room, none over another. */
    public static void texts(View root, String... texts) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        List<Rect> placed = new ArrayList<>();
        for (String text : texts) {
            TextView view = showing(root, text);
            Rect rect = new Rect();
            assertTrue(text + " has room in " + AppLauncher.shownTexts(root), view != null && view.getGlobalVisibleRect(rect));
            for (Rect other : placed) {
                assertFalse(text + " " + rect + " lies over " + other, Rect.intersects(rect, other));
            }
            placed.add(rect);
        }
    }

    private static TextView showing(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = showing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
