/*
 * Tests the helpers that link bank accounts to inner accounts, fill inner accounts into an account
 * group, exclude virtual accounts and route transfer bills to their related bill types. The fields
 * build one company with bank accounts A1–A3 and inner accounts I1 (A1, CNY), I2 (A2, USD) and I3
 * (A3, CNY), plus a CNY account group. JUnit builds a new instance for each test method, so every
 * test gets fresh stored records. Field initializers run top to bottom, so the inner accounts must
 * follow the bank accounts, and the group must come last.
 */
package kd.tmc.fca.common.helper;

import static kd.tmc.fca.common.TestData.create;
import static kd.tmc.fca.common.TestData.row;
import static kd.tmc.fca.common.TestData.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.BillDataModel;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

class InnerAccountTest {
    private final DynamicObject company = save("bos_org", "number", "C");
    private final DynamicObject cny = save("bd_currency", "number", "CNY");
    private final DynamicObject usd = save("bd_currency", "number", "USD");
    private final DynamicObject a1 = save("bd_accountbanks", "number", "A1", "company", company);
    private final DynamicObject a2 = save("bd_accountbanks", "number", "A2", "company", company);
    private final DynamicObject a3 = save("bd_accountbanks", "number", "A3", "company", company);
    private final DynamicObject i1 = innerAccount("I1", a1, cny);
    private final DynamicObject i2 = innerAccount("I2", a2, usd);
    private final DynamicObject i3 = innerAccount("I3", a3, cny);
    /**
     * Both group rows start with I2 preset, so the fill must overwrite or clear the value rather
     * than only filling empty cells.
     */
    private final DynamicObject group = accountGroup();

    /**
     * Builds an inner account for the company with one "relationacc" row pointing at the bank
     * account and one "currency" row, then saves it and returns the stored object.
     */
    private DynamicObject innerAccount(String number, DynamicObject bankAcct, DynamicObject currency) {
        DynamicObject inner = create("ifm_inneracct", "number", number, "org", company);
        row(inner, "relationacc", "fbasedataid", bankAcct);
        row(inner, "currency", "fbasedataid", currency);
        return save(inner);
    }

    private DynamicObject accountGroup() {
        DynamicObject created = create("fca_acctgroup", "company", company, "currency", cny);
        // A1 has I1 in CNY, the group currency, so the preset I2 is expected to be replaced by I1.
        row(created, "entrys", "bankacct", a1, "inneracct", i2);
        // A2's only inner account is I2 in USD, which does not match the CNY group, so the fill is
        // expected to clear this cell to null.
        row(created, "entrys", "bankacct", a2, "inneracct", i2);
        return save(created);
    }

    @Test
    void fillsEachRowWithTheInnerAccountOfItsBankAccountInTheGroupCurrency() {
        AcctGroupRelInnerAcctHelper.fillInnerAccounts(group);

        assertEquals(i1.getPkValue(), group.getDynamicObjectCollection("entrys").get(0).getDynamicObject("inneracct").getPkValue());
        assertNull(group.getDynamicObjectCollection("entrys").get(1).get("inneracct"));
    }

    @Test
    void fillsTheRowsThroughAFormModel() {
        // Reloads the group from the store so that the form model wraps a stored copy rather than
        // the field object.
        DynamicObject loaded = BusinessDataServiceHelper.loadSingle(group.getPkValue(), "fca_acctgroup");

        AcctGroupRelInnerAcctHelper.fillInnerAccounts(new BillDataModel(loaded));

        assertEquals(i1.getPkValue(), loaded.getDynamicObjectCollection("entrys").get(0).getDynamicObject("inneracct").getPkValue());
        assertNull(loaded.getDynamicObjectCollection("entrys").get(1).get("inneracct"));
    }

    @Test
    void mapsBankAccountsOfAccountGroupsToInnerAccountsAndBack() {
        // Asks for A1 and A3; the result is keyed by org, then by bank account id. A3 has I3 but
        // appears in no group row, and only A1 is expected back.
        Map<Object, Map<Object, DynamicObject>> byOrg = TransBillHelper.getInnerAccount(new HashSet<>(Arrays.asList(a1.getPkValue(), a3.getPkValue())));

        assertEquals(Collections.singleton(company.getPkValue()), byOrg.keySet());
        assertEquals(Collections.singleton(a1.getPkValue()), byOrg.get(company.getPkValue()).keySet());
        assertEquals(i1.getPkValue(), byOrg.get(company.getPkValue()).get(a1.getPkValue()).getPkValue());
        // A null id set gives an empty map rather than an exception.
        assertTrue(TransBillHelper.getInnerAccount(null).isEmpty());

        // A separate bank account, B2, points at I2 through its "inneracct" field; the reverse
        // lookup returns a map keyed by inner account id.
        DynamicObject bankOfI2 = save("bd_accountbanks", "number", "B2", "inneracct", i2);
        Map<Object, DynamicObject> banks = TransBillHelper.getBankAcctByInnerAcct(Collections.singleton(i2));
        assertEquals(bankOfI2.getPkValue(), banks.get(i2.getPkValue()).getPkValue());
        assertTrue(TransBillHelper.getBankAcctByInnerAcct(null).isEmpty());
    }

    @Test
    void routesTransferBillsToTheirBills() {
        assertEquals("bei_banktransupbill", TransBillHelper.getBankTransBillEntity(create("fca_transupbill")));
        assertEquals("bei_banktransdownbill", TransBillHelper.getBankTransBillEntity(create("fca_transdownbill")));
        assertEquals("fca_transupbill", TransBillHelper.getTransBillEntity(create("bei_banktransupbill")));
        assertEquals("fca_transdownbill", TransBillHelper.getTransBillEntity(create("bei_banktransdownbill")));
        assertEquals("cas_paybill", TransBillPushHelper.getCasTargetEntityName("fca_transupbill"));
        // A null entity name falls to the receipt bill.
        assertEquals("cas_recbill", TransBillPushHelper.getCasTargetEntityName(null));
        assertEquals("ifm_rectransbill", TransBillPushHelper.getIfmTargetEntityName("fca_transupbill"));
        assertEquals("ifm_transhandlebill", TransBillPushHelper.getIfmTargetEntityName("fca_transdownbill"));
        assertEquals("cas_recbill", TransBillPushHelper.getInnerAccTransCasTargetEntityName("fca_transupbill"));
        assertEquals("cas_paybill", TransBillPushHelper.getInnerAccTransCasTargetEntityName("fca_transdownbill"));
        assertTrue(TransBillPushHelper.buildSelectors().containsAll(Arrays.asList("createtime", "transbilldate")));

        // A bill counts as an inner-account transfer only when "ispushifm" is true and a row has
        // "inneracctbank" set. Clearing the flag, or adding a row with no inner account bank,
        // makes the check false.
        DynamicObject inner = create("fca_transupbill", "ispushifm", true);
        row(inner, "entrys", "inneracctbank", a1);
        assertTrue(TransBillHelper.isInnerAcctTrans(inner));
        inner.set("ispushifm", false);
        assertFalse(TransBillHelper.isInnerAcctTrans(inner));
        DynamicObject bankOnly = create("fca_transupbill", "ispushifm", true);
        row(bankOnly, "entrys");
        assertFalse(TransBillHelper.isInnerAcctTrans(bankOnly));
    }

    @Test
    void leavesOutVirtualAccountsAndTheVirtualBankCategoryWhenItExists() {
        // A bank category numbered BC-9999 is the one the filter treats as the virtual bank
        // category; an account whose bank sits in it is dropped even though its "isvirtual" is
        // "0".
        DynamicObject category = save("bd_bankcgsetting", "number", "BC-9999");
        DynamicObject virtualBank = save("bd_finorginfo", "bank_cate", category);
        DynamicObject inCategory = save("bd_accountbanks", "bank", virtualBank, "isvirtual", "0");
        DynamicObject isVirtual = save("bd_accountbanks", "isvirtual", "1");
        DynamicObject plain = save("bd_accountbanks", "bank", save("bd_finorginfo"), "isvirtual", "0");
        // Limits the load to these three accounts, so other stored accounts cannot change the
        // count.
        QFilter ours = new QFilter("id", "in", Arrays.asList(inCategory.getPkValue(), isVirtual.getPkValue(), plain.getPkValue()));

        DynamicObject[] kept = BusinessDataServiceHelper.load("bd_accountbanks", "id", new QFilter[]{ours, AcctGroupRelInnerAcctHelper.virtualAcctQfNew()});

        // inCategory is dropped by its bank's category and isVirtual by its "1" flag, which leaves
        // only plain.
        assertEquals(1, kept.length);
        assertEquals(plain.getPkValue(), kept[0].getPkValue());
    }
}
