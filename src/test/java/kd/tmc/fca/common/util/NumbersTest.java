/*
 * Checks the number helpers: same-class summing and tolerant equality in NumberUtils, the
 * rounding-step codes of String2DecUtil, amount formatting in AmtUtil, and ComboKey as an ordered
 * map key.
 */
package kd.tmc.fca.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class NumbersTest {

    @Test
    void sumsOnlyNumbersOfOneClass() {
        // Integer plus Integer stays an Integer, because assertEquals compares the result with a
        // boxed Integer 3.
        assertEquals(3, NumberUtils.sum(1, 2));
        assertEquals(new BigDecimal("150.5"), NumberUtils.sum(new BigDecimal("100"), new BigDecimal("50.5")));
        // A null operand gives back the other operand, and two nulls give null.
        assertEquals(5L, NumberUtils.sum(null, 5L));
        assertNull(NumberUtils.sum(null, null));
        // Operands of different classes throw; Short throws too, even when both sides are Short.
        assertThrows(IllegalArgumentException.class, () -> NumberUtils.sum(1, 2L));
        assertThrows(IllegalArgumentException.class, () -> NumberUtils.sum((short) 1, (short) 2));
        // 1.0000004 and 1.0000001 differ by 3e-7 and count as equal, while 1.000001 and 1.000002
        // differ by 1e-6 and do not, so the tolerance lies between these two gaps.
        assertTrue(NumberUtils.equals(new BigDecimal("1.0000004"), new BigDecimal("1.0000001")));
        assertFalse(NumberUtils.equals(new BigDecimal("1.000001"), new BigDecimal("1.000002")));
        // Two nulls do not count as equal.
        assertFalse(NumberUtils.equals(null, null));
    }

    @Test
    void roundingStepsComeFromTheirCodes() {
        assertEquals(new BigDecimal("1000"), String2DecUtil.string2Dec("thousand"));
        assertEquals(new BigDecimal("100"), String2DecUtil.string2Dec("hundred"));
        assertEquals(new BigDecimal("100000"), String2DecUtil.string2Dec("hunthousand"));
        // A code without a step, whether unknown or null, gives zero instead of throwing.
        assertEquals(BigDecimal.ZERO, String2DecUtil.string2Dec("isnull"));
        assertEquals(BigDecimal.ZERO, String2DecUtil.string2Dec("million"));
        assertEquals(BigDecimal.ZERO, String2DecUtil.string2Dec(null));
    }

    @Test
    void amountsAreFormattedWithTheSign() {
        // Two decimals by default, with grouping commas and the sign in front: 1234.5 becomes
        // ¥1,234.50.
        assertEquals("¥1,234.50", AmtUtil.getFormatAmt(new BigDecimal("1234.5"), "¥"));
        // The third argument sets the scale: 1234.5675 at three decimals becomes 1,234.568, and a
        // null sign adds no prefix.
        assertEquals("1,234.568", AmtUtil.getFormatAmt(new BigDecimal("1234.5675"), null, 3));
    }

    @Test
    void comboKeysKeyMapsByOrderedValues() {
        Map<ComboKey, String> map = new HashMap<>();
        ComboKey key = new ComboKey("a");
        key.addKey(1L);
        map.put(key, "x");
        // Adding a value with addKey after construction gives the same key as passing it to the
        // constructor.
        assertEquals("x", map.get(new ComboKey("a", 1L)));
        // Order matters: ("a", 1L) and (1L, "a") are different keys.
        assertNull(map.get(new ComboKey(1L, "a")));
        // An anonymous subclass with the same value is not equal, so equality depends on the
        // runtime class and not only on the values.
        assertNotEquals(new ComboKey("a"), new ComboKey("a") { });
    }
}
