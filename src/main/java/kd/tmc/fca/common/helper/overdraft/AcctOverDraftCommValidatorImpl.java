/*
 * Checks a payment amount for one bank account and currency against the account's strategy record,
 * which AmtCalcHelper.getAcctStratg selects by currency id. Each public check loads the account
 * and currency from cache, finds the strategy, and passes them to a private variant ending in an
 * underscore. The combined check loads them once and runs balance, single, daily and monthly in
 * that order. A variant passes at once when the strategy is missing, disabled or not controlled
 * for the action. The limit variants also need ispaylimit on and a nonzero limit, and daily and
 * monthly add what was already paid since midnight or the month's start.
 */
package kd.tmc.fca.common.helper.overdraft;

import java.math.BigDecimal;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.login.utils.DateUtils;
import kd.tmc.fbp.common.helper.CasBusinessHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fca.common.helper.AmtCalcHelper;
import kd.tmc.fca.common.helper.AmtValidateHelper;
import kd.tmc.fca.common.util.AmtUtil;

import org.apache.commons.lang3.tuple.Pair;

public class AcctOverDraftCommValidatorImpl implements AcctOverDraftCommValidatorFacade {

    /**
     * Stops at the first error and returns it with any confirm already collected. A balance
     * confirm is added at once, but limit confirms are added only after all three limit checks
     * pass. For example, a balance confirm followed by a daily limit error gives one confirm, one
     * error and no limit confirms.
     */
    @Override
    public ValidatorResult availableBalanceAndQuotaValidator(Long bankAcctId, Long currencyId, BigDecimal amount, String action) {
        DynamicObject bankAcct = TmcDataServiceHelper.loadSingleFromCache(bankAcctId, "bd_accountbanks");
        DynamicObject currency = TmcDataServiceHelper.loadSingleFromCache(currencyId, "bd_currency");
        // May be null when the account has no strategy for this currency; every check below then
        // passes.
        DynamicObject bankStratg = AmtCalcHelper.getAcctStratg(bankAcct,currencyId);

        ValidatorResult result = new ValidatorResult();

        // 判断是否需要 控制
        Boolean isControl = isControl(bankStratg, action);
        // With control off, both lists stay empty, which means a pass. Each variant repeats this
        // test, so calling one directly gives the same outcome.
        if (!isControl) return result;

        // 1.可用
        ValidatorResultInfo resultAvailableBalance = availableBalanceValidator_(bankAcct, currency, bankStratg, amount, action);
        if (resultAvailableBalance.isError()) {
            return result.addErrorResult(resultAvailableBalance);
        } else if (resultAvailableBalance.isConfirm()) {
            result.addConfirmResult(resultAvailableBalance);
        }

        // 2.单笔限额
        ValidatorResultInfo resultQuotaOnSingle = quotaOnSingleValidator_(bankAcct, currency, bankStratg, amount, action);
        if (resultQuotaOnSingle.isError()) {
            return result.addErrorResult(resultQuotaOnSingle);
        }

        // 3.日限额
        ValidatorResultInfo resultQuotaOnDay = quotaOnDayValidator_(bankAcct, currency, bankStratg, amount, action);
        if (resultQuotaOnDay.isError()) {
            return result.addErrorResult(resultQuotaOnDay);
        }

        // 4.月限额
        ValidatorResultInfo resultQuotaOnMonth = quotaOnMonthValidator_(bankAcct, currency, bankStratg, amount, action);
        if (resultQuotaOnMonth.isError()) {
            return result.addErrorResult(resultQuotaOnMonth);
        }

        // Added in the fixed order single, daily, monthly, so confirm messages appear in that
        // order.
        if (resultQuotaOnSingle.isConfirm()) {
            result.addConfirmResult(resultQuotaOnSingle);
        }
        if (resultQuotaOnDay.isConfirm()) {
            result.addConfirmResult(resultQuotaOnDay);
        }
        if (resultQuotaOnMonth.isConfirm()) {
            result.addConfirmResult(resultQuotaOnMonth);
        }
        return result;
    }

    /**
     * Runs only the balance step and returns its one outcome as is, instead of sorting it into
     * error and confirm lists.
     */
    @Override
    public ValidatorResultInfo availableBalanceValidator(Long bankAcctId, Long currencyId, BigDecimal amount, String action) {
        DynamicObject bankAcct = TmcDataServiceHelper.loadSingleFromCache(bankAcctId, "bd_accountbanks");
        DynamicObject currency = TmcDataServiceHelper.loadSingleFromCache(currencyId, "bd_currency");
        DynamicObject bankStratg = AmtCalcHelper.getAcctStratg(bankAcct,currencyId);

        return availableBalanceValidator_(bankAcct, currency, bankStratg, amount, action);
    }

    private ValidatorResultInfo availableBalanceValidator_(DynamicObject bankAcct, DynamicObject currency, DynamicObject bankStratg, BigDecimal amount, String action) {
        // 判断是否需要 控制
        Boolean isControl = isControl(bankStratg, action);
        if (!isControl) return ValidatorResultInfo.makeSuccResult();

        // 调用余额校验service
        Pair<AmtValidateHelper.ValidStatus, String> result = AmtValidateHelper.isValid(
                bankAcct, amount, currency,null, isPayAction(action));
        // isPayAction turns the action into the pay flag the helper takes. The helper's status
        // value and message go straight into the result, so the helper's status alone decides
        // whether this is an error or a confirm.
        return new ValidatorResultInfo(result.getLeft().getValue(),result.getRight());
    }

    @Override
    public ValidatorResultInfo quotaOnSingleValidator(Long bankAcctId, Long currencyId, BigDecimal amount, String action) {
        DynamicObject bankAcct = TmcDataServiceHelper.loadSingleFromCache(bankAcctId, "bd_accountbanks");
        DynamicObject currency = TmcDataServiceHelper.loadSingleFromCache(currencyId, "bd_currency");
        DynamicObject bankStratg = AmtCalcHelper.getAcctStratg(bankAcct,currencyId);

        return quotaOnSingleValidator_(bankAcct, currency, bankStratg, amount, action);
    }

    /**
     * Returns success early, in order, for a missing strategy, control off for the action,
     * ispaylimit off, and a zero limit; only after all of these is the amount compared.
     */
    private ValidatorResultInfo quotaOnSingleValidator_(DynamicObject bankAcct, DynamicObject currency, DynamicObject bankStratg, BigDecimal amount, String action) {
        if (bankStratg == null) return ValidatorResultInfo.makeSuccResult();

        // 判断是否需要 控制
        Boolean isControl = isControl(bankStratg, action);
        if (!isControl) return ValidatorResultInfo.makeSuccResult();

        // 是否启用银行账户单笔、日、月限额
        if (!isPayLimit(bankStratg)) return ValidatorResultInfo.makeSuccResult();

        String currencySign = currency.getString("sign");
        BigDecimal singlelimit = bankStratg.getBigDecimal("singlelimit");
        // A zero limit means no single-payment limit; compareTo treats 0 and 0.00 alike, which
        // equals would not.
        if (BigDecimal.ZERO.compareTo(singlelimit) == 0) return ValidatorResultInfo.makeSuccResult();

        int amtprecision = currency.getInt("amtprecision");
        // Only a strictly larger amount fails: with a limit of 1000, a payment of 1000 passes and
        // 1000.01 fails. The message shows amounts with the currency's sign and amount precision.
        if (amount.compareTo(singlelimit) > 0) {
            return ValidatorResultInfo.makeErrorResult(String.format(ResManager.loadKDString("付款失败，本次付款金额（%1$s）大于单笔限额（%2$s）。",
                    "AcctOverDraftCommValidatorImpl_0", "tmc-fca-common", new Object[0]),
                    AmtUtil.getFormatAmt(amount, currencySign, amtprecision), AmtUtil.getFormatAmt(singlelimit, currencySign, amtprecision)));
        }
        return ValidatorResultInfo.makeSuccResult();
    }

    @Override
    public ValidatorResultInfo quotaOnDayValidator(Long bankAcctId, Long currencyId, BigDecimal amount, String action) {
        DynamicObject bankAcct = TmcDataServiceHelper.loadSingleFromCache(bankAcctId, "bd_accountbanks");
        DynamicObject currency = TmcDataServiceHelper.loadSingleFromCache(currencyId, "bd_currency");
        DynamicObject bankStratg = AmtCalcHelper.getAcctStratg(bankAcct,currencyId);

        return quotaOnDayValidator_(bankAcct, currency, bankStratg, amount, action);
    }

    @Override
    public ValidatorResultInfo quotaOnMonthValidator(Long bankAcctId, Long currencyId, BigDecimal amount, String action) {
        DynamicObject bankAcct = TmcDataServiceHelper.loadSingleFromCache(bankAcctId, "bd_accountbanks");
        DynamicObject currency = TmcDataServiceHelper.loadSingleFromCache(currencyId, "bd_currency");
        DynamicObject bankStratg = AmtCalcHelper.getAcctStratg(bankAcct,currencyId);

        return quotaOnMonthValidator_(bankAcct, currency, bankStratg, amount, action);
    }

    private ValidatorResultInfo quotaOnDayValidator_(DynamicObject bankAcct, DynamicObject currency, DynamicObject bankStratg, BigDecimal amount, String action) {
        if (bankStratg == null) return ValidatorResultInfo.makeSuccResult();

        // 判断是否需要 控制
        Boolean isControl = isControl(bankStratg, action);
        if (!isControl) return ValidatorResultInfo.makeSuccResult();

        // 是否启用银行账户单笔、日、月限额
        if (!isPayLimit(bankStratg)) return ValidatorResultInfo.makeSuccResult();

        // 判断是否启用日限额
        BigDecimal dailylimit = bankStratg.getBigDecimal("dailylimit");
        // Zero turns the daily limit off, as with the single limit.
        if (BigDecimal.ZERO.compareTo(dailylimit) == 0) return ValidatorResultInfo.makeSuccResult();

        String currencySign = currency.getString("sign");
        // Today's date formatted as yyyy-MM-dd and parsed back gives midnight today, so the window
        // runs from midnight to now.
        Date startTime = DateUtils.parseDate(DateUtils.getDate("yyyy-MM-dd"));
        Date endTime = new Date();
        // The amount paid today is the sum of pay bill and agent pay bill amounts for this account
        // and currency in that window; the amount being checked is not yet part of it.
        BigDecimal paybillAmt = AmtCalcHelper.getPayBillPayAmt((Long)bankAcct.getPkValue(),(Long)currency.getPkValue(), startTime, endTime);
        BigDecimal agentPaybillAmt = CasBusinessHelper.getAgentPayBillPayAmt((Long)bankAcct.getPkValue(), (Long)currency.getPkValue(), startTime, endTime);
        BigDecimal dayPayedAmt = paybillAmt.add(agentPaybillAmt);

        int amtprecision = currency.getInt("amtprecision");
        // The new amount is added before comparing. With a daily limit of 5000 and 4200 paid
        // today, 800 brings the total to exactly 5000 and passes, while 900 gives 5100 and fails.
        if (dayPayedAmt.add(amount).compareTo(dailylimit) > 0) {
            return ValidatorResultInfo.makeErrorResult(String.format(ResManager.loadKDString("付款失败，本次付款金额（%1$s）+日累计付款金额（%2$s） 大于 日限额（%3$s）。",
                    "AcctOverDraftCommValidatorImpl_1", "tmc-fca-common", new Object[0]),
                    AmtUtil.getFormatAmt(amount, currencySign, amtprecision),
                    AmtUtil.getFormatAmt(dayPayedAmt, currencySign, amtprecision),
                    AmtUtil.getFormatAmt(dailylimit, currencySign, amtprecision)));
        }
        return ValidatorResultInfo.makeSuccResult();
    }

    /**
     * Takes the same steps as the daily check but tests ispaylimit before control; both return
     * success, so their order does not change the outcome.
     */
    private ValidatorResultInfo quotaOnMonthValidator_(DynamicObject bankAcct, DynamicObject currency, DynamicObject bankStratg, BigDecimal amount, String action) {
        if (bankStratg == null) return ValidatorResultInfo.makeSuccResult();

        // 是否启用银行账户单笔、日、月限额
        if (!isPayLimit(bankStratg)) return ValidatorResultInfo.makeSuccResult();

        // 判断是否需要 控制
        Boolean isControl = isControl(bankStratg, action);
        if (!isControl) return ValidatorResultInfo.makeSuccResult();

        BigDecimal monthlylimit = bankStratg.getBigDecimal("monthlylimit");
        if (BigDecimal.ZERO.compareTo(monthlylimit) == 0) return ValidatorResultInfo.makeSuccResult();

        String currencySign = currency.getString("sign");
        // The window runs from the first day of the current month to now, so every payment this
        // month counts toward the monthly limit.
        Date startTime = DateUtils.parseDate(DateUtils.getFirstDayOfMonth());
        Date endTime = new Date();
        BigDecimal paybillAmt = AmtCalcHelper.getPayBillPayAmt((Long)bankAcct.getPkValue(), (Long)currency.getPkValue(), startTime, endTime);
        BigDecimal agentPaybillAmt = CasBusinessHelper.getAgentPayBillPayAmt((Long)bankAcct.getPkValue(), (Long)currency.getPkValue(), startTime, endTime);
        BigDecimal monthPayedAmt = paybillAmt.add(agentPaybillAmt);

        int amtprecision = currency.getInt("amtprecision");
        if (monthPayedAmt.add(amount).compareTo(monthlylimit) > 0) {
            return ValidatorResultInfo.makeErrorResult(String.format(ResManager.loadKDString("付款失败，本次付款金额（%1$s）+月累计付款金额（%2$s） 大于 月限额（%3$s）。",
                    "AcctOverDraftCommValidatorImpl_2", "tmc-fca-common",new Object[0]),
                    AmtUtil.getFormatAmt(amount, currencySign, amtprecision),
                    AmtUtil.getFormatAmt(monthPayedAmt, currencySign, amtprecision),
                    AmtUtil.getFormatAmt(monthlylimit, currencySign, amtprecision)));
        }

        return ValidatorResultInfo.makeSuccResult();
    }

    /**
     * Control needs an existing, enabled strategy. Pay actions read ispay and the rest read
     * issubmit, and isPayAction limits the rest to "C" and "submit". Only the strings "1" and
     * "true" turn control on; null or any other value leaves it off.
     */
    private Boolean isControl(DynamicObject bankStratg, String action) {
        if (bankStratg == null) return Boolean.FALSE;
        Boolean enable = bankStratg.getBoolean("enable");
        if (!enable) return Boolean.FALSE;

        String isControl = null;
        if (isPayAction(action)) {
            isControl = bankStratg.getString("ispay");
        } else {
            isControl = bankStratg.getString("issubmit");
        }
        if ("1".equals(isControl) || "true".equals(isControl)) {
            return Boolean.TRUE;
        } else{
            return Boolean.FALSE;
        }
    }

    /**
     * Only "1" or "true" in ispaylimit enable the single, daily and monthly limits; a missing
     * strategy or any other value leaves them off.
     */
    private boolean isPayLimit(DynamicObject bankStratg) {
        if (bankStratg == null) return false;

        String isPayLimit = bankStratg.getString("ispaylimit");
        if ("1".equals(isPayLimit) || "true".equals(isPayLimit)) {
            return true;
        } else {
            return false;
        }
    }
}
