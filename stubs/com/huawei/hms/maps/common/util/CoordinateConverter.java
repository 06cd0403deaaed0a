// Stand-in for Huawei HMS Map Kit (com.huawei.hms:maps, served only by Huawei's own repository).
// Converts WGS84 points to the map's own datum. The stand-in map uses WGS84 itself, so points are
// returned as they are.
package com.huawei.hms.maps.common.util;

import com.huawei.hms.maps.model.LatLng;

public class CoordinateConverter {
    public LatLng convert(LatLng point) {
        return point;
    }
}
