/*
 * An empty abstract subclass; everything it offers comes from IoHelper.
 */
package closeio;

public abstract class FileUtils extends IoHelper {
}
