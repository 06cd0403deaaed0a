package composer;

import androidx.compose.runtime.composer.gapbuffer.GapAnchor;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.ComposerKt;

public abstract class GroupOps {

    public static final int sizeOfGroup(SlotWriter slots, GapAnchor anchor, androidx.compose.runtime.Applier list) {
        return countNodesUntil(slots, anchor, list);
    }

    public static final void removeGroup(SlotWriter slots, androidx.compose.runtime.Applier list, int index) {
        skipNodes(slots, list, index);
    }

    // Counts the nodes that precede the current group inside its nearest enclosing node.
    private static final int groupSizeFrom(SlotWriter slots) {
        int parent;
        int endGroup = slots.getCurrentGroup();
        int current = slots.getParent();
        // Climbs from getParent() through parent() until an index is negative or satisfies isNode. Scanning then
        // starts just after that index.
        while (true) {
            if (current < 0) {
                parent = current;
                break;
            }
            if (slots.isNode(current)) {
                parent = current;
                break;
            }
            current = slots.parent(current);
        }
        int candidate = parent + 1;
        int count = 0;
        // Scans up to getCurrentGroup(). Where indexInGroup is false it steps by groupSize; where indexInGroup holds it steps by one.
        while (candidate < endGroup) {
            if (!slots.indexInGroup(endGroup, candidate)) {
                count += slots.isNode(candidate) ? 1 : slots.nodeCount(candidate);
                candidate += slots.groupSize(candidate);
            } else {
                if (slots.isNode(candidate)) {
                    // The count restarts at zero at each index reached by a single step that
                    // satisfies isNode.
                    count = 0;
                }
                candidate++;
            }
        }
        return count;
    }

    // Moves forward to the anchored group, returning the node index at that position.
    private static final int countNodesUntil(SlotWriter slots, GapAnchor anchor, androidx.compose.runtime.Applier list) {
        int index = slots.anchorIndex(anchor);
        ComposerKt.runtimeCheck(slots.getCurrentGroup() < index);
        skipNodes(slots, list, index);
        int count = groupSizeFrom(slots);
        // Ends only if every pass moves getCurrentGroup() up to index.
        while (slots.getCurrentGroup() < index) {
            if (slots.indexInCurrentGroup(index)) {
                if (slots.isNode()) {
                    list.down(slots.node(slots.getCurrentGroup()));
                    // The count restarts after each node() result is handed to list.down.
                    count = 0;
                }
                slots.startGroup();
            } else {
                count += slots.skipGroup();
            }
        }
        ComposerKt.runtimeCheck(slots.getCurrentGroup() == index);
        return count;
    }

    // Leaves groups until the given index lies in the current one, moving the applier up past nodes.
    private static final void skipNodes(SlotWriter slots, androidx.compose.runtime.Applier list, int to) {
        // Repeats until indexInParent accepts the target. list.up runs once for each pass whose getParent() satisfies
        // isNode.
        while (!slots.indexInParent(to)) {
            slots.skipToGroupEnd();
            if (slots.isNode(slots.getParent())) {
                list.up();
            }
            slots.endGroup();
        }
    }
}
