package model.json;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the "type" value serialized by Gson.
 */
public class TypeHolder {

    @SerializedName("type")
    private String type;

    /**
     * A null type is kept; Gson omits null fields by default.
     */
    public TypeHolder(final String type) {
        this.type = type;
    }
}
