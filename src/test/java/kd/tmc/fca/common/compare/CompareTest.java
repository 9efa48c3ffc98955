/*
 * Checks CompareServiceImpl, CompareData equality and BPlusTree. Source and target trees hold
 * CompareData values under record keys, and invoke compares the values of each key. It returns a
 * tree of CompareResult under the same keys, empty for keys that match. Equality applies the
 * target's symbol with the target value on the left, needs both values to be of the same class,
 * and treats BigDecimal values that differ only in scale as equal. The tree tests force splits
 * with small degrees and check that every value of every key is still found in insertion order.
 */
package kd.tmc.fca.common.compare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

import kd.tmc.fca.common.enums.SymbolEnum;

class CompareTest {

    @Test
    void reportsOnlyTheMismatchedFieldWithTheSourceLabel() {
        // Source values carry no id and target values carry the id reported on a mismatch; several
        // values under one key are the fields of one record.
        BPlusTree<Long, CompareData> source = new BPlusTree<>();
        // 100.00 against the target's 100 differs only in scale and yields no result.
        source.insert(1L, new CompareData("amount", new BigDecimal("100.00")));
        source.insert(1L, new CompareData("currency", (Object) "USD", "US dollar"));
        source.insert(2L, new CompareData("amount", new BigDecimal("8")));
        BPlusTree<Long, CompareData> target = new BPlusTree<>();
        target.insert(1L, new CompareData(11L, "amount", new BigDecimal("100")));
        target.insert(1L, new CompareData(11L, "currency", "CNY"));
        // LESS_EQUALS reads as target ≤ source: 5 ≤ 8 holds, so key 2 has no mismatch.
        target.insert(2L, new CompareData(12L, "amount", new BigDecimal("5"), SymbolEnum.LESS_EQUALS));

        BPlusTree<Long, CompareResult> results = new CompareServiceImpl(source, target).invoke();

        List<CompareResult> mismatches = results.search(1L);
        assertEquals(1, mismatches.size());
        assertEquals("currency", mismatches.get(0).getFieldKey());
        // The label comes from the source side and the id from the target side.
        assertEquals("US dollar", mismatches.get(0).getDisplayName());
        assertEquals(11L, mismatches.get(0).getId());
        assertTrue(results.search(2L).isEmpty());
    }

    @Test
    void checkSourceTargetReportsItsOwnLabel() {
        BPlusTree<Long, CompareData> source = new BPlusTree<>();
        source.insert(1L, new CompareData("currency", (Object) "USD", "US dollar"));
        BPlusTree<Long, CompareData> target = new BPlusTree<>();
        // The last argument marks the target as the side to check, so the result takes the
        // target's label yuan and reports isCheckSource.
        target.insert(1L, new CompareData(11L, "currency", "CNY", "yuan", true));

        CompareResult result = new CompareServiceImpl(source, target).invoke().search(1L).get(0);

        assertEquals("yuan", result.getDisplayName());
        assertTrue(result.isCheckSource());
    }

    @Test
    void symbolsDecideFromTheLeftAndNeedTheSameValueClass() {
        // Left is the target with its symbol and right is the source: 5 ≤ 8 is true, 8 ≤ 5 false
        // and 8 < 8 false. Integer 1 and Long 1 differ, two nulls never match, strings under
        // LESS_EQUALS do not match, and different field keys never match.
        assertTrue(new CompareData(1L, "a", new BigDecimal("1.0"), SymbolEnum.EQUALS).equals(new CompareData("a", new BigDecimal("1.00"))));
        assertTrue(new CompareData(1L, "a", 5, SymbolEnum.LESS_EQUALS).equals(new CompareData("a", 8)));
        assertFalse(new CompareData(1L, "a", 8, SymbolEnum.LESS_EQUALS).equals(new CompareData("a", 5)));
        assertTrue(new CompareData(1L, "a", 5, SymbolEnum.LESS_THEN).equals(new CompareData("a", 8)));
        assertFalse(new CompareData(1L, "a", 8, SymbolEnum.LESS_THEN).equals(new CompareData("a", 8)));
        assertFalse(new CompareData("a", 1).equals(new CompareData("a", 1L)));
        assertFalse(new CompareData("a", null).equals(new CompareData("a", null)));
        assertFalse(new CompareData(1L, "a", "x", SymbolEnum.LESS_EQUALS).equals(new CompareData("a", "y")));
        assertFalse(new CompareData("a", 1).equals(new CompareData("b", 1)));
    }

    @Test
    void everyMismatchIsFoundAcrossLeafSplits() {
        // Degree 4 spreads 30 keys over many leaves, and each target value k+1 differs from k, so
        // every key must yield exactly one result.
        BPlusTree<Long, CompareData> source = new BPlusTree<>(4);
        BPlusTree<Long, CompareData> target = new BPlusTree<>(4);
        for (long k = 1; k <= 30; k++) {
            source.insert(k, new CompareData("amount", k));
            target.insert(k, new CompareData(k, "amount", k + 1));
        }

        BPlusTree<Long, CompareResult> results = new CompareServiceImpl(source, target).invoke();

        for (long k = 1; k <= 30; k++) {
            assertEquals(1, results.search(k).size(), "key " + k);
        }
    }

    @Test
    void treeSplitsAndFindsEveryValueOfEveryKey() {
        List<Long> keys = new ArrayList<>();
        for (long k = 0; k < 400; k++) {
            keys.add(k);
        }
        // A fixed seed keeps the shuffled insert order the same on each run.
        Collections.shuffle(keys, new Random(7));
        BPlusTree<Long, String> tree = new BPlusTree<>(6);
        for (Long key : keys) {
            tree.insert(key, "v" + key);
        }
        // Every fifth key gets a second value, which search returns after the first.
        for (Long key : keys) {
            if (key % 5 == 0) {
                tree.insert(key, "w" + key);
            }
        }

        assertFalse(tree.getRoot().isLeaf);
        for (long k = 0; k < 400; k++) {
            List<String> expected = k % 5 == 0 ? java.util.Arrays.asList("v" + k, "w" + k) : Collections.singletonList("v" + k);
            assertEquals(expected, tree.search(k), "key " + k);
        }
        // A key never inserted gives an empty list, not null.
        assertTrue(tree.search(5000L).isEmpty());
    }

    @Test
    void smallDegreeSplitsPastItsKeyCount() {
        // With degree 4 a leaf holds four keys; the fifth splits it, and the new inner root holds
        // one separator entry.
        BPlusTree<Integer, Integer> tree = new BPlusTree<>(4);
        for (int k = 1; k <= 4; k++) {
            tree.insert(k, k);
        }
        assertTrue(tree.getRoot().isLeaf);
        tree.insert(5, 5);
        assertFalse(tree.getRoot().isLeaf);
        assertEquals(1, tree.getRoot().entries.size());
        for (int k = 1; k <= 5; k++) {
            assertEquals(Collections.singletonList(k), tree.search(k));
        }
    }
}
