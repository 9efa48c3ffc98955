/*
 * Compares two trees of CompareData that share Long keys and collects the mismatches into a result
 * tree. invoke walks every leaf of the target tree and looks up the same key in the source tree.
 * For each target and source pair with the same field key where target.equals(source) fails, it
 * inserts a CompareResult under that key. The result tree is created once per instance, so calling
 * invoke twice adds the same mismatches again.
 */
package kd.tmc.fca.common.compare;

import java.util.List;
import java.util.Map;

public class CompareServiceImpl implements CompareService {
    private final BPlusTree<Long, CompareData> sourceTree;
    private final BPlusTree<Long, CompareData> targetTree;
    private final BPlusTree<Long, CompareResult> resultTree;

    public CompareServiceImpl(BPlusTree<Long, CompareData> sourceTree, BPlusTree<Long, CompareData> targetTree) {
        this.sourceTree = sourceTree;
        this.targetTree = targetTree;
        this.resultTree = new BPlusTree<>(64);
    }

    @Override
    public BPlusTree<Long, CompareResult> invoke() {
        compareNode(targetTree.getRoot());
        return resultTree;
    }

    private void compareNode(BPlusTreeNode<Long, CompareData> node) {
        // Targets are read only from leaves; every key in an inner node is also kept in a leaf, so
        // no target is handled twice.
        if (!node.isLeaf) {
            for (BPlusTreeNode<Long, CompareData> child : node.children) {
                compareNode(child);
            }
        } else {
            List<Map.Entry<Long, List<CompareData>>> entries = node.entries;
            for (Map.Entry<Long, List<CompareData>> entry : entries) {
                List<CompareData> targets = entry.getValue();
                // search returns an empty list on a miss, so a key missing from the source adds no
                // results.
                List<CompareData> sources = sourceTree.search(entry.getKey());
                if (sources == null) {
                    continue;
                }
                for (CompareData target : targets) {
                    for (CompareData source : sources) {
                        if (target.getFieldKey().equals(source.getFieldKey())) {
                            // target is the receiver, so its symbol decides the test: a
                            // LESS_EQUALS target of 5 against a source of 8 passes and is not
                            // reported.
                            if (target.equals(source)) {
                                continue;
                            }
                            CompareResult compareResult;
                            if (target.isCheckSource()) {
                                compareResult = new CompareResult(target.getId(), source.getFieldKey(), target.getDisplayName(), target.getSymbolEnum(), true);
                            } else {
                                compareResult = new CompareResult(target.getId(), source.getFieldKey(), source.getDisplayName(), target.getSymbolEnum());
                            }
                            resultTree.insert(entry.getKey(), compareResult);
                        }
                    }
                }
            }
        }
    }
}
