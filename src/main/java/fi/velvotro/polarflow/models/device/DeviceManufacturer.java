/*
 * Names a device's maker as one of two constants and converts it to the product-service protobuf
 * manufacturer type. toProto maps each constant to its MANUFACTURER_-prefixed counterpart and
 * throws NoWhenBranchMatchedException if none matches. getEntries returns a list built once from
 * values().
 */
package fi.velvotro.polarflow.models.device;

import com.velvotro.services.product.api.ProductServiceModelProto;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeviceManufacturer {
    POLAR,
    OTHER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public final ProductServiceModelProto.PbDeviceManufacturerType toProto() {
        switch (this) {
            case POLAR:
                return ProductServiceModelProto.PbDeviceManufacturerType.MANUFACTURER_POLAR;
            case OTHER:
                return ProductServiceModelProto.PbDeviceManufacturerType.MANUFACTURER_OTHER;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
