/*
 * Callback interface with one no-argument method for implementers to react to a model file load.
 */
package models;

public interface ModelLoadListener {
    void modelFileLoadSuccess();
}
