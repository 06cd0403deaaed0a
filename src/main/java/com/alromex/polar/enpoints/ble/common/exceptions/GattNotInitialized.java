/*
 * A checked Throwable subclass that carries only a message string.
 */
package com.alromex.polar.enpoints.ble.common.exceptions;

public class GattNotInitialized extends Throwable
{
    public GattNotInitialized(String message)
    {
        super(message);
    }
}
