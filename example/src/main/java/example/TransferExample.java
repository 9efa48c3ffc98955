/*
 * Runs one up-collection end to end. It saves an org, a currency, a liquidity strategy, a bank
 * account with equal FCS and bank-interface balances, and a full-amount transfer strategy, then
 * asks AmtCalcHelper how much to collect. That amount becomes the single row of a saved up
 * transfer bill. AmtValidateHelper checks the bill, and BankTransBillConverter turns it into a
 * bank transfer bill whose header and first row are printed. Every record goes through the same
 * save operation, and the order matters because each later record points at objects saved before
 * it.
 */
package example;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;

import org.apache.commons.lang3.tuple.Pair;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;
import kd.tmc.fbp.common.enums.TmcAppEnum;
import kd.tmc.fbp.common.helper.TmcOperateServiceHelper;
import kd.tmc.fca.common.convert.BankTransBillConverter;
import kd.tmc.fca.common.helper.AmtCalcHelper;
import kd.tmc.fca.common.helper.AmtValidateHelper;

/**
 * Stores a sub-account with its liquidity strategy, a transfer strategy and an up transfer bill on
 * the stand-in host, then shows what the library makes of them.
 */
public class TransferExample {

    public static void main(String[] args) {
        // Set before any save; the converter tests read the bank bill's creator from this user id.
        RequestContext.get().setUserId("1");
        DynamicObject org = save("bos_org", "number", "HQ", "name", "Head office");
        DynamicObject cny = save("bd_currency", "number", "CNY", "sign", "¥", "amtprecision", 2);
        // miniacctlimit is the balance the account must keep; the helper tests subtract it before
        // working out what to collect.
        DynamicObject strategy = save("am_strategy", "currency", cny, "enable", true,
                "overamt", new BigDecimal("5000"), "miniacctlimit", new BigDecimal("1000"), "ispay", "1");
        // issetbankinterface true takes balances from the bank interface; the cashier test shows
        // that with false they come from the cashier service instead.
        DynamicObject account = save("bd_accountbanks", "number", "6222000011", "bankaccountnumber", "6222000011",
                "company", org, "strategy", strategy, "issetbankinterface", true);
        // The FCS parameter names the balance type to read, here bank, matching the balancetype of
        // the fcs_balance row saved next.
        SystemParamServiceHelper.saveAppParameter(TmcAppEnum.FCS.getId(), "08", (Long) org.getPkValue(), 0L,
                Collections.singletonMap("balancevalue", "bank"));
        save("fcs_balance", "accountbank", account, "currency", cny, "balancetype", "bank",
                "amount", new BigDecimal("58640.25"), "bizdate", new Date());
        // The bank-interface balance is kept equal to the FCS balance so either source gives the
        // same figure.
        save("bei_bankbalance", "accountbank", account, "currency", cny,
                "amount", new BigDecimal("58640.25"), "bizdate", new Date());
        // Collect the full balance above the minimum, rounded down to whole thousands, and nothing
        // when that falls under 5000; the helper tests show 12445 with a minimum of 100 giving
        // 12000.
        DynamicObject transStrategy = save("fca_transtrategy", "number", "UP-FULL", "istransup", true,
                "upway", "isfullamt", "transupint", "thousand", "minupamt", new BigDecimal("5000"));

        // The org id picks the FCS parameter saved above.
        BigDecimal upAmount = AmtCalcHelper.getBillTransUpRefTransAmt(account, cny.getPkValue(), transStrategy, (Long) org.getPkValue());
        System.out.println("Amount to collect up: " + upAmount);

        DynamicObject bill = BusinessDataServiceHelper.newDynamicObject("fca_transupbill");
        bill.set("billno", "UP-0001");
        bill.set("company", org);
        bill.set("accountbank", account);
        bill.set("currency", cny);
        // The row is built from the entry's item type so it carries the entry's fields, and it is
        // added to the collection before the save so it is stored with the bill.
        DynamicObject row = new DynamicObject(bill.getDynamicObjectType().getProperty("entrys").getItemType());
        row.set("subacct", account);
        row.set("transamt", upAmount);
        // The converter carries over rows such as normal state with init pay status, and refuses a
        // bill with none, such as one whose rows are paid or discarded.
        row.set("state", "normal");
        row.set("paystatus", "init");
        row.set("paychanel", "bei");
        bill.getDynamicObjectCollection("entrys").add(row);
        save(bill);

        // The pair holds the row's status and a message, and the message is printed only when it
        // is not empty.
        Pair<AmtValidateHelper.ValidStatus, String> check = AmtValidateHelper.validTransUpSubAcctAmt(bill, row, true);
        System.out.println("Row check: " + check.getLeft() + (check.getRight().isEmpty() ? "" : " " + check.getRight()));

        // Only committable rows are carried over, so the bank bill's count and amount cover just
        // those rows.
        DynamicObject bankBill = new BankTransBillConverter(bill).convertToTargetBill();
        DynamicObject bankRow = bankBill.getDynamicObjectCollection("entrys").get(0);
        System.out.println("Bank transfer bill: " + bankBill.getDataEntityType().getName()
                + " from " + bankBill.get("transbillno") + ", status " + bankBill.get("billstatus")
                + ", rows " + bankBill.get("count") + ", amount " + bankBill.get("amount")
                + "; row: " + bankRow.get("remark") + " " + bankRow.get("transamt") + " from account "
                + bankRow.getDynamicObject("subacct").getString("number"));
    }

    /**
     * pairs alternates field name and value; an odd-length array throws on the missing value, and
     * a name that is not a String throws ClassCastException.
     */
    private static DynamicObject save(String entity, Object... pairs) {
        DynamicObject object = BusinessDataServiceHelper.newDynamicObject(entity);
        for (int i = 0; i < pairs.length; i += 2) {
            object.set((String) pairs[i], pairs[i + 1]);
        }
        return save(object);
    }

    private static DynamicObject save(DynamicObject object) {
        // Runs the save operation by entity name and returns the same object so callers can read
        // its primary key afterwards.
        TmcOperateServiceHelper.execOperate("save", object.getDataEntityType().getName(), new DynamicObject[]{object}, OperateOption.create());
        return object;
    }
}
