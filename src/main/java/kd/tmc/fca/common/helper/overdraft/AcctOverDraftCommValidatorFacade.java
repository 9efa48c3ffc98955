/*
 * Declares checks of a payment amount on one bank account and currency: available balance and the
 * single, daily and monthly limits each on their own, returning one ValidatorResultInfo, and all
 * four together, returning a ValidatorResult.
 */
package kd.tmc.fca.common.helper.overdraft;

import java.math.BigDecimal;

public interface AcctOverDraftCommValidatorFacade {

    /**
     * 可用余额 和 额度校验（单笔限额、日限额、月限额）
     */
    ValidatorResult availableBalanceAndQuotaValidator(Long bankAcctId, Long currencyId, BigDecimal amount, String action);

    /**
     * 可用余额（透支额度）校验
     */
    ValidatorResultInfo availableBalanceValidator(Long bankAcctId, Long currencyId, BigDecimal amount, String action);

    /**
     * 单笔限额校验
     */
    ValidatorResultInfo quotaOnSingleValidator(Long bankAcctId, Long currencyId, BigDecimal amount, String action);

    /**
     * 日限额校验（当日付款金额 + 当前金额 <= 日限额）
     */
    ValidatorResultInfo quotaOnDayValidator(Long bankAcctId, Long currencyId, BigDecimal amount, String action);

    /**
     * 月限额校验
     */
    ValidatorResultInfo quotaOnMonthValidator(Long bankAcctId, Long currencyId, BigDecimal amount, String action);

    /**
     * Any action other than "C" and "submit" counts as a pay action, including null.
     */
    default boolean isPayAction(String action) {
        if ("C".equals(action) || "submit".equals(action)) {
            return false;
        }
        return true;
    }

}
