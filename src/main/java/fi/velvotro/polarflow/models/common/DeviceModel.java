/*
 * Lists the device models as plain constants with no fields or behavior; UNKNOWN is declared
 * first, so its ordinal is zero.
 */
package fi.velvotro.polarflow.models.common;

public enum DeviceModel {
    UNKNOWN, LOOP, V800, M400, A300, M450, LOOP2, A360, WEAR, V650, M200, M430, M460, A370, OH1, BUGATTI, VANTAGE_V_TITAN, MACAN, AMPERA, JEEP, ABARTH, CHIRON,
    H6, H7, H10, SCALE, STRIDE, SPEED, CADENCE, CYCLING_POWER, H9, WOLFI, CAYENNE, TAYCAN, PRO, ICON, PELE, MESSI, SCARLET,
    VIGOR, VECTOR, HONDA, MAGNUM, FLOW_APP, BEAT, EVO, ORBIT, TRIUMPH, BULL, GARDENER;
}
