/*
 * Gives each channel task the base path that its suffix is appended to.
 */
package wear.datalayer;

interface PathSupplier {
    String getPath();
}
