/*
 * Checks or unchecks the general ledger vouchers raised from a source bill, but only when the
 * bill's company has app parameter cs105 set to "0". Both paths find voucher ids in ai_daptracker
 * by source bill id. Checking keeps unchecked vouchers that have a cash, bank or cash-equivalent
 * account line, while unchecking keeps vouchers already checked. operateCheck then decides whether
 * the vouchercheck or voucheruncheck operation runs on gl_voucher, through getOpResult. The do
 * methods turn a false result into a KDBizException.
 */
package kd.tmc.fca.common.helper;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;
import kd.tmc.fbp.common.helper.TmcOperateServiceHelper;

/**
 * 交易回单相关凭证的复核与反复核处理
 */
public class VoucherCheckHepler {
    /**
     * The ischeck value that the code treats as checked. Any other value, null included, counts as
     * unchecked.
     */
    private static final String VCHECKED = "c";

    /* 自动复核交易回单对应的现金银行类凭证，失败时抛出异常
     * @param info 进行复核的交易回单
     */
    public static void doVoucherCheck(DynamicObject info)
    {
        // A true result, including the case where nothing needed checking, returns silently.
        boolean result =vouCherCheck(info);
        if(!result){
           throw new KDBizException(ResManager.loadKDString("未能自动复核凭证，可到凭证查询列表手工复核。",
                    "VoucherCheckHepler_0", "tmc-fca-common", new Object[0]));
        }

    }

    /* 自动反复核交易回单对应的已复核凭证，失败时抛出异常
     * @param info 进行反复核的交易回单
     */
    public static void doCancelCoucherCheck(DynamicObject info)
    {
        boolean result =cancelCoucherCheck(info);
        if(!result){
            throw new KDBizException(ResManager.loadKDString("未能自动反复核凭证，可到凭证查询列表手工反复核。",
                    "VoucherCheckHepler_1", "tmc-fca-common", new Object[0]));
        }
    }

    /**
     * Returns true when there is nothing to do: no company, the parameter is not "0", no tracker
     * rows, or no unchecked cash or bank voucher. Only operateCheck can make the result false.
     */
    public static boolean vouCherCheck(DynamicObject info)
    {
        boolean result =true;
        Long sourceBillId = info.getLong("id");
        // The bill is reloaded by its id with only id and company, so info needs to carry just its
        // id and its entity type.
        DynamicObject bill  = BusinessDataServiceHelper.loadSingle(sourceBillId, info.getDataEntityType().getName(), "id,company");
        DynamicObject org = bill.getDynamicObject("company");
        if(null != org && isBillBookJournal(org.getLong("id"))){
            List<Long> voucherIds = new ArrayList<>();
            QFilter filter = new QFilter("sourcebillid", "=", sourceBillId);
            DynamicObjectCollection vouchersDaps = QueryServiceHelper.query("ai_daptracker",
                    "sourcebillid,voucherid", new QFilter[]{filter});

            //取得凭证后如果是未复核的现金银行类凭证，则调用接口进行复核操作
            if(vouchersDaps != null && vouchersDaps.size() > 0){
                vouchersDaps.forEach(voucherDap -> voucherIds.add(voucherDap.getLong("voucherid")));
                if(voucherIds.size() > 0){
                    DynamicObject[] vouchers = BusinessDataServiceHelper.load(voucherIds.toArray(),
                            MetadataServiceHelper.getDataEntityType("gl_voucher"));
                    if(vouchers != null && vouchers.length > 0){
                        // voucherIds is reused: it is cleared and refilled with only the vouchers
                        // that are unchecked and pass isCashBank.
                        voucherIds.clear();
                        for (DynamicObject v:vouchers) {
                            if(!VCHECKED.equals(v.getString("ischeck")) && isCashBank(v)){
                                voucherIds.add(v.getLong("id"));
                            }
                        }
                        if(voucherIds.size() > 0){
                            // The source bill type number comes from the first loaded voucher,
                            // even when that voucher was filtered out. It names the entity that
                            // operateCheck queries for other source bills.
                            DynamicObject typeObj =  vouchers[0].getDynamicObject("sourcebilltype");
                            String type = typeObj.getString("number");
                            result = operateCheck(voucherIds, type, sourceBillId, "vouchercheck");
                        }
                    }

                }

            }

        }
        return result;
    }

    //反复核交易回单对应的已复核凭证
    public static boolean cancelCoucherCheck(DynamicObject info)
    {
        boolean result =true;
        Long sourceBillId = info.getLong("id");
        DynamicObject bill  = BusinessDataServiceHelper.loadSingle(sourceBillId, info.getDataEntityType().getName(), "id,company");
        DynamicObject org = bill.getDynamicObject("company");
        if(null != org && isBillBookJournal(org.getLong("id"))){
            List<Long> voucherIds = new ArrayList<>();
            QFilter filter = new QFilter("sourcebillid", "=", sourceBillId);
            DynamicObjectCollection vouchersDaps = QueryServiceHelper.query("ai_daptracker",
                    "sourcebillid,voucherid", new QFilter[]{filter});
            //取得已复核的凭证，调用接口进行反复核操作
            if(vouchersDaps != null && vouchersDaps.size() > 0){
                vouchersDaps.forEach(v -> voucherIds.add(v.getLong("voucherid")));
                if(voucherIds.size() > 0){
                    QFilter covFilter = new QFilter("id", "in", voucherIds);
                    covFilter.and(new QFilter("ischeck", "=", VCHECKED));
                    DynamicObjectCollection vouchers = QueryServiceHelper.query("gl_voucher",
                            "id,sourcebilltype", new QFilter[]{covFilter});
                    if(vouchers != null && vouchers.size() > 0){
                        voucherIds.clear();
                        vouchers.forEach(v -> voucherIds.add(v.getLong("id")));
                        String type =  vouchers.get(0).getString("sourcebilltype");
                        result = operateCheck(voucherIds, type, sourceBillId, "voucheruncheck");
                    }
                }
            }
        }
        return result;
    }
    //对于复核和反复核操作进行校验并调用相关API
    private static boolean operateCheck(List<Long> voucherIds, String sourceBillType, Long  sourceBillId, String operKey ){
        //复核时，若凭证还关联其他状态不为 D 的来源单据，则不执行复核，直接返回成功

        boolean result =false;
        // With one voucher and a single tracker row, the voucher belongs to this bill alone and is
        // operated on directly. If the tracker query returns no rows, result stays false and the
        // do method throws. For example, voucher 7 tracked by this bill and by a bill with status
        // "C" is reported as success without a check; if that other bill has status "D", the check
        // runs.
        if(voucherIds.size() == 1){
            QFilter filter = new QFilter("voucherid", "=", voucherIds.get(0));
            DynamicObjectCollection vouchersDaps = QueryServiceHelper.query("ai_daptracker",
                    "sourcebillid,voucherid", new QFilter[]{filter});
            if(vouchersDaps != null){
                if(vouchersDaps.size() == 1){
                    result = getOpResult(voucherIds, operKey);
                }else if(vouchersDaps.size() > 1){
                    // An uncheck skips the scan of other source bills and always runs the
                    // operation.
                    if(!"voucheruncheck".equals(operKey)){
                        List<Long> sourceIds = new ArrayList<>(5);
                        vouchersDaps.forEach(s -> {
                            Long sId = s.getLong("sourcebillid");
                            if(!sourceBillId.equals(sId)){
                                sourceIds.add(sId);
                            }
                        });
                        if(sourceIds.size() > 0){
                            QFilter sFilter = new QFilter("id", "in", sourceIds.toArray());
                            DynamicObjectCollection sourceBills = QueryServiceHelper.query(sourceBillType, "id,billstatus",
                                    new QFilter[]{sFilter});
                            for( DynamicObject sourceBill : sourceBills){
                                if(!"D".equals(sourceBill.getString("billstatus"))){
                                    result = true;
                                }
                            }
                        }
                    }

                    if(!result){
                        result = getOpResult(voucherIds, operKey);
                    }
                }
            }

        }else{
            //多张凭证的情况
            QFilter filter = new QFilter("voucherid", "in", voucherIds);
            DynamicObjectCollection vouchersDaps = QueryServiceHelper.query("ai_daptracker",
                    "sourcebillid,voucherid", new QFilter[]{filter});
            if(vouchersDaps != null){
                List<Long> sourceIds = new ArrayList<>();
                vouchersDaps.forEach(v ->{
                    if(!sourceBillId.equals(v.getLong("sourcebillid"))){
                        sourceIds.add(v.getLong("sourcebillid"));
                    }
                });
                if(sourceIds.size() > 0 && !"voucheruncheck".equals(operKey)){
                    QFilter sFilter = new QFilter("id", "in", sourceIds.toArray());
                    DynamicObjectCollection sourceBills = QueryServiceHelper.query(sourceBillType, "id,billstatus",
                            new QFilter[]{sFilter});
                    for( DynamicObject sourceBill : sourceBills){
                        if(!"D".equals(sourceBill.getString("billstatus"))){
                            result = true;
                        }
                    }
                    // Any other source bill with a status other than "D" ends the call with true,
                    // and no voucher is touched.
                    if( result ){
                        return result;
                    }
                    result = getOpResult( voucherIds,  operKey);
                }else{
                    result = getOpResult( voucherIds,  operKey);
                }
            }
        }
        return result;
    }

    /**
     * Runs the operation with invokingApp set to cas. A null result counts as failure; otherwise
     * the result's success flag is returned.
     */
    private static boolean getOpResult(List<Long> voucherIds, String operKey ){
        OperateOption oper = OperateOption.create();
        oper.setVariableValue("invokingApp","cas");
        OperationResult result = TmcOperateServiceHelper.execOperate(operKey, "gl_voucher", voucherIds.toArray(), oper);
        if(result != null){
            return  result.isSuccess();
        }
        return  false;
    }

    //判断是否是现金银行科目对应的凭证
    private static boolean isCashBank(DynamicObject voucher){
        DynamicObjectCollection ves = voucher.getDynamicObjectCollection("entries");
        boolean isCashBank = false;
        for (DynamicObject ve: ves) {
            DynamicObject accInfo = ve.getDynamicObject("account");
            if(isCashAcct(accInfo)){
                isCashBank = true;
                break;
            }
        }
        return isCashBank;
    }

    /**
     * A null account is not a cash account. Otherwise the account counts when any one of iscash,
     * isbank or iscashequivalent is set.
     */
    public static boolean isCashAcct(DynamicObject acct) {
        if (acct == null) {
            return false;
        }

        if (!(acct.getBoolean("iscash")) && !(acct.getBoolean("isbank")) &&!(acct.getBoolean("iscashequivalent"))) {
            return false;
        }

        return true;
    }

    /**
     * Reads app parameter cs105 for the given org. Only the string "0" returns true, so any other
     * value or null skips all voucher handling in both the check and the uncheck path.
     */
    public  static boolean isBillBookJournal (long orgId){
        Object cs105 = SystemParamServiceHelper.getAppParameter("d2bb1733000000ac","08", orgId, "cs105");
        if("0".equals(cs105)){
            return true;
        }else{
            return false;
        }
    }
}
