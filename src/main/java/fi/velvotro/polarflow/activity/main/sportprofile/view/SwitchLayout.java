/*
 * A vertical layout with a header row (label, toggle and an optional info row) inflated into
 * itself, followed by content children whose opacity follows the toggle: fully opaque when on,
 * faded to 0.4 when off. A hierarchy listener records every child added after the header, except
 * the bottom divider, so that handleCheckedChanged, setChecked and state restore can fade or
 * reveal them together. While the toggle is off, touches outside the header are intercepted and
 * consumed, so the faded content cannot be used. XML attributes can name a handler method that is
 * found by reflection on the view's parents or on the context chain the first time the toggle
 * changes, then cached and called with this layout and the new state.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.view;

import app.binding.SwitchIncludeBinding;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintSet;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.BaseActivity;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.util.ViewUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.styleables.StyleableAttributes;

public class SwitchLayout extends LinearLayout {
    private static final String TAG = "SwitchLayout";

    /**
     * Content children in the order they were added; the header views and the bottom divider are
     * not in this list.
     */
    private List<View> mChildViews;
    private static final float ALPHA_DISABLED = 0.4f;
    private static final float ALPHA_ENABLED = 1.0f;
    private View mContentBottomDivider = null;
    private boolean mShowBottomDivider = true;
    /**
     * Shown in the dialog opened from the info row. Setting it after inflation does not change
     * whether the info row is visible; use setInfoGlyphVisibility for that.
     */
    private String mInfoText = null;
    private String mInfoTitle = null;
    private boolean mInfoGlyphToLeft;
    private SwitchIncludeBinding mBinding;

    public void setInfoText(int resId) {
        mInfoText = getContext().getString(resId);
    }

    public void setInfoText(String infoText) {
        mInfoText = infoText;
    }

    /**
     * Calls a method named in XML with the signature (SwitchLayout, boolean), after first updating
     * the content opacity. The target is either the nearest view, from the host upward, that
     * declares the method, or the nearest context in the wrapper chain that does. Lookup is
     * deferred to the first toggle change, so the ancestor views exist by then, and the result is
     * cached for later calls.
     */
    private static class DeclaredOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private final SwitchLayout mHostView;
        private final String mMethodName;
        /**
         * Null until the first toggle change; after that it holds the method found by either
         * resolve method.
         */
        private Method mMethod;
        private Context mResolvedContext;
        private View mResolvedView;
        private final boolean mMethodFromView;

        /**
         * @param hostView The object instance that defined the OnCheckedChange listener
         * @param methodName The method name
         * @param fromView True to look the method up in the view hierarchy, false to look it up in the context chain
         */
        DeclaredOnCheckedChangeListener(SwitchLayout hostView, String methodName, boolean fromView) {
            mHostView = hostView;
            mMethodName = methodName;
            mMethodFromView = fromView;
        }

        /**
         * Walks from the given context through each ContextWrapper's base context and skips
         * restricted contexts. getMethod only finds public methods, inherited ones included. The
         * first match also sets mResolvedContext, the receiver used by onCheckedChanged. If the
         * chain runs out, it throws, naming the view's resource entry when it has an id.
         */
        private Method resolveMethodFromContext(Context hostContext) {
            while (hostContext != null) {
                try {
                    if (!hostContext.isRestricted()) {
                        Class<?>[] mMethodSignature = new Class[]{SwitchLayout.class, boolean.class};
                        Method method = hostContext.getClass().getMethod(mMethodName, mMethodSignature);
                        mResolvedContext = hostContext;
                        return method;
                    }
                } catch (NoSuchMethodException e) {
                    // Failed to find method, keep searching up the hierarchy.
                }

                // Any context that is not a ContextWrapper ends the search.
                hostContext = hostContext instanceof ContextWrapper ? ((ContextWrapper) hostContext).getBaseContext() : null;
            }

            int id = mHostView.getId();
            String idText = id == NO_ID ? "" :
                    " with id '" + mHostView.getContext().getResources().getResourceEntryName(id) + "'";
            throw new IllegalStateException("Could not find method " + mMethodName
                    + " in a parent or ancestor Context for onCheckedChanged "
                    + "attribute defined on view " + mHostView.getClass() + idText);
        }

        /**
         * Same search as resolveMethodFromContext, but it starts at the host view itself and
         * climbs through ViewParents that are Views. The first view declaring the method becomes
         * mResolvedView.
         */
        private Method resolveMethodFromView(View hostView) {
            while (hostView != null) {
                try {
                    Class<?>[] mMethodSignature = new Class[]{SwitchLayout.class, boolean.class};
                    Method method = hostView.getClass().getMethod(mMethodName, mMethodSignature);
                    mResolvedView = hostView;
                    return method;
                } catch (NoSuchMethodException e) {
                    // Failed to find method, keep searching up the hierarchy.
                }

                ViewParent ancestor = hostView.getParent();
                hostView = ancestor instanceof View ? ((View) ancestor) : null;
            }

            int id = mHostView.getId();
            String idText = id == NO_ID ? "" :
                    " with id '" + mHostView.getContext().getResources().getResourceEntryName(id) + "'";
            throw new IllegalStateException("Could not find method " + mMethodName
                    + " in a parent View for onCheckedChanged "
                    + "attribute defined on view " + mHostView.getClass() + idText);
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Opacity is updated before the lookup, so the content is already faded or revealed
            // even if resolving or invoking the method throws.
            mHostView.handleCheckedChanged(isChecked);
            if (mMethod == null) {
                if (mMethodFromView) {
                    mMethod = resolveMethodFromView(mHostView);
                } else {
                    mMethod = resolveMethodFromContext(mHostView.getContext());
                }
            }
            try {
                // The receiver is the object the method was found on, not the host, so the handler
                // runs with that object's state.
                mMethod.invoke(mMethodFromView ? mResolvedView : mResolvedContext, mHostView, isChecked);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Could not execute non-public method for onCheckedChanged", e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Could not execute method for onCheckedChanged", e);
            }
        }
    }

    private DeclaredOnCheckedChangeListener mDeclaredOnCheckedChangeListener = null;
    /**
     * Default listener used when no handler method is declared; it only updates the content
     * opacity.
     */
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = (buttonView, isChecked) -> handleCheckedChanged(isChecked);

    public SwitchLayout(Context context) {
        super(context);
        mChildViews = new ArrayList<>();
        init(context, null, 0);
    }

    public SwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mChildViews = new ArrayList<>();
        init(context, attrs, 0);
    }

    public SwitchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mChildViews = new ArrayList<>();
        init(context, attrs, defStyle);
    }

    /**
     * Visible children fade over an animation run on a hardware layer. Hidden children are set at
     * once, so they already have the right opacity when they are shown later.
     */
    private void handleCheckedChanged(boolean isChecked) {
        if (isChecked) {
            for (View v : mChildViews) {
                if (v.getVisibility() == VISIBLE) {
                    v.animate().alpha(ALPHA_ENABLED).withLayer();
                } else {
                    v.setAlpha(ALPHA_ENABLED);
                }
            }
        } else {
            for (View v : mChildViews) {
                if (v.getVisibility() == VISIBLE) {
                    v.animate().alpha(ALPHA_DISABLED).withLayer();
                } else {
                    v.setAlpha(ALPHA_DISABLED);
                }
            }
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // The header is inflated before the hierarchy listener below is installed, so any views
        // this inflation attaches are not tracked in mChildViews and are never faded.
        mBinding = SwitchIncludeBinding.inflate(LayoutInflater.from(context), this);
        mBinding.includedRow.getRoot().setOnClickListener(this::onInfoClicked);
        setOrientation(LinearLayout.VERTICAL);

        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // onFinishInflate assigns mContentBottomDivider before calling addView, so this
                // check keeps the divider out of the faded content.
                if (child.equals(mContentBottomDivider)) return;
                // Children added while the toggle is off start faded; children added while it is
                // on keep their current opacity.
                if (!isChecked()) {
                    child.setAlpha(ALPHA_DISABLED);
                }
                mChildViews.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                mChildViews.remove(child);
            }
        });

        // Set before the attributes are read, so a layout built in code with no attributes still
        // updates opacity on toggle changes.
        mBinding.toggle.setOnCheckedChangeListener(mCheckedChangeListener);
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(
                    attrs, StyleableAttributes.SwitchLayout, defStyle, 0);
            try {
                // Attribute indices in this block: 0 header text, 1 glyph-left flag, 2 info text,
                // 3 info title, 4 context handler name, 5 view handler name, 6 bottom divider flag
                // (default true).
                String headerText = a.getString(0);
                mShowBottomDivider = a.getBoolean(6, true);
                mInfoGlyphToLeft = a.getBoolean(1, false);
                mInfoText = a.getString(2);
                mInfoTitle = a.getString(3);
                // Only the info text decides visibility: a title without text leaves the info row
                // hidden.
                mBinding.includedRow.getRoot().setVisibility(mInfoText == null ? GONE : VISIBLE);

                // A view-hierarchy handler takes precedence; the context-chain handler at index 4
                // is only read when index 5 is unset.
                String toggleFunction = a.getString(5);
                if (toggleFunction != null) {
                    mDeclaredOnCheckedChangeListener = new DeclaredOnCheckedChangeListener(this, toggleFunction, true);
                    mBinding.toggle.setOnCheckedChangeListener(mDeclaredOnCheckedChangeListener);
                } else {
                    toggleFunction = a.getString(4);
                    if (toggleFunction != null) {
                        // Rejected here at construction, because the context search skips
                        // restricted contexts and could not find a handler on this one.
                        if (context.isRestricted()) {
                            throw new IllegalStateException("onCheckedChangedContext attribute cannot "
                                    + "be used within a restricted context");
                        }
                        mDeclaredOnCheckedChangeListener = new DeclaredOnCheckedChangeListener(this, toggleFunction, false);
                        mBinding.toggle.setOnCheckedChangeListener(mDeclaredOnCheckedChangeListener);
                    } else {
                        mBinding.toggle.setOnCheckedChangeListener(mCheckedChangeListener);
                    }
                }

                // An empty header string leaves the label text from the inflated layout unchanged.
                if (headerText != null && !headerText.isEmpty()) {
                    mBinding.label.setText(headerText);
                }
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Connects the info row's start edge to the label's end edge inside the header's constraint
     * layout, placing the glyph right after the label text. Other constraints are copied from the
     * current layout, so only this one edge changes.
     */
    private void setInfoGlyphParams() {
        ConstraintSet cs = new ConstraintSet();
        cs.clone(mBinding.rowContainer);
        cs.connect(mBinding.includedRow.getRoot().getId(), ConstraintSet.START, mBinding.label.getId(), ConstraintSet.END);
        cs.applyTo(mBinding.rowContainer);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // The listener is detached so that restoring the toggle's saved state does not fire the
        // declared handler. Child alpha is updated directly afterwards.
        mBinding.toggle.setOnCheckedChangeListener(null);
        super.dispatchRestoreInstanceState(container);
        // Restores whichever listener init chose, as setChecked does.
        mBinding.toggle.setOnCheckedChangeListener(mDeclaredOnCheckedChangeListener == null ? mCheckedChangeListener : mDeclaredOnCheckedChangeListener);
        handleCheckedChanged(mBinding.toggle.isChecked());
    }

    @Override
    protected void onFinishInflate() {
        // Runs only when the layout is inflated from XML, after its XML children have been added.
        // A divider added here therefore ends up below them, and setInfoGlyphParams is never
        // applied to a layout built in code.
        super.onFinishInflate();
        if (mShowBottomDivider) {
            Context context = getContext();
            mContentBottomDivider = new View(context);
            int dividerColor = ResourceUtils.resolveThemeAttribute(context, R.attr.polarColorDivider);
            mContentBottomDivider.setBackgroundColor(dividerColor);

            mContentBottomDivider.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.divider_height_grey)));
            addView(mContentBottomDivider);
        }

        if (mInfoGlyphToLeft) {
            setInfoGlyphParams();
        }
    }

    public void onInfoClicked(View view) {
        // The info row can be shown without any text, for example through setInfoGlyphVisibility,
        // so a click with neither a title nor text only logs a warning.
        if (mInfoText == null && mInfoTitle == null) {
            Logger.warn(TAG, "Info clicked but no text nor title found");
        } else {
            Context context = ViewUtils.findActivity(this);
            // The dialog is shown only when the hosting activity is a BaseActivity; otherwise the
            // click does nothing.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).makeInputDialog(mInfoTitle, mInfoText,
                        context.getString(android.R.string.ok), null, null, null, null);
            }
        }
    }

    /**
     * Inner views shouldn't receive touch events while touch doesn't hit the switch
     * itself. The switch can be in any position, thus the touch intercepting rules
     * depends on the current state.
     *
     * @param ev Touch event that hits this view.
     * @return True if this layout should intercept touch event.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Uses raw screen coordinates for the point. When the toggle is on, no event is
        // intercepted, so the content receives touches normally.
        if (mBinding.toggle.isChecked() || ViewUtils.isPointInside(mBinding.rowContainer, ev.getRawX(), ev.getRawY())) {
            // Switched on, or touched in the header
            return false;
        }

        // Touched below the header
        return !mBinding.toggle.isChecked();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Together with interception, this consumes events taken from faded content, so they never
        // reach views behind this layout.
        return true; // this view shouldn't pass onTouchEvent events down the hierarchy anyway
    }

    public boolean isChecked() {
        return mBinding.toggle.isChecked();
    }

    /**
     * Programmatic changes never reach the default listener or the declared handler. The listener
     * is detached around setChecked and opacity is updated directly. Passing the current state
     * does nothing.
     */
    public void setChecked(final boolean isChecked) {
        if (mBinding.toggle.isChecked() != isChecked) {
            mBinding.toggle.setOnCheckedChangeListener(null);
            mBinding.toggle.setChecked(isChecked);
            mBinding.toggle.setOnCheckedChangeListener(mDeclaredOnCheckedChangeListener == null ? mCheckedChangeListener : mDeclaredOnCheckedChangeListener);
            handleCheckedChanged(isChecked);
        }
    }

    public void setContentVisibility(int visibility) {
        // Affects only tracked content children; the header row and the bottom divider keep their
        // visibility.
        for (View v : mChildViews) {
            v.setVisibility(visibility);
        }
    }

    public void setInfoGlyphVisibility(int visibility) {
        mBinding.includedRow.getRoot().setVisibility(visibility);
    }

    public void setSwitchVisibility(int visibility) {
        // Hides or shows the whole header container, including the label, the toggle and the info
        // row placed inside it.
        mBinding.rowContainer.setVisibility(visibility);
    }

    public void setHeader(int resId) {
        mBinding.label.setText(resId);
    }
}
