/*
 * Checks that resource texts come back with their values filled in: the auto-transfer log summary
 * takes the success count, the failure count and the direction word, and the two single texts are
 * compared whole.
 */
package kd.tmc.fca.common.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import kd.tmc.fca.common.constant.FcaBizConstant;

class FcaBizResourceTest {

    @Test
    void messagesAreFilledWithTheirValues() {
        assertEquals("3个子账户上划成功，1个子账户上划失败。", new FcaBizResource().getAutoLogMain(3, 1, "上划"));
        assertEquals("计算出来的自动划拨金额为0，无法自动划拨。", FcaBizResource.getAutoRefAmtZero(BigDecimal.ZERO));
        assertEquals("最小上划金额应大于等于划拨取整基数。", new FcaBizConstant().getUpamtatleastminupamt());
    }
}
