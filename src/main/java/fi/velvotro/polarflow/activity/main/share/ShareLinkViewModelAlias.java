package fi.velvotro.polarflow.activity.main.share;

/**
 * Holds the fully qualified class name used as the share link view model alias.
 */
public abstract class ShareLinkViewModelAlias {
    /**
     * Holds the same class name as ShareLinkViewModelName; keep the two strings in step.
     */
    public static String shareLinkViewModelAliasClassName =
            "fi.velvotro.polarflow.activity.main.share.ShareLinkViewModel";
}
