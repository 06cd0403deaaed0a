/*
 * Maps each link-share content type to the string sent to the server. The single constant's string
 * is the same as its name.
 */
package fi.velvotro.polarflow.data.linkshare;

/**
 * Content types supported by link sharing.
 */
public enum LinkShareContentType {
    TRAINING_SESSION("TRAINING_SESSION");

    private final String contentType;

    LinkShareContentType(String contentType) {
        this.contentType = contentType;
    }

    public final String getContentType() {
        return contentType;
    }
}
