/*
 * Holds a version as three integers plus an optional text specifier, with value semantics: equals
 * and hashCode both use exactly these four fields, so equal instances hash alike and can serve as
 * map keys.
 */
package fi.velvotro.polarmathsmart.version;

import java.util.Objects;

/**
 * Class includes PMS version separated by major, minor and patch, plus a specifier.
 */
public class PmsVersionInfo {
    private int major;
    private int minor;
    private int patch;
    private String specifier;

    public PmsVersionInfo(int major, int minor, int patch, String specifier) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.specifier = specifier;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using instanceof rather than a class check lets a subclass instance equal a base
        // instance, and null fails this test.
        if (!(o instanceof PmsVersionInfo)) return false;
        PmsVersionInfo that = (PmsVersionInfo) o;
        if (major != that.major) return false;
        if (minor != that.minor) return false;
        if (patch != that.patch) return false;
        // Objects.equals treats two null specifiers as equal.
        return Objects.equals(specifier, that.specifier);
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }

    public String getSpecifier() {
        return specifier;
    }

    @Override
    public int hashCode() {
        return Objects.hash(major, minor, patch, specifier);
    }

    @Override
    public String toString() {
        // The specifier is wrapped in single quotes, so a null specifier prints as 'null'.
        return "PmsVersionInfo{" +
                "major=" + major +
                ", minor=" + minor +
                ", patch=" + patch +
                ", specifier='" + specifier + '\'' +
                '}';
    }
}
