package composer;

import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.ComposerKt;

public abstract class GroupOps {

    public static final int sizeOfGroup(SlotWriter slots, androidx.compose.runtime.c_2 anchor, androidx.compose.runtime.e_2 list) {
        return countNodesUntil(slots, anchor, list);
    }

    public static final void removeGroup(SlotWriter slots, androidx.compose.runtime.e_2 list, int index) {
        skipNodes(slots, list, index);
    }

    // Counts the nodes that precede the current group inside its nearest enclosing node.
    private static final int groupSizeFrom(SlotWriter slots) {
        int parent;
        int endGroup = slots.a0();
        int current = slots.c0();
        // Climbs from c0() through E0() until an index is negative or satisfies r0. Scanning then
        // starts just after that index.
        while (true) {
            if (current < 0) {
                parent = current;
                break;
            }
            if (slots.r0(current)) {
                parent = current;
                break;
            }
            current = slots.E0(current);
        }
        int candidate = parent + 1;
        int count = 0;
        // Scans up to a0(). Where m0 is false it steps by k0; where m0 holds it steps by one.
        while (candidate < endGroup) {
            if (!slots.m0(endGroup, candidate)) {
                count += slots.r0(candidate) ? 1 : slots.C0(candidate);
                candidate += slots.k0(candidate);
            } else {
                if (slots.r0(candidate)) {
                    // The count restarts at zero at each index reached by a single step that
                    // satisfies r0.
                    count = 0;
                }
                candidate++;
            }
        }
        return count;
    }

    // Moves forward to the anchored group, returning the node index at that position.
    private static final int countNodesUntil(SlotWriter slots, androidx.compose.runtime.c_2 anchor, androidx.compose.runtime.e_2 list) {
        int index = slots.F(anchor);
        ComposerKt.O(slots.a0() < index);
        skipNodes(slots, list, index);
        int count = groupSizeFrom(slots);
        // Ends only if every pass moves a0() up to index.
        while (slots.a0() < index) {
            if (slots.l0(index)) {
                if (slots.q0()) {
                    list.h(slots.A0(slots.a0()));
                    // The count restarts after each A0() result is handed to list.h.
                    count = 0;
                }
                slots.g1();
            } else {
                count += slots.V0();
            }
        }
        ComposerKt.O(slots.a0() == index);
        return count;
    }

    // Leaves groups until the given index lies in the current one, moving the applier up past nodes.
    private static final void skipNodes(SlotWriter slots, androidx.compose.runtime.e_2 list, int to) {
        // Repeats until n0 accepts the target. list.i runs once for each pass whose c0() satisfies
        // r0.
        while (!slots.n0(to)) {
            slots.W0();
            if (slots.r0(slots.c0())) {
                list.i();
            }
            slots.T();
        }
    }
}
