/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.velvotro.services.datamodel.routesegment;

public abstract class RouteSegmentDataModel {
}
