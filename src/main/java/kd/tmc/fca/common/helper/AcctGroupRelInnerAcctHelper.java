/*
 * Fills each account-group entry row's inner account from its bank account, both for a plain data
 * object and for a form data model. Bank account ids from all rows are collected, and a single
 * TransBillHelper.getInnerAccount lookup returns inner accounts grouped by org and bank account.
 * Each row keeps the match for the group's company only if that inner account lists the group's
 * currency. Rows are cleared before matching, so any row without a valid match ends up empty.
 * virtualAcctQfNew separately builds a query filter for non-virtual bank accounts.
 */
package kd.tmc.fca.common.helper;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.tmc.fbp.common.helper.TmcViewInputHelper;

/**
 * @Description: 账户分组中 银行账户-内部账户 初始化帮助类
 */
public class AcctGroupRelInnerAcctHelper {

    /**
     * Bank category number whose accounts virtualAcctQfNew leaves out of the filter.
     */
    private static final String EXCLUDED_BANK_CATE_NUMBER = "BC-9999";

    /**
     * With no group, company or currency the method returns before clearing, so existing inner
     * accounts stay untouched.
     */
    public static void fillInnerAccounts(DynamicObject acctGroup){
        if(acctGroup == null){
            return;
        }
        DynamicObjectCollection rows = acctGroup.getDynamicObjectCollection("entrys");
        DynamicObject company = acctGroup.getDynamicObject("company");
        DynamicObject currency = acctGroup.getDynamicObject("currency");

        if(company == null || currency == null){
            return;
        }
        // Rows without a bank account are skipped, and duplicate accounts collapse into one id.
        Set<Object> bankAccountIds = rows
                .stream()
                .filter(r -> r.getDynamicObject("bankacct") != null)
                .<Object>map(r -> (Long) r.getDynamicObject("bankacct").getPkValue())
                .collect(Collectors.toSet());
        Map<Object, Map<Object, DynamicObject>> orgInnerAccountMap = TransBillHelper.getInnerAccount(bankAccountIds);

        for(DynamicObject row : rows){
            // Clearing first means a row whose bank account no longer matches loses its old inner
            // account.
            row.set("inneracct", null);
            if(row.getDynamicObject("bankacct") != null && orgInnerAccountMap.containsKey(company.getPkValue())){
                DynamicObject innerAccount = orgInnerAccountMap.get(company.getPkValue()).get(row.getDynamicObject("bankacct").getPkValue());
                if(innerAccount != null){
                    DynamicObjectCollection currencies = innerAccount.getDynamicObjectCollection("currency");
                    List<Object> currencyIdList = currencies.stream().map(c -> c.get("fbasedataid_id")).collect(Collectors.toList());
                    // Example: group currency id 8 and inner account currencies [7] give no 8 in
                    // the list, so the row stays empty even though the bank account matched.
                    if(!currencyIdList.contains(currency.getPkValue())){
                        innerAccount = null;
                    }
                }
                row.set("inneracct", innerAccount);
            }
        }
    }

    /**
     * Uses the same matching as the DynamicObject overload, but writes each row's value through
     * TmcViewInputHelper using the row index.
     */
    public static void fillInnerAccounts(IDataModel model){
        DynamicObjectCollection rows = model.getEntryEntity("entrys");
        DynamicObject company = (DynamicObject)model.getValue("company");
        DynamicObject currency = (DynamicObject)model.getValue("currency");

        if(company == null || currency == null){
            return;
        }
        Set<Object> bankAccountIds = rows
                .stream()
                .filter(r -> r.getDynamicObject("bankacct") != null)
                .<Object>map(r -> (Long) r.getDynamicObject("bankacct").getPkValue())
                .collect(Collectors.toSet());
        Map<Object, Map<Object, DynamicObject>> orgInnerAccountMap = TransBillHelper.getInnerAccount(bankAccountIds);

        for(int i=0; i<rows.size(); i++){
            DynamicObject row = rows.get(i);
            DynamicObject bankAcct = row.getDynamicObject("bankacct");
            // The value is cleared both on the row object and through the model before matching.
            row.set("inneracct", null);
            TmcViewInputHelper.setValWithoutDataChanged(model, "inneracct", null, i);
            if(bankAcct != null && orgInnerAccountMap.containsKey(company.getPkValue())){
                DynamicObject innerAccount = orgInnerAccountMap.get(company.getPkValue()).get(row.getDynamicObject("bankacct").getPkValue());
                if(innerAccount != null){
                    DynamicObjectCollection currencies = innerAccount.getDynamicObjectCollection("currency");
                    List<Object> currencyIdList = currencies.stream().map(c -> c.get("fbasedataid_id")).collect(Collectors.toList());
                    if(!currencyIdList.contains(currency.getPkValue())){
                        innerAccount = null;
                    }
                }
                TmcViewInputHelper.setValWithoutDataChanged(model, "inneracct", innerAccount, i);
            }
        }
    }

    /**
     * When the excluded category exists, accounts of banks in it are also left out; isvirtual is
     * compared against the string "0".
     */
    public static QFilter virtualAcctQfNew(){
        DynamicObject bdType = QueryServiceHelper.queryOne("bd_bankcgsetting", "id",
                new QFilter[]{new QFilter("number", "=", EXCLUDED_BANK_CATE_NUMBER)});
        if (bdType != null) {
            return new QFilter("bank.bank_cate.id", "!=", bdType.getLong("id"))
                    .and(new QFilter("isvirtual", "=", "0"));
        }
        return new QFilter("isvirtual", "=", "0");
    }
}
