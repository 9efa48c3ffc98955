/*
 * Maps a transfer bill entity name to the entity names of the documents pushed from it, and lists
 * the field names to load for that push. Each mapping treats fca_transupbill as one case and every
 * other name, null included, as the other.
 */
package kd.tmc.fca.common.helper;

import java.util.ArrayList;
import java.util.List;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

public class TransBillPushHelper {
    private static final Log LOGGER = LogFactory.getLog(TransBillPushHelper.class);

    /**
     * fca_transupbill maps to cas_paybill, and any other name maps to cas_recbill.
     */
    public static String getCasTargetEntityName (String srcEntityName){
        String entityName = "cas_recbill";
        if("fca_transupbill".equals(srcEntityName)) {
            entityName = "cas_paybill";
        }
        return entityName;
    }

    /**
     * fca_transupbill maps to ifm_rectransbill, and any other name maps to ifm_transhandlebill.
     */
    public static String getIfmTargetEntityName (String srcEntityName){
        String entityName = "ifm_transhandlebill";
        if("fca_transupbill".equals(srcEntityName)) {
            entityName = "ifm_rectransbill";
        }
        return entityName;
    }

    /**
     * Gives the reverse of getCasTargetEntityName for the same input: fca_transupbill maps to
     * cas_recbill, and any other name maps to cas_paybill.
     */
    public static String getInnerAccTransCasTargetEntityName (String srcEntityName){
        String entityName = "cas_paybill";
        if("fca_transupbill".equals(srcEntityName)) {
            entityName = "cas_recbill";
        }
        return entityName;
    }

    /**
     * Names prefixed with "entrys." are fields of the entry collection, and the rest are bill
     * header fields. state, paychanel and ispushifm are each added twice, so the returned list
     * holds repeated names. The capacity of 10 is only an initial size, and the list grows past
     * it.
     */
    public static List<String> buildSelectors() {
        List<String> selector = new ArrayList<>(10);
        selector.add("entrys");
        selector.add("entrys.isifmbill");
        selector.add("entrys.isinneracccashbill");
        selector.add("entrys.subacct_company");
        selector.add("ispushifm");
        selector.add("entrys.inneracctbank");
        selector.add("entrys.payuser");
        selector.add("state");
        selector.add("paystatus");
        selector.add("paychanel");
        selector.add("iscashbill");
        selector.add("currency");
        selector.add("accountbank");
        selector.add("subacct");
        selector.add("billno");
        selector.add("locamt");
        selector.add("billstatus");
        selector.add("payreturntime");
        selector.add("payreturninfo");
        selector.add("discard_reason");
        selector.add("discard_user");
        selector.add("discard_time");
        selector.add("discard_time_str");
        selector.add("paydate");
        selector.add("payuser");
        selector.add("transsuccount");
        selector.add("transsucamt");
        selector.add("transamt");
        selector.add("acctgrpid");
        selector.add("bankcheckflag");
        selector.add("isifmbill");
        selector.add("isinneracccashbill");
        selector.add("ispushifm");
        selector.add("paychanel");
        selector.add("state");
        selector.add("ischangepaych");
        selector.add("amount");
        selector.add("payflag");
        selector.add("sourcetype");
        selector.add("createtime");
        selector.add("transbilldate");
        return selector;
    }
}
