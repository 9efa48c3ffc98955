package kd.tmc.fca.common.helper.overdraft;

import java.math.BigDecimal;

/**
 * Every method here returns null. Callers must check the result before BigDecimal arithmetic such
 * as add or compareTo, which would throw NullPointerException.
 */
public class AcctOverDraftQueryImpl implements AcctOverDraftQueryFacade {

    @Override
    public AcctStratg getAcctStratg(Long bankAcctId) {
        return null;
    }

    @Override
    public BigDecimal getCanUseAmount(Long bankAcctId, Long currencyId) {
        return null;
    }

    @Override
    public AcctRelAmt getAcctRelAmounts(Long bankAcctId, Long currencyId, boolean isPay) {
        return null;
    }

    @Override
    public BigDecimal getBeiCurrBalance(Long bankAcctId, Long currencyId) {
        return null;
    }

    @Override
    public BigDecimal getJournalCurrBalance(Long bankAcctId, Long currencyId) {
        return null;
    }

    @Override
    public BigDecimal getOverdrawBalance(Long bankAcctId) {
        return null;
    }

    @Override
    public BigDecimal getPayingAmt(Long bankAcctId, Long currencyId, boolean isPay) {
        return null;
    }

    @Override
    public BigDecimal getCasPayingAmt(Long bankAcctId, Long currencyId, boolean isPay) {
        return null;
    }

    @Override
    public BigDecimal getFcaPayingAmt(Long bankAcctId, long currencyId, boolean isPay) {
        return null;
    }

    @Override
    public BigDecimal getMinRemainedAmt(Long bankAcctId) {
        return null;
    }
}
