/*
 * Declares queries for one bank account's liquidity figures: its strategy, usable amount, two
 * current balances, overdraft balance, in-transit payments in total and split into cash and fund
 * parts, and minimum retained amount. Most also take a currency id, and some pass an isPay flag on
 * to the calculation.
 */
package kd.tmc.fca.common.helper.overdraft;

import java.math.BigDecimal;

public interface AcctOverDraftQueryFacade {

    /**
     * 获取 银行账户的额度策略
     */
    AcctStratg getAcctStratg(Long bankAcctId);

    /**
     * 获取可用金额
     */
    BigDecimal getCanUseAmount(Long bankAcctId, Long currencyId);

    /**
     * 获取银行账户与币种关联的额度及相关金额
     */
    AcctRelAmt getAcctRelAmounts(Long bankAcctId, Long currencyId, boolean isPay);

    /**
     * 被占用金额
     */
    BigDecimal getBeiCurrBalance(Long bankAcctId, Long currencyId);

    /**
     * 日记账余额
     */
    BigDecimal getJournalCurrBalance(Long bankAcctId, Long currencyId);

    /**
     * 当前银行账号的透支余额
     */
    BigDecimal getOverdrawBalance(Long bankAcctId);

    /**
     * 在途付款金额：现金+资金
     */
    BigDecimal getPayingAmt(Long bankAcctId, Long currencyId, boolean isPay);

    /**
     * 在途付款金额：现金
     */
    BigDecimal getCasPayingAmt(Long bankAcctId, Long currencyId, boolean isPay);

    /**
     * 在途付款金额：资金
     */
    BigDecimal getFcaPayingAmt(Long bankAcctId, long currencyId, boolean isPay);

    /**
     * 最低留存
     */
    BigDecimal getMinRemainedAmt(Long bankAcctId);
}
