/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.velvotro.services.alertness.datamodel;

public abstract class AlertnessDataModel {
}
