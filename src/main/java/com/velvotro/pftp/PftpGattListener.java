/*
 * Marker interface that only inherits BluetoothService.AnalyticsProvider.
 */
package com.velvotro.pftp;

public interface PftpGattListener extends BluetoothService.AnalyticsProvider
{
}
