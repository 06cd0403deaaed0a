/*
 * Declares an empty abstract type that only subclasses can instantiate.
 */
package com.velvotro.services.datamodels.protobuf;

public abstract class ProtoPlaceholderE {
}
