/*
 * Lists shareable content types. The string from getContentType equals the constant's own name, so
 * TRAINING_SESSION yields "TRAINING_SESSION".
 */
package fi.velvotro.polarflow.models.linkshare_models;

public enum LinkShareContentType {
    TRAINING_SESSION("TRAINING_SESSION");

    private final String contentType;

    LinkShareContentType(String contentType) {
        this.contentType = contentType;
    }

    public final String getContentType() {
        return this.contentType;
    }
}
