/*
 * Checks whether a fund transfer or transfer application amount fits within what a bank account
 * can still pay, and turns a shortfall into a pass, a blocking error or a confirmation prompt. The
 * public valid* methods pick the account to check (the row's sub-account, the bank account behind
 * its inner account, or the bill's master account) and the amount, then go through
 * isTransBillValid or isTransBillApplyValid into isValid. isValid loads the account's strategy and
 * figures through AmtCalcHelper and compares two available amounts with the amount to pay. Only
 * when one of them falls short does it ask getAmValidMessage to choose the status and build a
 * localized message. needValidate decides beforehand whether a detail row is checked at all.
 */
package kd.tmc.fca.common.helper;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.tmc.fbp.common.helper.TmcAccountHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fca.common.bridge.MultiLangEnumBridge;
import kd.tmc.fca.common.enums.FcaTransDetailStatusEnum;
import kd.tmc.fca.common.enums.FcaTransPayChanEnum;
import kd.tmc.fca.common.enums.FcaTransPayStatusEnum;
import kd.tmc.fca.common.util.AmtUtil;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 金额验证校验
 */
public class AmtValidateHelper {
    private static Log logger = LogFactory.getLog(AmtValidateHelper.class);

    /**
     * Outcome of a check: SUCCESS passes, ERROR blocks, and CONFIRM asks the user before going on;
     * getAmValidMessage here returns only the first three.
     */
    public enum ValidStatus {

        SUCCESS("SUCCESS", "SUCCESS"),
        ERROR("ERROR", "ERROR"),
        CONFIRM("CONFIRM", "CONFIRM"),

        // 仅提示
        INFO("INFO", "INFO"),;

        private String name;
        private String value;

        ValidStatus(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        /**
         * Linear search by value that returns null when nothing matches; since each constant's
         * name and value are the same string, a match returns the input text itself.
         */
        public static String getName(String value) {
            String name = null;
            for (ValidStatus status : ValidStatus.values()) {
                if (status.getValue().equals(value)) {
                    name = status.name;
                    break;
                }
            }
            return name;
        }

        public boolean isSuccess(){
            return this == SUCCESS;
        }
    }

    /**
     * Account kinds whose localized label fills the first message placeholder; getAmValidMessage
     * treats TYPE_ACCT and TYPE_OTHERACCT as plain accounts and the other two as sub-account
     * kinds.
     */
    private enum AcctType {
        TYPE_SUBACCT(new MultiLangEnumBridge("子账户", "AmtValidateHelper_0", "tmc-fca-common")),

        TYPE_INNERACCT(new MultiLangEnumBridge("子账户内部账户", "AmtValidateHelper_1", "tmc-fca-common")),

        TYPE_ACCT(new MultiLangEnumBridge("母账户", "AmtValidateHelper_2", "tmc-fca-common")),

        TYPE_OTHERACCT(new MultiLangEnumBridge("账户", "AmtValidateHelper_16",
                "tmc-fca-common")),;
        private MultiLangEnumBridge type;

        AcctType(MultiLangEnumBridge type) {
            this.type = type;
        }

        public String getType() {
            return type.loadKDString();
        }
    }


    /**
     * 该行是否需要校验
     * @param entryData 归集行
     * @param opKey 操作标识
     * @return 是否需要校验
     */
    public static boolean needValidate(DynamicObject entryData, String opKey) {
        Object state = entryData.get("state");
        Object payStatus = entryData.get("paystatus");
        String payChanel = entryData.getString("paychanel");

        // 舍弃状态，不校验
        if (FcaTransDetailStatusEnum.DISCARD.getValue().equals(state)) {
            return false;
        }

        // 初始和支付失败状态, 校验
        if (!FcaTransPayStatusEnum.INIT.getValue().equals(payStatus)
                && !FcaTransPayStatusEnum.PAYFAIL.getValue().equals(payStatus)) {
            return false;
        }

        // A null op key checks the row whatever its pay channel.
        if (opKey==null) {
            return true;
        }

        // 银企付款匹配补录付款
        if ("barpaybei".equals(opKey) && FcaTransPayChanEnum.BEI.getValue().equals(payChanel)) {
            return true;
        }

        // 线下付款 线上付款
        if ("barpayconfirm".equals(opKey) && (FcaTransPayChanEnum.ONLINE.getValue().equals(payChanel)
                || FcaTransPayChanEnum.COUNTER.getValue().equals(payChanel))) {
            return true;
        }
        // Any other op key, or a pay channel that does not fit the op key, skips the row.
        return false;
    }

    /**
     * 校验单据与明细的（上划往来）子账户账户组的透支、余额等数据
     * @param transBill 单据
     * @param entryData 明细
     * @param isPay 是否为付款触发的校验
     * @return 标记+信息提示
     */
    public static Pair<ValidStatus, String> validTransUpSubAcctAmt(DynamicObject transBill, DynamicObject entryData, boolean isPay) {
        // The sub-account comes straight from the row, and isTransBillValid checks the row's
        // transamt against it.
        DynamicObject subAcct = entryData.getDynamicObject("subacct");
        return isTransBillValid(transBill, subAcct, entryData, AcctType.TYPE_SUBACCT, isPay);
    }

    /**
     * 校验单据与明细的（下拨）子账户内部账户组的透支、余额等数据
     * @param transBill 单据
     * @param entryData 明细
     * @param isPay 是否为付款触发的校验
     * @return 标记+信息提示
     */
    public static Pair<ValidStatus, String> validTransDownSubInnerAcctAmt(DynamicObject transBill, DynamicObject entryData, boolean isPay) {
        DynamicObject subAcct = entryData.getDynamicObject("subacct");
        DynamicObject company = transBill.getDynamicObject("company");
        DynamicObject currency = transBill.getDynamicObject("currency");
        // The lookup returns company id to bank account id to inner account, so the sub-account's
        // inner account is used only under the bill's own company.
        Set<Object> bankAccountIds = new HashSet<>(1);
        bankAccountIds.add(subAcct.getPkValue());
        Map<Object, Map<Object, DynamicObject>> orgInnerAccountMap = TransBillHelper.getInnerAccount(bankAccountIds);
        DynamicObject subRefAcctBank = null;
        if (orgInnerAccountMap.containsKey(company.getPkValue())) {
            DynamicObject innerAccount = orgInnerAccountMap.get(company.getPkValue()).get(subAcct.getPkValue());
            if (innerAccount != null) {
                DynamicObjectCollection currencies = innerAccount.getDynamicObjectCollection("currency");
                // 如果单据币种未在内部账户的币种集合中找到，清空内部账户对象
                List<Object> currencyIdList = currencies.stream().map(c -> c.get("fbasedataid_id")).collect(Collectors.toList());
                if (!currencyIdList.contains(currency.getPkValue())){
                    innerAccount = null;
                }
            }
            if (innerAccount != null){
                // The inner account is mapped back to its bank account, and that bank account's
                // balance is what gets checked.
                subRefAcctBank = TmcAccountHelper.getBankAcctByInnerAcct(innerAccount);
            }
        }

        // No inner account for the company, a currency mismatch or no linked bank account all
        // pass, with a null message rather than the empty string isValid returns.
        if (subRefAcctBank == null) {
            return Pair.of(ValidStatus.SUCCESS, null);
        }

        return isTransBillValid(transBill, subRefAcctBank, entryData, AcctType.TYPE_INNERACCT, isPay);
    }


    /**
     * 校验单据与明细的（下拨）总账户组的透支、余额等数据
     * @param transBill 单据
     * @param entryData 明细
     * @param isPay 是否为付款触发的校验
     * @return 标记+信息提示
     */
    public static Pair<ValidStatus, String> validTransDownAcctAmt(DynamicObject transBill, DynamicObject entryData, boolean isPay) {
        // The master account check uses the bill's header amount, so no detail row is passed on.
        DynamicObject acct = transBill.getDynamicObject("accountbank");
        return isTransBillValid(transBill, acct, null, AcctType.TYPE_ACCT, isPay);
    }

    /**
     * 校验单据与明细（上划申请）子账户相关校验
     * @param transBillApply 单据
     * @param entryData 明细
     * @param isAudit 是否为审核触发的校验
     * @return 标记+信息提示
     */
    public static Pair<ValidStatus, String> validTransUpApplySubAcctAmt(DynamicObject transBillApply, DynamicObject entryData, boolean isAudit) {
        DynamicObject acct = entryData.getDynamicObject("subacct");
        return isTransBillApplyValid(transBillApply, acct, entryData, AcctType.TYPE_SUBACCT, isAudit);
    }

    /**
     * 校验单据与明细（下拨申请）涉及的内部账户相关校验
     * @param transBillApply 单据
     * @param entryData 明细
     * @param isAudit 是否为审核触发的校验
     * @return 标记+信息提示
     */
    public static Pair<ValidStatus, String> validTransDownApplyInnerAcctAmt(DynamicObject transBillApply, DynamicObject entryData, boolean isAudit) {
        DynamicObject subAcct = entryData.getDynamicObject("subacct");
        // Rows without a sub-account, or whose sub-account has no inner account, pass without any
        // check.
        if (subAcct == null) {
            return Pair.of(ValidStatus.SUCCESS, null);
        }
        DynamicObject subInnerAcct = subAcct.getDynamicObject("inneracct");
        if (subInnerAcct == null) {
            return Pair.of(ValidStatus.SUCCESS, null);
        }
        // Unlike the transfer bill path, the inner account is read from the sub-account itself,
        // with no company or currency match.
        DynamicObject subInnerAcctBank = TmcAccountHelper.getBankAcctByInnerAcct(subInnerAcct);
        return isTransBillApplyValid(transBillApply, subInnerAcctBank, entryData, AcctType.TYPE_INNERACCT, isAudit);
    }

    /**
     * 资金调度单校验
     * @param transBill 调度单
     * @param acct 账户
     * @param entryData 调度单明细
     * @return 标识+提示信息
     */
    private static Pair<ValidStatus, String> isTransBillValid(DynamicObject transBill, DynamicObject acct, DynamicObject entryData, AcctType acctType, boolean isPay) {
        // Only the master account type reads the bill's amount; every other type reads transamt
        // from entryData, which must then be non-null.
        boolean isAcct = AcctType.TYPE_ACCT == acctType;
        DynamicObject currency = transBill.getDynamicObject("currency");
        BigDecimal amt = isAcct ? transBill.getBigDecimal("amount") : entryData.getBigDecimal("transamt");
        return isValid(acct, amt, currency, acctType, isPay);
    }

    /**
     * 资金调度申请单校验
     * @param transBillApply 调度单
     * @param acct 账户
     * @param entryData 调度单明细
     * @return 标识+提示信息
     */
    private static Pair<ValidStatus, String> isTransBillApplyValid(DynamicObject transBillApply, DynamicObject acct, DynamicObject entryData, AcctType acctType, boolean isAudit) {
        DynamicObject currency = transBillApply.getDynamicObject("currency");
        // Audit checks the row's transamt and other triggers the applied amount; isPay is always
        // false here, so failures follow the submit rules and wording.
        BigDecimal amt = isAudit ? entryData.getBigDecimal("transamt") : entryData.getBigDecimal("applyamt");
        return isValid(acct, amt, currency, acctType, false);
    }

    /**
     * 获取内部账户子账户策略（仅限子账户）
     * @param accountGroup 账户组
     * @param subAcct 子户
     * @return 内部账户子账户策略
     */
    public static DynamicObject getStrategy(DynamicObject accountGroup, DynamicObject subAcct) {
        // Returns null when either argument is null or when no entry of the group matches the
        // sub-account.
        if (accountGroup==null || subAcct==null) {
            return null;
        }

        // 通过 账户组+账户 查找策略
        logger.info("AmtValidateHelper.getStrategy: acctGrp:{}", accountGroup.getPkValue());
        // The first entry whose bankacct has the sub-account's primary key wins, and entries
        // without a bankacct are skipped.
        DynamicObject strategy = accountGroup.getDynamicObjectCollection("entrys").stream()
                .filter(o -> o.getDynamicObject("bankacct")!=null
                        && (o.getDynamicObject("bankacct").getPkValue().equals(subAcct.getPkValue())))
                .findFirst().map(o -> o.getDynamicObject("transtrategy"))
                .orElse(null);
        if (strategy != null) {
            logger.info("AmtValidateHelper.getStrategy: stratg:{}", strategy.getPkValue());
            // The strategy reference on the entry is replaced by the full record loaded by primary
            // key through the cache from fca_transtrategy.
            strategy = TmcDataServiceHelper.loadSingleFromCache(strategy.getPkValue(), "fca_transtrategy");
        }

        return strategy;
    }

    /**
     * 金额校验
     * @param bankAcct 银行账户
     * @param amt 金额(付款单据金额)
     * @param currency 币种
     * @param acctType 类型
     * @param isPay 是否为付款触发的校验
     * @return 校验结果
     */
    public static Pair<ValidStatus, String> isValid(DynamicObject bankAcct, BigDecimal amt, DynamicObject currency, AcctType acctType, boolean isPay) {
        // A null type falls back to the generic account label, which getAmValidMessage handles
        // like the master account.
        if (acctType == null) {
            acctType = AcctType.TYPE_OTHERACCT;
        }

        // 仅支持单币种校验
        Long currencyId = (Long) currency.getPkValue();
        // The strategy is looked up for this account and currency; the currency's primary key is
        // cast to Long, so it must be a Long.
        DynamicObject bankStratg = AmtCalcHelper.getAcctStratg(bankAcct, currencyId);

        // 该账户和币种下，无策略不校验
        if (bankStratg == null) {
            return Pair.of(ValidStatus.SUCCESS, "");
        }

        boolean isOpenBei = bankAcct.getBoolean("issetbankinterface");
        // Inputs: A current balance, B overdraft limit from the strategy, C amount already being
        // paid (isPay passed through), and D minimum amount that must remain.
        BigDecimal balance = AmtCalcHelper.getA_CurrBalance(bankAcct, currencyId);
        BigDecimal overdrawBalance = AmtCalcHelper.getB_OverdrawBalance(bankStratg);
        BigDecimal payingAmt = AmtCalcHelper.getC_PayingAmt_1(bankAcct, currencyId, isPay);
        BigDecimal minRemainedAmt = AmtCalcHelper.getD_MinRemainedAmt(bankStratg);

        // avail1 is what can be paid without overdraft and avail2 adds the overdraft limit; for
        // example balance 1000, overdraft 500, paying 200 and minimum 100 give avail1 700 and
        // avail2 1200.
        BigDecimal avail1 = balance.subtract(payingAmt).subtract(minRemainedAmt);
        BigDecimal avail2 = balance.add(overdrawBalance).subtract(payingAmt)
                .subtract(minRemainedAmt);

        // Each flag is true when that available amount is below amt, meaning that check fails;
        // with the numbers above, amt 1300 sets both flags, amt 1000 sets only isAm1Valid and amt
        // 600 sets neither.
        boolean isAm2Valid = avail2.compareTo(amt) < 0;
        boolean isAm1Valid = avail1.compareTo(amt) < 0;
        logger.info("AmtValidateHelper.isValid method:  balance:" + balance
                + " b:" + overdrawBalance
                + " c:" + payingAmt + " d:" + minRemainedAmt
                + " am1:" + avail1
                + " am2:" + avail2 + " isAm2Valid:" + isAm2Valid
                + " isAm1Valid:" + isAm1Valid
        );

        // 可用额大于等于付款金额 则不校验
        if(!isAm2Valid && !isAm1Valid){
            return Pair.of(ValidStatus.SUCCESS, "");
        }

        // The order matters: getAmValidMessage reads index 0 avail2, 1 balance, 2 overdraft, 3
        // paying, 4 minimum and 5 avail1.
        BigDecimal[] acctAmtArr = Arrays.asList(avail2, balance, overdrawBalance, payingAmt, minRemainedAmt, avail1).toArray(new BigDecimal[0]);
        Pair<ValidStatus, String> msgPair = getAmValidMessage(bankAcct, currency, acctAmtArr, acctType, isAm2Valid, isAm1Valid, isPay, isOpenBei);
        logger.info("AmtValidateHelper.isValid method:  Left:" + msgPair.getLeft().getValue() + " Right:" + msgPair.getRight());
        return msgPair;
    }

    private static Pair<ValidStatus, String> getAmValidMessage(DynamicObject bankAcct,
                                                              DynamicObject currency,
                                                              BigDecimal[] amtArr,
                                                              AcctType acctType,
                                                              boolean isAm2,
                                                              boolean isAm1,
                                                              boolean isPay,
                                                              boolean isOpenBei) {
        // Master and generic accounts are plain accounts that get an error on a payment shortfall;
        // sub-account kinds get the discard-row prompt instead.
        boolean isAcct = AcctType.TYPE_ACCT == acctType || AcctType.TYPE_OTHERACCT == acctType;
        String acctNum = bankAcct.getString("bankaccountnumber");
        String currencySign = currency.getString("sign");
        int amtprecision = currency.getInt("amtprecision");
        // The strategy is looked up again here, and without one both submit control and
        // confirmation stay false.
        DynamicObject stratg = AmtCalcHelper.getAcctStratg(bankAcct, (Long) currency.getPkValue());
        if (stratg == null && !isPay){
            Pair.of(ValidStatus.SUCCESS, "");
        }
        String balanceMsg = ResManager.loadKDString("账面余额", "AmtValidateHelper_3",
                "tmc-fca-common");

        // Accounts with the bank interface flag label the balance as bank balance, others as book
        // balance.
        if (isOpenBei) {
            balanceMsg = ResManager.loadKDString("银行余额", "AmtValidateHelper_4", "tmc-fca-common");
        }

        boolean submitCtrl = false;
        boolean isConfirm = false;
        if (stratg != null) {
            // issubmit makes a submit-time shortfall blocking, and isoverworn asks for
            // confirmation on an overdraft within the limit.
            submitCtrl = stratg.getBoolean("issubmit");
            isConfirm = stratg.getBoolean("isoverworn");
        }

        // 提示  “%1$s（%2$s）”透支检查不通过， 是否继续提交？
        // 说  明：可用金额（%3$s）= 余额（%4$s）+ 透支额度（%5$s）- 在途资金（%6$s）- 最低留存金额（%7$s）
        String msg01 = new StringBuilder(ResManager.loadKDString("“%1$s（%2$s）”透支检查不通过，"
                + " 是否继续提交？", "AmtValidateHelper_5", "tmc-fca-common"))
                .append(ResManager.loadKDString("说明：可用金额（%3$s）= ", "AmtValidateHelper_6", "tmc-fca-common"))
                .append(balanceMsg)
                .append(ResManager.loadKDString("（%4$s）+ 透支额度（%5$s）- 在途资金（%6$s）"
                        + "- 最低留存金额（%7$s）", "AmtValidateHelper_7", "tmc-fca-common")).toString();


        // 提示，付款失败。“%1$s（%2$s）”透支检查未通过。
        // 说  明：可用金额（%3$s）=余额（%4$s）+透支额度（%5$s）-在途资金（%6$s）-最低留存金额（%7$s）
        String msg02;
        // msg02 is the blocking message, worded for a failed payment or a failed submit; msg01
        // (submit confirm) and msg03 (discard the row) use the same seven placeholders.
        if (isPay) {
            msg02 = new StringBuilder(ResManager.loadKDString("付款失败。“%1$s（%2$s）”透支检"
                    + "查未通过。", "AmtValidateHelper_8", "tmc-fca-common"))
                    .append(ResManager.loadKDString("说明：可用金额（%3$s）=", "AmtValidateHelper_9", "tmc-fca-common"))
                    .append(balanceMsg)
                    .append(ResManager.loadKDString("（%4$s）+透支额度（%5$s）-在途资金（%6$s）"
                            + "-最低留存金额（%7$s）", "AmtValidateHelper_10", "tmc-fca-common")).toString();
        }
        // 提示，提交失败，%1$s（%2$s）透支检查不通过。说明：可用金额（%3$s）=余额（%4$s）+透支额度（%5$s）-在途资金（%6$s）-最低留存金额（%7$s）
        else{
            msg02 = new StringBuilder(ResManager.loadKDString("提交失败，%1$s（%2$s）透支检查不通过。",
                    "AmtValidateHelper_11", "tmc-fca-common"))
                    .append(ResManager.loadKDString("说明：可用金额（%3$s）=", "AmtValidateHelper_9", "tmc-fca-common"))
                    .append(balanceMsg)
                    .append(ResManager.loadKDString("（%4$s）+透支额度（%5$s）-在途资金（%6$s）"
                            + "-最低留存金额（%7$s）", "AmtValidateHelper_10", "tmc-fca-common")).toString();
        }

        // 提示 %1$s（%2$s）透支检查不通过，需要自动作废该明细行，是否继续操作？
        // 说  明：可用金额（%3$s）= 余额（%4$s）+ 透支额度（%5$s）- 在途资金（%6$s） - 最低留存金额（%7$s）
        String msg03 = new StringBuilder(ResManager.loadKDString("%1$s（%2$s）透支检查不通过，需要自动作废"
                + "该明细行，是否继续操作？", "AmtValidateHelper_12", "tmc-fca-common"))
                .append(ResManager.loadKDString("说明：可用金额（%3$s）= ", "AmtValidateHelper_6", "tmc-fca-common"))
                .append(balanceMsg)
                .append(ResManager.loadKDString("（%4$s）+ 透支额度（%5$s）- 在途资金（%6$s）"
                        + " - 最低留存金额（%7$s）", "AmtValidateHelper_13", "tmc-fca-common")).toString();

        // These defaults mean that any case not matched below returns SUCCESS with an empty
        // message.
        String msg = "";
        ValidStatus validStatus = ValidStatus.SUCCESS;
        // Short even with the overdraft limit (amt 1300 above): payment gives ERROR for a plain
        // account or CONFIRM with msg03 for a sub-account kind, while submit gives ERROR if
        // issubmit is set and otherwise CONFIRM with msg01.
        if (isAm2){
            // 付款校验不通过, 仅进行银行账户时，阻断
            if (isPay){
                if (isAcct) {
                    msg = msg02;
                    validStatus = ValidStatus.ERROR;
                } else {
                    msg = msg03;
                    validStatus = ValidStatus.CONFIRM;
                }
            } else {
                // 提交不通过,若设置提交时校验, 则阻断！
                if (submitCtrl) {
                    msg = msg02;
                    validStatus = ValidStatus.ERROR;
                } else {
                    // 提示是否继续提交
                    msg = msg01;
                    // 仅进行提示不阻断
                    validStatus = ValidStatus.CONFIRM;
                }
            }

            // 填充提示中的账户与金额
            msg = String.format(msg, acctType.getType(), acctNum, AmtUtil.getFormatAmt(amtArr[0], currencySign, amtprecision),
                    AmtUtil.getFormatAmt(amtArr[1], currencySign, amtprecision),
                    AmtUtil.getFormatAmt(amtArr[2], currencySign, amtprecision),
                    AmtUtil.getFormatAmt(amtArr[3], currencySign, amtprecision),
                    AmtUtil.getFormatAmt(amtArr[4], currencySign, amtprecision));

        } else {

            // Here only avail1 is short (amt 1000 above), so the overdraft stays within the limit;
            // confirmation is asked only when isoverworn is set and the check runs on payment or
            // with issubmit, otherwise the result is SUCCESS.
            if (isConfirm && (isPay || submitCtrl)) {
                if (isAm1){
                    // 透支额度内的透支，则进行确认
                    // 提示，%1$s（%2$s）将发生额度内透支，是否继续操作？
                    // 说  明：可用金额（%3$s）=余额（%4$s）-在途资金（%5$s）-最低留存金额（%6$s）
                    msg = String.format(new StringBuilder(ResManager.loadKDString("%1$s（%2$s）将发"
                                    + "生额度内透支，是否继续操作？", "AmtValidateHelper_14",
                            "tmc-fca-common"))
                            .append(ResManager.loadKDString("说明：可用金额（%3$s）=",
                                    "AmtValidateHelper_9", "tmc-fca-common"))
                            .append(balanceMsg)
                            .append(ResManager.loadKDString("（%4$s）-在途资金（%5$s）-最低留存金额（%6$s）",
                                    "AmtValidateHelper_15", "tmc-fca-common")).toString(), acctType.getType(), acctNum,
                            AmtUtil.getFormatAmt(amtArr[5], currencySign, amtprecision),
                            AmtUtil.getFormatAmt(amtArr[1], currencySign, amtprecision),
                            AmtUtil.getFormatAmt(amtArr[3], currencySign, amtprecision),
                            AmtUtil.getFormatAmt(amtArr[4], currencySign, amtprecision));
                    // This prompt uses the six-placeholder formula without the overdraft term,
                    // filled from avail1, balance, paying and minimum.
                    validStatus = ValidStatus.CONFIRM;
                }


            }
        }

        return Pair.of(validStatus, msg);
    }
}
