package kd.tmc.fca.common.compare;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One node of BPlusTree: sorted entries of key and value list, the children of an inner node, and
 * the next leaf in key order.
 */
public class BPlusTreeNode<K, V> {
    final boolean isLeaf;
    final List<Map.Entry<K, List<V>>> entries = new ArrayList<>();
    final List<BPlusTreeNode<K, V>> children = new ArrayList<>();
    BPlusTreeNode<K, V> next;

    BPlusTreeNode(boolean isLeaf) {
        this.isLeaf = isLeaf;
    }
}
