/*
 * Static helpers for the training result screen: parsing numeric EditText input against an upper
 * limit, measuring a view's vertical offset up to a tagged ancestor, picking a sport title
 * resource, deciding speed versus pace display, and recoloring an input and its label as text is
 * typed. bindTextColorWatcher calls applyHighlightColor on every text change, so the label color
 * follows whether the field is empty.
 */
package fi.velvotro.polarflow.activity.main.training.trainingresult;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.units.SpeedZoneUtils;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.models.sports.SportId;
import fi.velvotro.polarflow.util.ResourceUtils;

// 训练结果页的输入解析与界面辅助方法。
public abstract class TrainingResultUtils {
    // 根据运动类型返回对应的字符串资源。
    public static int getSportTitleResId(int sportId) {
        // Cycling is tested before swimming, so a sport matching both checks gets the cycling
        // resource; any other sport gets the third.
        return SportId.isCyclingSport(sportId) ? 2131955287 : SportId.isSwimmingSport(sportId) ? 2131955289 : 2131954899;
    }

    // 解析浮点数输入，超过上限则返回 -1。
    static float parseFloatOrNegative(EditText editText, float max) {
        float value = 0.0f;
        // Empty input skips parsing and returns 0; unparseable text prints the stack trace and
        // keeps 0; only the upper bound is checked, so with max 100, "150" gives -1, "100" gives
        // 100 and "-5" gives -5.
        if (editText.length() > 0) {
            try {
                value = Float.parseFloat(editText.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (value > max) {
                return -1.0f;
            }
        }
        return value;
    }

    // 解析整数输入，超过上限则返回 -1。
    static int parseIntOrNegative(EditText editText, int max) {
        int value = 0;
        // Same rules as the float version; digits beyond the int range, such as 99999999999, throw
        // NumberFormatException and so yield 0, not -1.
        if (editText.length() > 0) {
            try {
                value = Integer.parseInt(editText.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (value > max) {
                return -1;
            }
        }
        return value;
    }

    // 计算某个 View 到带有指定 tag 的父容器的 Y 轴偏移。
    static float getYOffsetToTag(View view, String tag) {
        // Starts from the view's own Y and adds each ancestor's Y until it reaches the ancestor
        // whose tag equals the given string, whose Y is not added; e.g. view 10, parent 20, tagged
        // grandparent gives 30. Any non-null tag met on the way is cast to String.
        float y = view.getY();
        while (view.getParent() != null) {
            view = (View) view.getParent();
            if (view.getTag() != null && ((String) view.getTag()).equals(tag)) {
                break;
            }
            y += view.getY();
        }
        return y;
    }

    // 判断速度是否按配速显示；没有当前用户时按运动类型判断。
    static boolean isSpeedShownAsPace(long sportId) {
        return EntityManager.getCurrentUser() == null ? SpeedZoneUtils.isPaceSportType(sportId) : SportProfileLegacyAccess.showSpeedAsPace(sportId);
    }

    // 绑定输入文本变化监听，根据是否有内容切换输入框与标签颜色。
    static void bindTextColorWatcher(final EditText editText, final TextView textView, final int color) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // 输入内容变化时更新颜色。
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (editText.length() > 0) {
                    if (editText.getCurrentTextColor() != color) {
                        editText.setTextColor(color);
                    }
                    TrainingResultUtils.applyHighlightColor(textView, true);
                    return;
                }
                TrainingResultUtils.applyHighlightColor(textView, false);
            }
        });
    }

    // 根据是否高亮切换标签的主题颜色。
    static void applyHighlightColor(TextView textView, boolean highlight) {
        Context context = BaseApplication.r;
        int resolveThemeAttribute = ResourceUtils.resolveThemeAttribute(context, 2130968911);
        if (textView.getCurrentTextColor() == resolveThemeAttribute || !highlight) {
            if (textView.getCurrentTextColor() == resolveThemeAttribute && !highlight) {
                textView.setTextColor(ResourceUtils.resolveThemeAttribute(context, 2130968912));
            }
        } else {
            textView.setTextColor(resolveThemeAttribute);
        }
    }
}
