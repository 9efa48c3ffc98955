// Stand-in for the treasury platform module's account helper: the bank account (bd_accountbanks) whose inneracct is the given inner account.
package kd.tmc.fbp.common.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class TmcAccountHelper {
    public static DynamicObject getBankAcctByInnerAcct(DynamicObject innerAcct) {
        DynamicObject[] accounts = BusinessDataServiceHelper.load("bd_accountbanks", "id",
                new QFilter("inneracct", "=", innerAcct.getPkValue()).toArray());
        return accounts.length == 0 ? null : accounts[0];
    }
}
