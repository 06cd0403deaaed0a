/*
 * Lets an object hand out the Android View it manages.
 */
package fi.velvotro.polarflow.view;

import android.view.View;

public interface HasView {
    View getView();
}
