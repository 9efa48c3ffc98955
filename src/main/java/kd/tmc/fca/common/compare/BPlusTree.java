/*
 * Stores entries that map each key to a list of values in a B+ tree kept sorted by key, so
 * inserting an existing key appends to that key's list. insert first splits a full root under a
 * new inner root. insertNonFull then descends and splits any full child before entering it, so no
 * split ever travels back up. Leaf splits also chain leaves through next. search walks down from
 * the root and returns the list of the first matching entry, or a new empty list.
 */
package kd.tmc.fca.common.compare;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

public class BPlusTree<K extends Comparable<K>, V> {
    /**
     * A node is split once its entry count equals this value; the no-argument constructor keeps
     * 64.
     */
    private int maxKeys = 64; // B+树的最大键数
    private BPlusTreeNode<K, V> root; // 根节点

    public BPlusTree(int degree) {
        this.maxKeys = degree;
        root = new BPlusTreeNode<>(true); // 初始化为叶子节点
    }

    public BPlusTree() {
        root = new BPlusTreeNode<>(true); // 初始化为叶子节点
    }

    public BPlusTreeNode<K, V> getRoot() {
        return root;
    }

    /**
     * A full root becomes the first child of a new inner root and is split there; this is the only
     * place the tree gains height.
     */
    public void insert(K key, V value) {
        BPlusTreeNode<K, V> r = root;
        if (r.entries.size() == maxKeys) {
            BPlusTreeNode<K, V> s = new BPlusTreeNode<>(false);
            s.children.add(r);
            splitChild(s, 0, r);
            root = s;
        }
        insertNonFull(root, key, value);
    }

    public List<V> search(K key) {
        return search(root, key);
    }

    /**
     * Example with maxKeys 64: mid is 32, so entry 32 is copied up into parent and child keeps
     * entries 0..31. A leaf newChild takes 32..63, so every entry stays in a leaf; an inner newChild
     * takes 33..63, and the inner child keeps children 0..32 and hands 33..64 over.
     */
    private void splitChild(BPlusTreeNode<K, V> parent, int index, BPlusTreeNode<K, V> child) {
        // In a leaf split the promoted entry object also stays in newChild, so values later
        // appended through the leaf land in the same list that search returns when it stops at the
        // parent.
        BPlusTreeNode<K, V> newChild = new BPlusTreeNode<>(child.isLeaf);
        int mid = maxKeys / 2;

        parent.entries.add(index, child.entries.get(mid));
        parent.children.add(index + 1, newChild);

        newChild.entries.addAll(child.entries.subList(child.isLeaf ? mid : mid + 1, child.entries.size()));
        // Clearing the subList view removes entries from child itself, so it must come after the
        // copy into newChild.
        child.entries.subList(mid, child.entries.size()).clear();

        if (!child.isLeaf) {
            newChild.children.addAll(child.children.subList(mid + 1, child.children.size()));
            child.children.subList(mid + 1, child.children.size()).clear();
        }

        if (child.isLeaf) {
            newChild.next = child.next;
            child.next = newChild;
        }
    }

    private void insertNonFull(BPlusTreeNode<K, V> node, K key, V value) {
        if (node.isLeaf) {
            int i = 0;
            // Stops at the first key not smaller than key; i is both the match position and the
            // insertion point, e.g. keys 3,7 with key 5 give i 1.
            while (i < node.entries.size() && key.compareTo(node.entries.get(i).getKey()) > 0) {
                i++;
            }
            if (i < node.entries.size() && key.equals(node.entries.get(i).getKey())) {
                node.entries.get(i).getValue().add(value);
            } else {
                List<V> values = new ArrayList<>();
                values.add(value);
                node.entries.add(i, new AbstractMap.SimpleEntry<>(key, values));
            }
        } else {
            // Finds the last key not greater than key, and the i++ below turns that into a child
            // index: keys 10,20 with key 20 give child 2, the right side where a leaf split left
            // the promoted entry.
            int i = node.entries.size() - 1;
            while (i >= 0 && key.compareTo(node.entries.get(i).getKey()) < 0) {
                i--;
            }
            i++;
            BPlusTreeNode<K, V> child = node.children.get(i);
            if (child.entries.size() == maxKeys) {
                splitChild(node, i, child);
                // After the split the promoted key sits at i, and equal or larger keys belong in
                // the new right sibling.
                if (key.compareTo(node.entries.get(i).getKey()) >= 0) {
                    i++;
                }
            }
            insertNonFull(node.children.get(i), key, value);
        }
    }

    private List<V> search(BPlusTreeNode<K, V> node, K key) {
        int i = 0;
        while (i < node.entries.size() && key.compareTo(node.entries.get(i).getKey()) > 0) { // 当 key >  node.entries.get(i).getKey()时 i++
            i++;
        }
        if (i < node.entries.size() && key.equals(node.entries.get(i).getKey())) {
            return node.entries.get(i).getValue();
        }
        if (node.isLeaf) {
            // A miss returns a new empty list, never null.
            return new ArrayList<>();
        }
        // i is the position of the first larger key, e.g. keys 10,20 with key 15 descend into
        // child 1.
        return search(node.children.get(i), key);
    }

    public void printTree() {
        printNode(root, 0);
    }

    private void printNode(BPlusTreeNode<K, V> node, int level) {
        System.out.println("Level " + level + " " + node.entries);
        if (!node.isLeaf) {
            for (BPlusTreeNode<K, V> child : node.children) {
                printNode(child, level + 1);
            }
        }
    }
}
