/*
 * Wraps a Wear Node so that two wrappers compare equal exactly when their nodes report the same
 * ID, whatever other node fields differ.
 */
package fi.velvotro.polarflow.service.wear.datalayer;

import com.google.android.gms.wearable.Node;

/**
 * Wraps a Node so that nodes with the same ID are considered equal.
 */
public class ComparableNode {

    public final Node node;

    /**
     * Rejects null up front so that equals can dereference node without checking it.
     */
    public ComparableNode(Node node) {
        if (node == null) {
            throw new IllegalArgumentException("Node cannot be null");
        }
        this.node = node;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ComparableNode)) {
            return false;
        }

        final ComparableNode otherNode = (ComparableNode) other;

        return node.getId().equals(otherNode.node.getId());
    }

    @Override
    public int hashCode() {
        throw new UnsupportedOperationException();
    }
}
