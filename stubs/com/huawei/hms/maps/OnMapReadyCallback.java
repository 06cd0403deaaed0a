// Stand-in for Huawei HMS Map Kit (com.huawei.hms:maps, served only by Huawei's own repository).
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
