/*
 * Produces comparison mismatches as a BPlusTree keyed by Long.
 */
package kd.tmc.fca.common.compare;

public interface CompareService {
    BPlusTree<Long, CompareResult> invoke();
}
