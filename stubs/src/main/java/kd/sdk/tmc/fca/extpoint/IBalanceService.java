// Stand-in for the SDK's balance extension point that a customer's plug-in implements.
package kd.sdk.tmc.fca.extpoint;

import java.math.BigDecimal;

public interface IBalanceService {
    BigDecimal getBalanceAmount(String direction, Long strategyId, Long accountId, Long currencyId);
}
