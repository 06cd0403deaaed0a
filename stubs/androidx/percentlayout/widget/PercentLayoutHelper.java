// Stand-in for androidx.percentlayout:percentlayout (PercentLayoutHelper), which the mirror here
// does not serve: holds the percent values of one child; a negative value means "not set".
package androidx.percentlayout.widget;

public class PercentLayoutHelper {

    public static class PercentLayoutInfo {
        public float leftMarginPercent = -1f;
    }
}
