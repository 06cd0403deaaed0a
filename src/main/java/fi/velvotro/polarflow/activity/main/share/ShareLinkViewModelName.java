package fi.velvotro.polarflow.activity.main.share;

/**
 * Holds the fully qualified class name of the share link view model.
 */
public abstract class ShareLinkViewModelName {
    /**
     * Holds the same class name as ShareLinkViewModelAlias; change both together if the view model
     * moves.
     */
    public static String shareLinkViewModelClassName =
            "fi.velvotro.polarflow.activity.main.share.ShareLinkViewModel";
}
