/*
 * Inflates several layouts through their generated binding classes under Robolectric with a
 * Material Components theme, then checks that the looked-up views are present. It covers bindings
 * inflated with and without a parent, one that resolves to a data binding implementation, and a
 * merge layout that must attach its views to the parent.
 */
package fi.velvotro.polarflow.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.binding.CheckBoxRowBinding;
import app.binding.GuidelineButtonsBinding;
import app.binding.IconTextGridBinding;
import app.binding.IconTitleBinding;
import app.binding.InfoRowBinding;
import app.binding.LoadingStateBinding;
import app.binding.ProgressCardBinding2;
import app.binding.ShareLinkBinding;
import app.binding.ShareLinkBindingImpl;
import app.binding.TabbedFrameBinding;

/**
 * Inflates layouts through their binding classes: each binding's bind throws when its layout lacks
 * a view it looks up, or holds it under another type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {
    /**
     * Material Components widgets expect a Theme.MaterialComponents descendant at inflation, so
     * the application context is wrapped in one.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
    private final LayoutInflater inflater = LayoutInflater.from(context);
    /**
     * The parent supplies layout parameters during inflation; with attachToRoot false, nothing is
     * added to it.
     */
    private final FrameLayout parent = new FrameLayout(context);

    @Test
    public void namedLayoutsHoldTheViewsTheirBindingsLookUp() {
        GuidelineButtonsBinding buttons = GuidelineButtonsBinding.inflate(inflater, parent, false);
        assertNotNull(buttons.guidelineFour);
        assertNotNull(buttons.secondaryButton);
        assertNotNull(InfoRowBinding.inflate(inflater, parent, false).content);
        assertNotNull(IconTextGridBinding.inflate(inflater, parent, false).fifthText);
        // This binding's inflate takes only the inflater, so its root is inflated without a
        // parent.
        assertNotNull(LoadingStateBinding.inflate(inflater).progressBar);
        assertNotNull(TabbedFrameBinding.inflate(inflater, parent, false).tabLayout);
    }

    @Test
    public void numericLayoutIdsReachTheLayoutsOfTheirBindings() {
        CheckBoxRowBinding row = CheckBoxRowBinding.inflate(inflater, parent, false);
        assertNotNull(row.switchView);
        assertNotNull(row.barrier);
        ProgressCardBinding2 card = ProgressCardBinding2.inflate(inflater, parent, false);
        assertNotNull(card.progressBar);
        // Beyond being present, the button must show non-empty text, so its text must resolve from
        // the layout.
        assertTrue(card.firstButton.getText().length() > 0);
    }

    @Test
    public void dataBindingLayoutReachesItsGeneratedBindingThroughTheAppMapper() {
        ShareLinkBinding binding = ShareLinkBinding.inflate(inflater, parent, false);
        // The abstract binding's inflate must return the generated Impl class, which shows that
        // the app's data binding mapper found this layout.
        assertTrue(binding instanceof ShareLinkBindingImpl);
        assertNotNull(binding.bodyText);
        assertNotNull(binding.buttonRow);
    }

    @Test
    public void mergeLayoutInflatesIntoItsParent() {
        // A merge layout has no root of its own, so inflate takes the parent and attaches the
        // children directly to it; the title's parent is therefore the FrameLayout itself.
        IconTitleBinding binding = IconTitleBinding.inflate(inflater, parent);
        assertEquals(parent, binding.detailsViewTitle.getParent());
        assertNotNull(binding.detailsViewIcon);
    }
}
