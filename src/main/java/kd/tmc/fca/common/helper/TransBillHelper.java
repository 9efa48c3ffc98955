/*
 * Maps between up and down transfer bill entity names and their bank transfer counterparts, tells
 * whether a transfer bill goes through an inner account, and looks up inner accounts by bank
 * account and bank accounts by inner account. getInnerAccount first narrows its input through
 * filterAccountIds to accounts listed in an account group, then loads inner accounts and groups
 * them by organisation.
 */
package kd.tmc.fca.common.helper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DataEntityBase;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;

public class TransBillHelper {

    //获取银行转账流水单名称
    public static String getBankTransBillEntity(DynamicObject transBill) {
        String transBillName = transBill.getDataEntityType().getName();

        // Any name other than fca_transupbill, including an unknown entity, yields the down bill,
        // e.g. fca_transdownbill gives bei_banktransdownbill.
        return "fca_transupbill".equals(transBillName) ?
                "bei_banktransupbill" : "bei_banktransdownbill";
    }
    //获取转账单名称
    public static String getTransBillEntity(DynamicObject bankTransBill) {
        String bankTransBillName = bankTransBill.getDataEntityType().getName();
        // Same two-way choice in reverse: anything but bei_banktransupbill maps to
        // fca_transdownbill.
        return "bei_banktransupbill".equals(bankTransBillName) ?
            "fca_transupbill" : "fca_transdownbill" ;
    }

    public static boolean isInnerAcctTrans(DynamicObject tranBill) {
        if(!tranBill.getBoolean("ispushifm")){
            return false;
        }
        // Only the first entry decides, so when ispushifm is true the bill needs at least one
        // entry or get(0) throws.
        DynamicObjectCollection entrys = (DynamicObjectCollection) tranBill.get("entrys");
        return EmptyUtil.isNoEmpty(entrys.get(0).get("inneracctbank"));
    }
    /**
     * 获取内部账户
     * @param bankAccountIds 银行账户ids
     * @return 内部账户
     */
    public static Map<Object, Map<Object,DynamicObject>> getInnerAccount(Set<Object> bankAccountIds){
        // Null or empty input becomes an empty set, so the load below is skipped and an empty map
        // is returned.
        bankAccountIds = filterAccountIds(bankAccountIds);
        Map<Object,Map<Object,DynamicObject>> orgInnerAccountMap = new HashMap<>(16);
        if(!bankAccountIds.isEmpty()){
            //根据银行账户ids查找内部账户集合
            DynamicObject[] innerAccounts = BusinessDataServiceHelper.load("ifm_inneracct", "relationacc, org, currency"
                    ,new QFilter("relationacc.fbasedataid.id","in",bankAccountIds).toArray());
            //遍历内部账户，组织为key，对应内部账户集合为value,形成map
            for (DynamicObject innerAccount : innerAccounts){
                DynamicObjectCollection relationAccounts = innerAccount.getDynamicObjectCollection("relationacc");
                if(innerAccount.getDynamicObject("org") != null){
                    // Creating the org's map first guarantees computeIfPresent below always finds
                    // it; inner accounts without an org are left out entirely.
                    orgInnerAccountMap.computeIfAbsent(innerAccount.getDynamicObject("org").getPkValue(),k-> new HashMap<>(16));
                    for(DynamicObject relationAcct : relationAccounts){
                        orgInnerAccountMap.computeIfPresent(innerAccount.getDynamicObject("org").getPkValue(),(k,v) -> {
                            v.put(relationAcct.getDynamicObject("fbasedataid").getPkValue(),innerAccount);
                            return v;
                        });
                    }
                }
            }
        }
        return orgInnerAccountMap;
    }

    /**
     * 获取内部账户的银行账户
     * @param innerAccounts 内部账户
     * @return 银行账户
     */
    public static Map<Object, DynamicObject> getBankAcctByInnerAcct(Set<DynamicObject> innerAccounts){
        if(EmptyUtil.isEmpty(innerAccounts)){
            return new HashMap<>(0);
        }
        Set<Object> innerAccountIds = innerAccounts.stream().map(DataEntityBase::getPkValue).collect(Collectors.toSet());
        HashMap<Object,DynamicObject> innerAcctMap = new HashMap<>(16);
        QFilter acctFlt = new QFilter("inneracct.id","in",innerAccountIds);
        DynamicObjectCollection acc = QueryServiceHelper.query("bd_accountbanks","id",new QFilter[]{acctFlt});
        if(!acc.isEmpty()){
            Object[] pks = acc.stream().map(d -> d.get("id")).toArray();
            Map<Object, DynamicObject> accountBankMap = BusinessDataServiceHelper.loadFromCache(pks, "bd_accountbanks");
            for(Map.Entry<Object,DynamicObject> entry:accountBankMap.entrySet()){
                // Keyed by inner account pk; if several bank accounts point at one inner account,
                // only the last one iterated is kept.
                innerAcctMap.put(entry.getValue().getDynamicObject("inneracct").getPkValue(), entry.getValue());
            }
        }
        return innerAcctMap;
    }
    /**
     * 根据银行账号排除非主账号
     */
    private static Set<Object> filterAccountIds(Set<Object> bankAccountIds){
        if(bankAccountIds != null && !bankAccountIds.isEmpty()){
            QFilter matherAccFilter = new QFilter("entrys.bankacct","in",bankAccountIds);
            DynamicObjectCollection accountGroups = QueryServiceHelper.query("fca_acctgroup", "entrys.bankacct",
                    matherAccFilter.toArray());
            Set<Object> accountIds = accountGroups.stream().map(a->a.get("entrys.bankacct")).collect(Collectors.toSet());
            // Copying keeps the caller's set unchanged; retainAll compares by equals, so input ids
            // must have the same type as the queried bankacct values. Example: input {A, B, C}
            // with only A and C in any group returns {A, C}.
            Set<Object> intersectionAccountIds = new HashSet<>(bankAccountIds);
            intersectionAccountIds.retainAll(accountIds);
            return intersectionAccountIds;
        }
        return new HashSet<>();
    }
}
