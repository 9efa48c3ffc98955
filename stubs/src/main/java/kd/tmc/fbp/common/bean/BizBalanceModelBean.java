// Stand-in for the treasury platform module's balance result.
package kd.tmc.fbp.common.bean;

import java.math.BigDecimal;

public class BizBalanceModelBean {
    private final BigDecimal amount;

    public BizBalanceModelBean(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
