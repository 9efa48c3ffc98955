/*
 * Each query loads the bank account from cache by id and passes it to one AmtCalcHelper
 * calculation, with the currency id and pay flag where given. getStratg finds the strategy through
 * the account's strategy reference and that strategy's currency. getAcctStratg, getOverdrawBalance
 * and getMinRemainedAmt build on getStratg. getAcctRelAmounts gathers the strategy, usable amount
 * and two balances into one AcctRelAmt, loading the account once per figure.
 */
package kd.tmc.fca.common.helper.overdraft;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fca.common.helper.AmtCalcHelper;

/**
 * Reads the figures of one bank account from AmtCalcHelper. The strategy figures are those of the
 * account's liquidity strategy in the strategy's own currency, and null when the account has none.
 */
public class AcctOverDraftQueryImpl implements AcctOverDraftQueryFacade {

    /**
     * Copies each strategy field with getString, so limits and the overdraft amount reach callers
     * as text; when no strategy resolves it returns null, not an empty object.
     */
    @Override
    public AcctStratg getAcctStratg(Long bankAcctId) {
        DynamicObject stratg = getStratg(bankAcctId);
        if (stratg == null) {
            return null;
        }
        AcctStratg acctStratg = new AcctStratg();
        acctStratg.setCurrency(stratg.getString("currency"));
        acctStratg.setIsoverstrgy(stratg.getString("isoverstrgy"));
        acctStratg.setIslimitstrgy(stratg.getString("islimitstrgy"));
        acctStratg.setIspaylimit(stratg.getString("ispaylimit"));
        acctStratg.setIsballimit(stratg.getString("isballimit"));
        acctStratg.setInvolstrgy(stratg.getString("involstrgy"));
        acctStratg.setOpenstrgy(stratg.getString("openstrgy"));
        acctStratg.setSinglelimit(stratg.getString("singlelimit"));
        acctStratg.setDailylimit(stratg.getString("dailylimit"));
        acctStratg.setMonthlylimit(stratg.getString("monthlylimit"));
        acctStratg.setMiniacctlimit(stratg.getString("miniacctlimit"));
        acctStratg.setIspay(stratg.getString("ispay"));
        acctStratg.setIssubmit(stratg.getString("issubmit"));
        acctStratg.setIsallowover(stratg.getString("isallowover"));
        acctStratg.setIsoverworn(stratg.getString("isoverworn"));
        acctStratg.setOveramt(stratg.getString("overamt"));
        return acctStratg;
    }

    /**
     * Passes false as the pay flag, so this equals the usable amount from getAcctRelAmounts only
     * when that is called with isPay false.
     */
    @Override
    public BigDecimal getCanUseAmount(Long bankAcctId, Long currencyId) {
        return AmtCalcHelper.getAM2Total(getBankAcct(bankAcctId), currencyId, false);
    }

    /**
     * The strategy part may be null while the amounts are still filled; each figure reloads the
     * account from cache.
     */
    @Override
    public AcctRelAmt getAcctRelAmounts(Long bankAcctId, Long currencyId, boolean isPay) {
        AcctRelAmt acctRelAmt = new AcctRelAmt();
        acctRelAmt.setAcctStratg(getAcctStratg(bankAcctId));
        acctRelAmt.setCanUseAmount(AmtCalcHelper.getAM2Total(getBankAcct(bankAcctId), currencyId, isPay));
        acctRelAmt.setBeiCurrBalance(getBeiCurrBalance(bankAcctId, currencyId));
        acctRelAmt.setJournalCurrBalance(getJournalCurrBalance(bankAcctId, currencyId));
        return acctRelAmt;
    }

    @Override
    public BigDecimal getBeiCurrBalance(Long bankAcctId, Long currencyId) {
        return AmtCalcHelper.getA1_CurrBalance(getBankAcct(bankAcctId), currencyId);
    }

    @Override
    public BigDecimal getJournalCurrBalance(Long bankAcctId, Long currencyId) {
        return AmtCalcHelper.getA2_CurrBalance(getBankAcct(bankAcctId), currencyId);
    }

    /**
     * Returns null when no strategy resolves, without calling AmtCalcHelper.
     */
    @Override
    public BigDecimal getOverdrawBalance(Long bankAcctId) {
        DynamicObject stratg = getStratg(bankAcctId);
        return stratg == null ? null : AmtCalcHelper.getB_OverdrawBalance(stratg);
    }

    @Override
    public BigDecimal getPayingAmt(Long bankAcctId, Long currencyId, boolean isPay) {
        return AmtCalcHelper.getC_PayingAmt_1(getBankAcct(bankAcctId), currencyId, isPay);
    }

    /**
     * The cash in-transit amount is the pay bill part plus the agent pay bill part; for example,
     * 300 and 200 give 500.
     */
    @Override
    public BigDecimal getCasPayingAmt(Long bankAcctId, Long currencyId, boolean isPay) {
        DynamicObject bankAcct = getBankAcct(bankAcctId);
        return AmtCalcHelper.getC1_PayingAmt_1(bankAcct, currencyId, isPay)
                .add(AmtCalcHelper.getC1_AgentPayingAmt(bankAcct, currencyId, isPay));
    }

    /**
     * currencyId is a primitive long here, so a caller passing a null Long fails on unboxing
     * before this runs.
     */
    @Override
    public BigDecimal getFcaPayingAmt(Long bankAcctId, long currencyId, boolean isPay) {
        return AmtCalcHelper.getC2_PayingAmt(getBankAcct(bankAcctId), currencyId, isPay);
    }

    /**
     * Like getOverdrawBalance, returns null when no strategy resolves.
     */
    @Override
    public BigDecimal getMinRemainedAmt(Long bankAcctId) {
        DynamicObject stratg = getStratg(bankAcctId);
        return stratg == null ? null : AmtCalcHelper.getD_MinRemainedAmt(stratg);
    }

    private DynamicObject getBankAcct(Long bankAcctId) {
        return TmcDataServiceHelper.loadSingleFromCache(bankAcctId, "bd_accountbanks");
    }

    private DynamicObject getStratg(Long bankAcctId) {
        DynamicObject bankAcct = getBankAcct(bankAcctId);
        DynamicObject stratg = bankAcct == null ? null : bankAcct.getDynamicObject("strategy");
        // Both the strategy reference and its currency must be set; that currency's id then
        // selects the strategy record getAcctStratg returns.
        if (stratg == null || stratg.getDynamicObject("currency") == null) {
            return null;
        }
        return AmtCalcHelper.getAcctStratg(bankAcct, (Long) stratg.getDynamicObject("currency").getPkValue());
    }
}
