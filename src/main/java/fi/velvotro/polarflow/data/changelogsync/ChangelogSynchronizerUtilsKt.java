/*
 * Public type-URL prefix string for protobuf types, plus a private log tag.
 */
package fi.velvotro.polarflow.data.changelogsync;

public final class ChangelogSynchronizerUtilsKt {

    public static final String POLAR_PROTO_TYPE_URL_PREFIX = "types.velvotro.com";
    private static final String TAG = "ChangelogSynchronizerUtils";
}
