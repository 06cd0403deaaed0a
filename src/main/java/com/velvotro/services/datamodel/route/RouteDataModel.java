/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.velvotro.services.datamodel.route;

public abstract class RouteDataModel {
}
