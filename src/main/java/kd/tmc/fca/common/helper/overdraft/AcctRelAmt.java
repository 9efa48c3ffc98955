/*
 * Holds the figures getAcctRelAmounts gathers for one account and currency: the strategy, the
 * usable amount and two current balances. It has no checks, and each field stays null until set;
 * the strategy also stays null when the account has none.
 */
package kd.tmc.fca.common.helper.overdraft;

import java.math.BigDecimal;

public class AcctRelAmt {
    private AcctStratg acctStratg;
    /**
     * Set from AmtCalcHelper.getAM2Total with the caller's isPay flag.
     */
    private BigDecimal canUseAmount;
    private BigDecimal beiCurrBalance;
    private BigDecimal journalCurrBalance;

    public AcctStratg getAcctStratg() {
        return acctStratg;
    }

    public void setAcctStratg(AcctStratg acctStratg) {
        this.acctStratg = acctStratg;
    }

    public BigDecimal getCanUseAmount() {
        return canUseAmount;
    }

    public void setCanUseAmount(BigDecimal canUseAmount) {
        this.canUseAmount = canUseAmount;
    }

    public BigDecimal getBeiCurrBalance() {
        return beiCurrBalance;
    }

    public void setBeiCurrBalance(BigDecimal beiCurrBalance) {
        this.beiCurrBalance = beiCurrBalance;
    }

    public BigDecimal getJournalCurrBalance() {
        return journalCurrBalance;
    }

    public void setJournalCurrBalance(BigDecimal journalCurrBalance) {
        this.journalCurrBalance = journalCurrBalance;
    }
}
