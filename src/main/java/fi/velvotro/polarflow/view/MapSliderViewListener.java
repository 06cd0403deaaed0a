/*
 * Single callback reporting a changed slider position as a double.
 */
package fi.velvotro.polarflow.view;

public interface MapSliderViewListener {
    void onProgressChanged(double pixel);
}
