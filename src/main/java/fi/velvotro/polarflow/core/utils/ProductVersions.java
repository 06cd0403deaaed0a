/*
 * Converts product service PbVersion messages to and from text such as 1.2.3-beta.
 * parseProductVersion reads three numbers and an optional specifier, and formatProductVersion
 * writes them back joined by dots with the specifier after a hyphen. Both return null when given
 * null.
 */
package fi.velvotro.polarflow.core.utils;

import androidx.annotation.Nullable;

import com.velvotro.services.product.api.ProductServiceModelProto;

import java.util.List;

/**
 * Utilities for converting product service PbVersion models to and from strings.
 */
public abstract class ProductVersions {
    @Nullable
    public static final ProductServiceModelProto.PbVersion parseProductVersion(@Nullable final String value) {
        if (value == null) {
            return null;
        }
        // Keeps the text before the first space, then the text before the first hyphen, and splits
        // what is left on dots, so 1.2.3-beta build7 becomes [1, 2, 3].
        List<String> segments = kotlin.text.StringsKt.split(kotlin.text.StringsKt.substringBefore(kotlin.text.StringsKt.substringBefore(value, " ", value), "-", kotlin.text.StringsKt.substringBefore(value, " ", value)), new String[]{"."}, false, 0);

        if (segments.size() < 3) {
            return null;
        }
        final Integer major = kotlin.text.StringsKt.toIntOrNull(segments.get(0));
        final Integer minor = kotlin.text.StringsKt.toIntOrNull(segments.get(1));
        final Integer patch = kotlin.text.StringsKt.toIntOrNull(segments.get(2));
        String specifier = kotlin.collections.CollectionsKt.getOrNull(segments, 3);
        // A fourth dotted part is used as the specifier when there is one. Otherwise the text
        // after the first hyphen is used, so the example above gets beta. A plain 1.2.3 gets an
        // empty specifier, which is not set.
        specifier = specifier != null ? specifier : kotlin.text.StringsKt.substringAfter(kotlin.text.StringsKt.substringBefore(value, " ", value), "-", "");

        // Fewer than three parts, or any of the first three not being an integer, makes the whole
        // parse return null.
        if (major != null && minor != null && patch != null) {
            final ProductServiceModelProto.PbVersion.Builder version = ProductServiceModelProto.PbVersion.newBuilder()
                    .setMajor(major)
                    .setMinor(minor)
                    .setPatch(patch);
            if (!kotlin.text.StringsKt.isBlank(specifier)) {
                version.setSpecifier(specifier);
            }
            return version.build();
        }
        return null;
    }

    @Nullable
    public static final String formatProductVersion(@Nullable final ProductServiceModelProto.PbVersion version) {
        if (version == null) {
            return null;
        }
        // The hyphen is added only when a specifier is set: with beta the result is 1.2.3-beta,
        // without it 1.2.3.
        final String specifier = version.hasSpecifier() ? "-" + version.getSpecifier() : "";
        return version.getMajor() + "." + version.getMinor() + "." + version.getPatch() + specifier;
    }
}
