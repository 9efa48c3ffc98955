/*
 * Null-tolerant numeric helpers: a BigDecimal comparison at six decimal places, and a sum that
 * keeps the operands' boxed type.
 */
package kd.tmc.fca.common.util;

import java.math.BigDecimal;

import kd.bos.dataentity.resource.ResManager;

public class NumberUtils {

	/**
	 * 判断两个数值是否相等
	 * @param a BigDecimal
	 * @param b BigDecimal
	 * @return 是否相等
	 */
	public static boolean equals(BigDecimal a, BigDecimal b) {
		// A null on either side gives false, even when both are null.
		if(a == null || b == null)
			return false;

		// Rounding to 6 places with HALF_UP ignores scale and tiny differences: 1.0000004 and
		// 1.0000001 both become 1.000000 and compare equal, while 1.0000005 becomes 1.000001.
		BigDecimal a_format = a.setScale(6, BigDecimal.ROUND_HALF_UP);
		BigDecimal b_format = b.setScale(6, BigDecimal.ROUND_HALF_UP);
		return a_format.compareTo(b_format) == 0;
	}

	/**
	 * 可以对Integer、Double、BigDecimal、Long、Float类型进行相加
	 */
	public static Number sum(Number first, Number second) {
		// If one operand is null the other is returned unchanged; if both are null the result is
		// null.
		if (first == null)
			return second;

		if (second == null)
			return first;

		// The classes must match exactly, so Integer plus Long throws instead of widening.
		if (!first.getClass().equals(second.getClass()))
			throw new IllegalArgumentException(ResManager.loadKDString("只有相同类型的数据才能进行相加。", "NumberUtils_0", "tmc-fca-common", new Object[0]));

		// Integer and Long sums overflow silently by wrapping around.
		if (first instanceof Integer)
			return Integer.sum((Integer)first, (Integer)second);
		else if (first instanceof Double)
			return Double.sum((Double)first, (Double)second);
		else if (first instanceof BigDecimal)
			return ((BigDecimal)first).add((BigDecimal)second);
		else if (first instanceof Long)
			return Long.sum((Long)first, (Long)second);
		else if (first instanceof Float)
			return Float.sum((Float)first, (Float)second);

		throw new IllegalArgumentException(ResManager.loadKDString("非法类型", "NumberUtils_1", "tmc-fca-common", new Object[0]));
	}

}
