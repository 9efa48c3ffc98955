/*
 * Builds the parameters for opening the fca_bankacctbal form as a modal dialog. It always passes
 * the currency; when a bank account can be resolved, it also passes that account's id, current
 * running balance and usable balance. An inner account is first mapped to its bank account. The
 * running balance comes from BalanceModelService, using the balance type set in the FCS app
 * parameter for the org, and that balance then feeds AmtCalcHelper to derive the usable amount.
 */
package kd.tmc.fca.common.helper;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.tmc.fbp.common.bean.BizBalanceModelBean;
import kd.tmc.fbp.common.enums.TmcAppEnum;
import kd.tmc.fbp.common.helper.TmcAccountHelper;
import kd.tmc.fbp.service.model.BalanceModelService;

/**
 * @Description: 账户余额Helper
 */
public class AcctBalShowHelper {

    private static Log logger = LogFactory.getLog(TransBillPayStatusChangeHelper.class);

    public static FormShowParameter create(String entityKey, DynamicObject acct, long currencyId, long orgId){
        logger.info("AcctBalShowHelper create begin");
        FormShowParameter showPara = new FormShowParameter();
        showPara.setFormId("fca_bankacctbal");
        showPara.setCustomParam("currency", currencyId);
        if(null != acct){
            DynamicObject bankAcct = null;
            String acctType = acct.getDataEntityType().getName();
            // Only inner accounts and bank accounts are recognised; any other entity type leaves
            // bankAcct null, so the form receives the currency alone.
            if(acctType.equals("ifm_inneracct")){
                bankAcct = TmcAccountHelper.getBankAcctByInnerAcct(acct);
            }else if(acctType.equals("bd_accountbanks")){
                bankAcct = acct;
            }
            if(null != bankAcct){
                Long bankacctId = bankAcct.getLong("id");
                showPara.setCustomParam("bankAcct", bankacctId);

                // The org-level balancevalue setting selects which balance model the running
                // balance is read from.
                String balanceType = SystemParameterHelper.getAppStringParameter(TmcAppEnum.FCS.getId(), orgId, "balancevalue");
                BalanceModelService balanceModelService = new BalanceModelService();
                BizBalanceModelBean bizBalanceModelBean = balanceModelService.getRunningBalance(balanceType, bankAcct.getLong("id"), currencyId);
                //银行账户当前余额
                BigDecimal currentBalance = bizBalanceModelBean.getAmount();
                // The usable balance is derived from the running balance just read, for the same
                // entity, account, currency and org.
                BigDecimal usableBalance = AmtCalcHelper.getBalanceModelAmount(entityKey, bankAcct, currencyId, orgId, 0L, currentBalance);
                logger.info("AcctBalShowHelper create usableBalance：", usableBalance);
                showPara.setCustomParam("valbalance", usableBalance);
                showPara.setCustomParam("curbalance", currentBalance);
            }
        }
        showPara.getOpenStyle().setShowType(ShowType.Modal);
        return showPara;
    }

}
