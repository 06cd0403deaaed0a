/*
 * Describes the outline of a device screen and converts it to the product-service protobuf shape.
 * toProto maps each of the three constants to the proto constant with the same name. A constant
 * added here without a matching case reaches the default branch and throws
 * NoWhenBranchMatchedException. getEntries returns the constants cached once at class load.
 */
package fi.velvotro.polarflow.models.device;

import com.velvotro.services.product.api.ProductServiceModelProto;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DisplayShape {
    RECTANGLE,
    FULLY_ROUND,
    ROUND_FLAT_BOTTOM;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public final ProductServiceModelProto.PbDeviceInfo.PbDisplayShape toProto() {
        switch (this) {
            case RECTANGLE:
                return ProductServiceModelProto.PbDeviceInfo.PbDisplayShape.RECTANGLE;
            case FULLY_ROUND:
                return ProductServiceModelProto.PbDeviceInfo.PbDisplayShape.FULLY_ROUND;
            case ROUND_FLAT_BOTTOM:
                return ProductServiceModelProto.PbDeviceInfo.PbDisplayShape.ROUND_FLAT_BOTTOM;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
