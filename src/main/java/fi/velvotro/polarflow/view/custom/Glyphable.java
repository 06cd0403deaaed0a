package fi.velvotro.polarflow.view.custom;

/**
 * Marker interface.
 */

public interface Glyphable {

}
