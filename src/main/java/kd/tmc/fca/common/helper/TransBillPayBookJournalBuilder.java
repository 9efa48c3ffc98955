/*
 * Builds cash journal records for paid transfer bill entries that the bank journal does not hold
 * yet. One query to cas_bankjournal collects the entry ids that already have a journal line. Each
 * bill then gets a business date cut to the day. Each paid entry without a journal line gets a
 * JournalInfo whose values come from the bill header, the entry itself and the sub-account loaded
 * from bd_accountbanks. The bill's entity type sets the amount side, the direction and the fund
 * flow item. filltranbillDate is the date helper that the loop relies on.
 */
package kd.tmc.fca.common.helper;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DataEntityBase;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fca.common.enums.FcaTransPayStatusEnum;

public class TransBillPayBookJournalBuilder {

    private static final Log logger = LogFactory.getLog(TransBillPayBookJournalBuilder.class);

    /**
     * Returns a new empty list for null or empty input. The journal lookup filters on the entity
     * type of the first bill only, so the bills passed in together should all be of one type.
     */
    public static List<JournalInfo> doJournalInfoList(List<DynamicObject> billList) {
        if (billList == null || billList.isEmpty()) {
            return new ArrayList<>(0);
        }

        List<JournalInfo> paySuccessInfos = new ArrayList<>();
        List<Object> sourceIdList = billList.stream().map(DataEntityBase::getPkValue).collect(Collectors.toList());
        // Flattens the primary keys of every entry across all bills, so a single journal query
        // covers every bill line at once.
        List<Object> sourceEntryIdList = billList.stream().map(e -> e.getDynamicObjectCollection("entrys"))
            .flatMap(e -> e.stream().map(DataEntityBase::getPkValue)).collect(Collectors.toList());

        QFilter filter = new QFilter("sourcebilltype", "=", billList.get(0).getDataEntityType().getName());
        filter.and("sourcebillid", "in", sourceIdList);
        filter.and("sourcebillentryid", "in", sourceEntryIdList);

        // Only sourcebillentryid is read. An entry whose id appears here already has a journal
        // line and is skipped below, so calling this again for the same bills adds no second
        // journal for those entries.
        DynamicObjectCollection bankJournal = QueryServiceHelper.query("cas_bankjournal", "sourcebillentryid", filter.toArray());
        List<Object> existsEntryIdList = bankJournal.stream().map(e -> e.get("sourcebillentryid")).collect(Collectors.toList());

        for (DynamicObject bill : billList) {
            DynamicObjectCollection entries = bill.getDynamicObjectCollection("entrys");
            // The business date starts from createtime and is replaced by transbilldate when that
            // is set. Either value is cut to midnight by filltranbillDate.
            Date bizdate = filltranbillDate(bill.getDate("createtime"));
            if(null != bill.getDate("transbilldate")){
                bizdate = filltranbillDate(bill.getDate("transbilldate"));
            }
            for (DynamicObject entry : entries) {
                // A journal is made only when paystatus equals the PAYSUCCESS value and the entry
                // id was not returned by the bank journal query.
                if (FcaTransPayStatusEnum.PAYSUCCESS.getValue().equals(entry.getString("paystatus")) && !existsEntryIdList.contains(entry.getPkValue())) {
                    JournalInfo journal = new JournalInfo();
                    // The journal is added to the result list before it is filled, and the steps
                    // below change that same object.
                    paySuccessInfos.add(journal);

                    journal.setSourceBillEntryId(entry.getLong("id"));
                    journal.setSourceBillType(bill.getDataEntityType().getName());
                    journal.setOrgId(bill.getDynamicObject("company").getLong("id"));
                    journal.setAccountBankId(bill.getDynamicObject("accountbank").getLong("id"));
                    journal.setCurrencyId(bill.getDynamicObject("currency").getLong("id"));
                    journal.setSourceBillNumber(bill.getString("billno"));
                    journal.setSourceBillId(bill.getLong("id"));
                    Object userId = RequestContext.get().getCurrUserId();
                    // The cashier id is the current request user's id, wrapped in a bos_user
                    // object and read back through its id field.
                    DynamicObject user = new DynamicObject(MetadataServiceHelper.getDataEntityType("bos_user"), userId);
                    journal.setCashierId(user.getLong("id")); // 出纳为当前用户
                    journal.setSource(2);
                    journal.setBankCheckFlag(entry.getString("bankcheckflag"));
                    journal.setBizDate(bizdate);
                    //补充资金日记账接口参数
                    if(null != entry.getDate("paydate")){
                        logger.info("paydate:"+ entry.getDate("paydate"));
                        journal.setPd(entry.getDate("paydate"));
                        journal.setPayDate( entry.getDate("paydate") ); //付款日期
                    }else{
                        logger.info("paydate is null");
                        journal.setPd(journal.getBizDate());
                        journal.setPayDate(journal.getBizDate());
                    }
                    // A paychanel of "online", in any letter case, becomes "onlinebank". Every
                    // other value, null included, passes through unchanged.
                    if("online".equalsIgnoreCase(entry.getString("paychanel"))){
                        journal.setPaychannel("onlinebank");
                    }else{
                        journal.setPaychannel(entry.getString("paychanel"));
                    }
                    Long subAcctId = null;
                    // subacct may hold a loaded object or a bare Long id, and the id is taken from
                    // either form. For any other value subAcctId stays null.
                    if (entry.get("subacct") instanceof DynamicObject) {
                        subAcctId = entry.getDynamicObject("subacct").getLong("id");
                    } else if (entry.get("subacct") instanceof Long) {
                        subAcctId = entry.getLong("subacct");
                    }
                    // The sub-account supplies the counterparty: its company's localized name, its
                    // account number, and its bank name, or an empty string when no bank is set.
                    DynamicObject sonAcct = BusinessDataServiceHelper.loadSingle(subAcctId, "bd_accountbanks");
                    journal.setOppUnit(sonAcct.getDynamicObject("company").getLocaleString("name").getLocaleValue());
                    journal.setOppAcctNumber(sonAcct.getString("number"));
                    DynamicObject bank = sonAcct.getDynamicObject("bank");
                    journal.setOppBank(bank == null ? "" : bank.getString("name"));
                    String billEntityName = bill.getDataEntityType().getName();
                    Long fundflowitemId;
                    DynamicObject fundflowitem;
                    // 上划

                    if (StringUtils.equals(billEntityName,"fca_transupbill")) {
                        journal.setCreditAmount(BigDecimal.ZERO);
                        journal.setDebitAmount(entry.getBigDecimal("transamt"));
                        journal.setDirection(1);
                        journal.setDescription(ResManager.loadKDString("资金上划", "TransBillPayBookJournalBuilder_0", "tmc-fca-common", new Object[0]));
                        fundflowitem = TmcDataServiceHelper.loadSingle("cas_fundflowitem","id", new QFilter[]{new QFilter("number","=","CF1.02.05.01")});

                        journal.setBatchNo(entry.getString("bankcheckflag"));
                        // 下拨
                    } else {
                        journal.setCreditAmount(entry.getBigDecimal("transamt"));
                        journal.setDebitAmount(BigDecimal.ZERO);
                        journal.setDirection(0);
                        journal.setDescription(ResManager.loadKDString("资金下拨", "TransBillPayBookJournalBuilder_1", "tmc-fca-common", new Object[0]));

                        fundflowitem = TmcDataServiceHelper.loadSingle("cas_fundflowitem", "id", new QFilter[]{new QFilter("number", "=", "CF1.02.05.02")});

                        journal.setBatchNo(entry.getString("bankcheckflag"));
                    }
                    // When no fund flow item with that number exists, the id falls back to 0.
                    fundflowitemId = 0L;
                    if(fundflowitem != null){
                        fundflowitemId = (Long)fundflowitem.getPkValue();
                    }
                    // Each journal carries exactly one entry line, and both its amount and its
                    // local amount are transamt, with no currency conversion.
                    List<JournalEntryInfo> journalEntryInfos = new ArrayList<>();
                    JournalEntryInfo journalEntry = new JournalEntryInfo();
                    journalEntryInfos.add(journalEntry);
                    journalEntry.setOppUnit(sonAcct.getDynamicObject("company").getLocaleString("name").getLocaleValue()); // 子银行账号对应公司
                    journalEntry.setAmount(entry.getBigDecimal("transamt"));
                    journalEntry.setLocalAmount(entry.getBigDecimal("transamt"));
                    journalEntry.setFundFlowItemId(fundflowitemId);

                    journal.setEntry(journalEntryInfos);
                }
            }
        }

        return paySuccessInfos;
    }

    /**
     * Drops the time of day by formatting the date as yyyy-MM-dd and parsing it back in the
     * default time zone, so a time of 15:30 becomes midnight of the same day. On a ParseException
     * the error is logged and null is returned.
     */
    public static Date filltranbillDate(Date dealDate)
    {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            date = sdf.parse(sdf.format(dealDate));
        }
        catch (ParseException parseException)
        {
            logger.error("filltranbillDate error:", parseException);
        }
        return date;
    }
}
