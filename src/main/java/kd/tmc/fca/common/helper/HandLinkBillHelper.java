/*
 * Finds the bank transaction detail records and receipt numbers linked to business bills.
 * getBotpRtansDetails asks the conversion tracker for each bill's source bills under four detail
 * entity keys and merges the ids. When a bill has none, callers fall back to the comma-separated
 * bankcheckflag values on its "entrys" rows and look up bei_transdetail_cas records carrying those
 * flags. The receipt-number methods load bei_transdetail records by the linked ids,
 * getBankReceipts adds numbers from a remote service, and the getBankCheckFlagNoDetail overloads
 * join the fallback flags into one string.
 */
package kd.tmc.fca.common.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.botp.BFTrackerServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;

import org.apache.commons.lang.StringUtils;

public class HandLinkBillHelper {


    /**
     * 流水联查单据明细和 卡片联查 列表形式支持多条明细和配对单据（如果是卡片这里就只有一条数据）
     *
     * @param selectedRows
     * @param entityId     业务单据的标识
     */
    public static Set<Long> showBotpRtansDetails(ListSelectedRowCollection selectedRows, String entityId) {
        // The result is never null; an empty or null selection returns it empty.
        Set<Long> idsSetAll = new HashSet<>(10);
        if (selectedRows != null && selectedRows.size() > 0) {
            Object[] primaryKeyValues = selectedRows.getPrimaryKeyValues();
            List<Long> billIdsBankCheck = new ArrayList<>(10);
            for (Object primaryKeyValue : primaryKeyValues) {
                // Primary keys must be Long, or the cast throws ClassCastException.
                Long pkId = (Long) primaryKeyValue;
                Set<Long> idsSet = getBotpRtansDetails(pkId, entityId);
                if (idsSet.size() > 0) {
                    idsSetAll.addAll(idsSet);
                }
                // Bills with no tracked source detail are gathered for the bank-check-flag
                // fallback. Bills with linked ids never take that path.
                if (idsSet.size() == 0) {
                    billIdsBankCheck.add((Long) primaryKeyValue);
                }
            }
            QFilter idQf = new QFilter("id", "in", billIdsBankCheck);
            // Only id and the entry flag are loaded, which is all that getDetailIds reads.
            DynamicObject[] bizBills = BusinessDataServiceHelper.load(entityId, "id,entrys.bankcheckflag", new QFilter[]{idQf});
            Set<Long> detailIds = getDetailIds(bizBills);
            // getDetailIds returns null when nothing was loaded or no flag was found, hence the
            // null check.
            if (detailIds != null && detailIds.size() > 0) {
                idsSetAll.addAll(detailIds);
            }
        }
        return idsSetAll;
    }

    public static Set<Long> getBotpRtansDetails(Long pkId, String entityId) {
        // The four lookups differ only in the source entity key. Any of them may be null when the
        // tracker has no source of that kind.
        Set<Long> oldRecsrcBill = HandLinkBillHelper.getSrcBillByDestBill(pkId, entityId, "bei_intelrec");
        Set<Long> oldPaysrcBill = HandLinkBillHelper.getSrcBillByDestBill(pkId, entityId, "bei_intelpay");
        Set<Long> newsrcBill = HandLinkBillHelper.getSrcBillByDestBill(pkId, entityId, "bei_transdetail");
        Set<Long> handsrcBill = HandLinkBillHelper.getSrcBillByDestBill(pkId, entityId, "bei_transdetail_cas");
        // mergerSet copies into a new set, so adding the fourth set below does not change the
        // tracker's own sets. The result is never null, even when all four lookups are null.
        Set<Long> idsSet = mergerSet(oldPaysrcBill, oldRecsrcBill, newsrcBill);
        if (handsrcBill != null && handsrcBill.size() > 0) {
            idsSet.addAll(handsrcBill);
        }
        return idsSet;
    }

    private static Set<Long> getDetailIds(DynamicObject[] bizBills) {
        if (bizBills != null && bizBills.length >= 1) {

            List<String> list = new ArrayList<>(bizBills.length);
            for (DynamicObject bizBill : bizBills) {
                // Empty flags are skipped. Each flag string is split on commas into the shared
                // list, e.g. "F1,F2" then "F3" gives [F1, F2, F3].
                DynamicObjectCollection entrys = bizBill.getDynamicObjectCollection("entrys");
                for (DynamicObject row : entrys) {
                    String e_bankcheckflag = row.getString("bankcheckflag");
                    if (EmptyUtil.isNoEmpty(e_bankcheckflag)) {
                        list = getbankcheckflagList(list, e_bankcheckflag);
                    }
                }
            }
            if (list.size() > 0) {
                QFilter bankcheckflagQf = new QFilter("bankcheckflag", "in", list);
                DynamicObject[] ids = BusinessDataServiceHelper.load("bei_transdetail_cas", "id", new QFilter[]{bankcheckflagQf});
                // Ids of every bei_transdetail_cas record whose bankcheckflag equals any collected
                // flag, with duplicates removed by the set.
                return Arrays.stream(ids).map(o -> (Long) o.getPkValue()).collect(Collectors.toSet());
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Mutates and returns the list passed in; callers reassign it, but it is the same instance. A
     * value without a comma is added whole.
     */
    private static List<String> getbankcheckflagList(List<String> list, String bankcheckflag) {
        if (EmptyUtil.isNoEmpty(bankcheckflag)) {
            if (bankcheckflag.contains(",")) {
                String[] split = bankcheckflag.split(",");
                Collections.addAll(list, split);
            } else {
                list.add(bankcheckflag);
            }
        }
        return list;
    }

    /**
     * Null or empty inputs are skipped, and the union goes into a fresh HashSet.
     */
    public static Set<Long> mergerSet(Set<Long> srcBillByDestBill, Set<Long> paysrcBillByDestBill, Set<Long> recsrcBillByDestBill) {
        HashSet<Long> set = new HashSet<>();
        if (EmptyUtil.isNoEmpty(srcBillByDestBill)) {
            set.addAll(srcBillByDestBill);
        }
        if (EmptyUtil.isNoEmpty(paysrcBillByDestBill)) {
            set.addAll(paysrcBillByDestBill);
        }
        if (EmptyUtil.isNoEmpty(recsrcBillByDestBill)) {
            set.addAll(recsrcBillByDestBill);
        }
        return set;
    }

    /**
     * @param destBillId    业务单据id
     * @param destEntityKey 业务单据的实体标识
     * @param srcEntityKey  来源单据的实体标识
     * @return 来源单据的id集合
     */
    public static Set<Long> getSrcBillByDestBill(Long destBillId, String destEntityKey, String srcEntityKey) {
        // findSourceBills maps source entity keys to source bill ids for the one destination bill.
        // The set stored under srcEntityKey is returned itself, not copied, and null is returned
        // when that key is absent.
        Map<String, HashSet<Long>> srcBills = BFTrackerServiceHelper.findSourceBills(destEntityKey, new Long[]{destBillId});
        Set<Map.Entry<String, HashSet<Long>>> entrySet = srcBills.entrySet();
        for (Map.Entry<String, HashSet<Long>> entry : entrySet) {
            String key = entry.getKey();
            HashSet<Long> value = entry.getValue();
            if (srcEntityKey.equals(key)) {
                return value;
            }
        }
        return null;
    }

    /**
     * 流水联查单据明细和 卡片联查 单条数据形式只支持多条明细和配对单据
     *
     * @param bizBill  业务单据的
     * @param entityId
     */
    public static Set<Long> showBotpRtansDetails(DynamicObject bizBill, String entityId) {

        Set<Long> idsSetAll = new HashSet<>(10);

        if (EmptyUtil.isNoEmpty(bizBill)) {
            Long pkId = (Long) bizBill.getPkValue();
            Set<Long> idsSet = getBotpRtansDetails(pkId, entityId);
            // When tracked sources exist they are returned alone and the flag fallback is skipped.
            if (idsSet.size() > 0) {
                idsSetAll.addAll(idsSet);
                return idsSetAll;
            } else {
                List<String> list = new ArrayList<>();
                //查询关联流水（即没有关联内部交易往来业务单据时候）
                DynamicObjectCollection entrys = bizBill.getDynamicObjectCollection("entrys");
                for (DynamicObject entry : entrys) {
                    String bankcheckflag = entry.getString("bankcheckflag");
                    // getbankcheckflagList ignores empty flags, so no separate check is needed
                    // here.
                    list = getbankcheckflagList(list, bankcheckflag);
                }
                if (list.size() > 0) {
                    QFilter bankcheckflagQf = new QFilter("bankcheckflag", "in", list);
                    DynamicObject[] ids = BusinessDataServiceHelper.load("bei_transdetail_cas", "id", new QFilter[]{bankcheckflagQf});
                    Set<Long> detailIds = Arrays.stream(ids).map(o -> (Long) o.getPkValue()).collect(Collectors.toSet());
                    if (EmptyUtil.isNoEmpty(detailIds) && detailIds.size() > 0) {
                        idsSetAll.addAll(detailIds);
                    }
                }
            }
        }
        return idsSetAll;
    }

    public static List<String> getReceiptNoByDetails(DynamicObject bizBill, String entityId) {

        List<String> receiptNos = new ArrayList<>(10);
        if (EmptyUtil.isNoEmpty(bizBill)) {
            Set<Long> detailIds = new HashSet<>(10);
            Long pkId = (Long) bizBill.getPkValue();
            Set<Long> idsSet = getBotpRtansDetails(pkId, entityId);
            // Without tracked sources the empty list is returned at once; receipt numbers have no
            // flag fallback.
            if (idsSet.size() > 0) {
                detailIds.addAll(idsSet);
            } else {
                return receiptNos;
            }
            DynamicObject[] details = BusinessDataServiceHelper.load("bei_transdetail", "id,company,accountbank,currency,receiptno", new QFilter[]{
                    new QFilter("id", "in", detailIds)
            });
            // Receipt numbers come only from records found in bei_transdetail among the linked
            // ids.
            receiptNos = Stream.of(details).map(detail -> detail.getString("receiptno")).collect(Collectors.toList());
        }
        return receiptNos;
    }

    public static String getBankCheckFlagNoDetail(DynamicObject bizBill, String entityId) {
        //业务单据无下游流水单据时候，查询银行对账标识
        String bankCheckFlag = null;
        if (EmptyUtil.isNoEmpty(bizBill)) {
            // Delegates with a one-element key array. Returns null, not an empty string, when
            // bizBill is empty.
            bankCheckFlag = getBankCheckFlagNoDetail(new Object[]{bizBill.getPkValue()}, entityId);
        }
        return bankCheckFlag;
    }

    public static List<String> getReceiptNoByDetails(ListSelectedRowCollection selectedRows, String entityId) {

        List<String> receiptNos = new ArrayList<>(10);
        if (EmptyUtil.isNoEmpty(selectedRows) && selectedRows.size() > 0) {
            Object[] primaryKeyValues = selectedRows.getPrimaryKeyValues();
            // Linked ids of all selected bills are pooled in one set, so a detail shared by two
            // bills yields its receipt number once.
            Set<Long> detailIds = new HashSet<>(10);
            for (Object primaryKeyValue : primaryKeyValues) {
                Long pkId = (Long) primaryKeyValue;
                Set<Long> idsSet = getBotpRtansDetails(pkId, entityId);
                if (idsSet.size() > 0) {
                    detailIds.addAll(idsSet);
                }
            }
            DynamicObject[] details = BusinessDataServiceHelper.load("bei_transdetail", "id,company,accountbank,currency,receiptno", new QFilter[]{
                    new QFilter("id", "in", detailIds)
            });
            receiptNos = Stream.of(details).map(detail -> detail.getString("receiptno")).collect(Collectors.toList());
        }
        return receiptNos;
    }

    public static String getBankCheckFlagNoDetail(ListSelectedRowCollection selectedRows, String entityId) {
        //业务单据无下游流水单据时候，查询银行对账标识
        String bankCheckFlag = "";
        if (EmptyUtil.isNoEmpty(selectedRows) && selectedRows.size() > 0) {
            Object[] primaryKeyValues = selectedRows.getPrimaryKeyValues();
            bankCheckFlag = getBankCheckFlagNoDetail(primaryKeyValues, entityId);
        }
        return bankCheckFlag;
    }

    /**
     * 取银行回单流水号，追加到单据带出的流水号中
     *
     * @param selectBills 选中的单据
     * @param receiptNos  单据带出流水号
     */
    public static List<String> getBankReceipts(DynamicObject[] selectBills, List<String> receiptNos, String bankName, Boolean isPay) {
        Set<Long> ids = new HashSet<>();
        for (DynamicObject bill : selectBills) {
            // bankName names the field on each bill that references the bank object.
            DynamicObject accountBankDy = bill.getDynamicObject(bankName);
            if (accountBankDy != null) {
                String finorgType = accountBankDy.getString("finorgtype");
                boolean authQuerpt = accountBankDy.getBoolean("authquerpt");
                // Only bills whose bank has finorgtype "1" and authquerpt set are sent to the
                // service.
                if ("1".equalsIgnoreCase(finorgType) && authQuerpt) {
                    long id = (Long) bill.getPkValue();
                    ids.add(Long.valueOf(id));
                }
            }
        }
        // With no qualifying bill, or with a null service result, the passed list comes back
        // unchanged.
        if (ids.size() <= 0) {
            return receiptNos;
        }
        // The remote service receives the id set and isPay, and its result is cast to Set<String>.
        // The numbers are appended to the caller's list, which is mutated and returned.
        Object result = DispatchServiceHelper.invokeBizService("tmc", "ifm", "queryBankReceiptService", "getBankReceipts", new Object[]{ids, isPay});
        if (result == null) {
            return receiptNos;
        }
        Set<String> bankReceipts = (Set<String>) result;
        receiptNos.addAll(bankReceipts);
        return receiptNos;
    }

    public static String getBankCheckFlagNoDetail(Object[] primaryKeyValues, String entityId) {
        //业务单据无下游流水单据时候，查询银行对账标识

        List<String> bankCheckFlags = new ArrayList<>(10);
        if (EmptyUtil.isNoEmpty(primaryKeyValues) && primaryKeyValues.length > 0) {
            DynamicObject[] entityDyObjs = BusinessDataServiceHelper.load(entityId, "id,entrys.bankcheckflag", new QFilter[]{
                    new QFilter("id", "in", primaryKeyValues)
            });
            for (DynamicObject dyObj : entityDyObjs
            ) {
                Long pkId = dyObj.getLong("id");
                // Flags are collected only for bills that have no tracked source details; linked
                // bills contribute nothing.
                Set<Long> idsSet = HandLinkBillHelper.getBotpRtansDetails(pkId, entityId);
                if (idsSet == null || idsSet.size() == 0) {
                    DynamicObjectCollection entryEntity = dyObj.getDynamicObjectCollection("entrys");
                    for (DynamicObject entry : entryEntity) {
                        String entryBankCheckFlag = entry.getString("bankcheckflag");
                        if (EmptyUtil.isNoEmpty(entryBankCheckFlag)) {
                            // Empty pieces from the split are dropped, and duplicates across
                            // entries are kept in order, e.g. entries "A,B" and "C" give "A,B,C".
                            String[] split = entryBankCheckFlag.split(",");
                            for (String item : split) {
                                if (EmptyUtil.isNoEmpty(item)) {
                                    bankCheckFlags.add(item);
                                }
                            }
                        }
                    }

                }

            }

        }
        // An empty key array, or no qualifying flag, gives an empty string.
        return StringUtils.join(bankCheckFlags, ",");
    }
}
