/*
 * Tests and reverses the state of transfer bill entries paid through the BEI channel.
 * transBillDetailCanCommitBei only reads the fields of one entry. beiBitBack loads a bill by its
 * id and entity name. Each unpaid BEI entry in NORMAL state must have a failed payment: such
 * entries are marked BACK and the bill status is set back to AUDIT. Any other unpaid entry makes
 * the call throw. The bill is saved once, through the save operation.
 */
package kd.tmc.fca.common.helper;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.helper.TmcOperateServiceHelper;
import kd.tmc.fca.common.enums.FcaTransDetailStatusEnum;
import kd.tmc.fca.common.enums.FcaTransPayChanEnum;
import kd.tmc.fca.common.enums.FcaTransPayStatusEnum;

public class TransBillPayStatusChangeHelper {
    private static final Log LOGGER = LogFactory.getLog(TransBillPayStatusChangeHelper.class);
    /**
     * Returns true only when state is NORMAL or BACK, paystatus is INIT or PAYFAIL, and paychanel
     * is BEI. A null in any of these fields gives false, because equals is called on the enum
     * values.
     */
    public static boolean transBillDetailCanCommitBei(DynamicObject entry){
        String state = (String) entry.get("state");
        String payStatus = (String) entry.get("paystatus");
        String paychanel = (String) entry.get("paychanel");
        if ((FcaTransDetailStatusEnum.NORMAL.getValue().equals(state) || FcaTransDetailStatusEnum.BACK.getValue().equals(state)) &&
                (FcaTransPayStatusEnum.INIT.getValue().equals(payStatus) || FcaTransPayStatusEnum.PAYFAIL.getValue().equals(payStatus))
                && FcaTransPayChanEnum.BEI.getValue().equals(paychanel)
        ){
            return true;
        }else {
            return false;
        }

    }

    public static void beiBitBack(Long id ,String entityName ){
        LOGGER.info("TransBillPayStatusChangeHelper beiBitBack id:{},entityName:{}",id,entityName);
        // When no bill is found, a KDBizException is thrown whose message holds the id and the
        // entity name.
        DynamicObject tranBill = TmcDataServiceHelper.loadSingle(id,entityName);
        if (tranBill ==  null){
            throw new KDBizException(String.format(ResManager.loadKDString("ID:[%1$s  %2$s]，对应的实体不存在。", "TransBillPayStatusChangeHelper_0", "tmc-fca-common", new Object[0]),
                    id,entityName));
        }
        DynamicObjectCollection entries = tranBill.getDynamicObjectCollection("entrys");
        boolean sentBack = false;
        for (DynamicObject entry:entries ) {
            String state = (String) entry.get("state");
            String payStatus = (String) entry.get("paystatus");
            String paychanel = (String) entry.get("paychanel");
            // Entries already marked BACK fail the NORMAL test, so calling this again on the same
            // bill changes nothing more and saves nothing.
            if(FcaTransPayChanEnum.BEI.getValue().equals(paychanel)
                    && !FcaTransPayStatusEnum.PAYSUCCESS.getValue().equals(payStatus)
                    && FcaTransDetailStatusEnum.NORMAL.getValue().equals(state))
            {
                // A matching entry that is neither paid nor failed makes the whole call throw, and
                // nothing is saved then.
                if(FcaTransPayStatusEnum.PAYFAIL.getValue().equals(payStatus)) {
                    entry.set("state",FcaTransDetailStatusEnum.BACK.getValue());
                    // billstatus goes to AUDIT as soon as one entry is sent back. Entries outside
                    // the filter keep their state.
                    tranBill.set("billstatus",BillStatusEnum.AUDIT.getValue());
                    sentBack = true;
                }else {
                    throw new KDBizException(String.format(ResManager.loadKDString("存在不是最终付款状态的单据无法打回。", "TransBillPayStatusChangeHelper_1", "tmc-fca-common", new Object[0])));
                }
            }
        }
        // The bill is saved once, after every entry has been checked.
        if (sentBack) {
            TmcOperateServiceHelper.execOperate("save",entityName,new DynamicObject[]{tranBill}, OperateOption.create());
        }
    }
}
