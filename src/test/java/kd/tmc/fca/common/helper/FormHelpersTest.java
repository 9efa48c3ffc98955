/*
 * Tests the helpers that build form parameters. AcctBalShowHelper fills the balance dialog from an
 * account, currency and org. DynamicListHelper builds the account-group list with a single list
 * plugin. TransBillDlgHelper opens the pay and discard dialogs through a plugin's view. The tests
 * use the shared Accounts fixture plus saved strategy, balance and inner-account records, and
 * check the parameters handed to the form.
 */
package kd.tmc.fca.common.helper;

import static kd.tmc.fca.common.TestData.entityObject;
import static kd.tmc.fca.common.TestData.row;
import static kd.tmc.fca.common.TestData.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.Plugin;
import kd.bos.form.FormMetadataCache;
import kd.bos.form.FormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.tmc.fca.common.Accounts;

class FormHelpersTest {

    @Test
    void theBalanceDialogShowsTheCurrentAndUsableBalance() {
        // A zero minimum and a running balance of 900 make the usable balance equal the current
        // one when nothing else is deducted.
        Accounts accounts = new Accounts("miniacctlimit", BigDecimal.ZERO).running("900");

        FormShowParameter dialog = AcctBalShowHelper.create("fca_transupbill", accounts.account, accounts.currencyId, accounts.orgId);

        assertEquals("fca_bankacctbal", dialog.getFormId());
        assertEquals(ShowType.Modal, dialog.getOpenStyle().getShowType());
        assertEquals(accounts.currencyId, dialog.getCustomParam("currency"));
        assertEquals(accounts.account.getPkValue(), dialog.getCustomParam("bankAcct"));
        // Both amounts are 900 because the minimum subtracts nothing.
        assertEquals(new BigDecimal("900"), dialog.getCustomParam("curbalance"));
        assertEquals(new BigDecimal("900"), dialog.getCustomParam("valbalance"));
    }

    @Test
    void theBalanceDialogOfAnInnerAccountUsesItsBankAccountAndItsBalanceModel() {
        Accounts accounts = new Accounts("miniacctlimit", BigDecimal.ZERO).running("900");
        DynamicObject model = save("fcs_balancemodel", "number", "M");
        DynamicObject billType = entityObject("fca_transupbill");
        // Adds a bill-strategy row to the account's strategy, enabled for the transfer-up bill and
        // pointing at balance model M. A balance of 650 is then stored under M for this account
        // and currency.
        row(accounts.strategy, "entry", "e_billstrategy", save("am_billstrategy", "balancemodel", model, "bizbill", billType, "enable", true));
        save(accounts.strategy);
        save("fcs_balance", "accountbank", accounts.account, "currency", accounts.cny, "balancemodel", model, "amount", new BigDecimal("650"), "bizdate", new Date());
        DynamicObject inner = save("ifm_inneracct", "number", "IN");
        accounts.account.set("inneracct", inner);
        save(accounts.account);

        // The inner account is passed in place of a bank account. The dialog resolves it to the
        // bank account whose inneracct points at it.
        FormShowParameter dialog = AcctBalShowHelper.create("fca_transupbill", inner, accounts.currencyId, accounts.orgId);

        assertEquals(accounts.account.getPkValue(), dialog.getCustomParam("bankAcct"));
        assertEquals(new BigDecimal("900"), dialog.getCustomParam("curbalance"));
        // The current balance still comes from the running balance (900), while the usable balance
        // comes from the 650 record of the strategy's balance model.
        assertEquals(new BigDecimal("650"), dialog.getCustomParam("valbalance"));

        // An object that is not an account keeps the given currency but sets no bank account. A
        // null account leaves the balance unset.
        FormShowParameter other = AcctBalShowHelper.create("fca_transupbill", save("bos_org"), 5L, accounts.orgId);
        assertEquals(5L, other.getCustomParam("currency"));
        assertNull(other.getCustomParam("bankAcct"));
        assertNull(AcctBalShowHelper.create("fca_transupbill", null, 5L, accounts.orgId).getCustomParam("curbalance"));
    }

    @Test
    void theAccountGroupListUsesOnlyTheDynamicListPlugin() {
        // Puts a stray plugin into the cached list form config shared by every bos_list form. The
        // later plugin count shows the helper does not inherit it.
        Plugin old = new Plugin();
        old.setClassName("old.Plugin");
        FormMetadataCache.getFormConfig("bos_list").getPlugins().add(old);
        List<QFilter> filters = Collections.singletonList(new QFilter("company", "=", 1L));

        ListShowParameter list = DynamicListHelper.getAcctGroupShowParameter(filters);

        assertEquals("fca_acctgroup", list.getBillFormId());
        assertEquals("fca_acctgroup", list.getCustomParam("entity"));
        assertNull(list.getCustomParam("entry"));
        assertEquals(Boolean.TRUE, list.getCustomParam("isEntryMain"));
        // The list is built on account-group rows (isEntryMain) and shows these columns in this
        // order.
        assertEquals(Arrays.asList("name", "company.name", "accountbank", "acctname", "bank.name", "currency.name"), list.getCustomParam("showFields"));
        assertEquals("bos_list", list.getFormId());
        assertEquals(filters, list.getListFilterParameter().getQFilters());
        assertTrue(list.isMultiSelect());
        assertEquals("母子账户组", list.getCaption());
        assertEquals("fca", list.getAppId());
        // Exactly one plugin remains, the dynamic-list plugin, despite the stray one added to the
        // cache.
        assertEquals(1, list.getFormConfig().getPlugins().size());
        assertTrue(list.getFormConfig().getPlugins().get(0).getClassName().endsWith("tmc.fca.mainpage.fca_dynamicobjshowlist"));
    }

    @Test
    void theTransferDialogsCarryTheIdsAndCallThePluginBack() {
        // The plugin's view just records each form it is asked to show, so the parameters can be
        // inspected in call order.
        AbstractFormPlugin plugin = new AbstractFormPlugin() { };
        List<FormShowParameter> shown = new ArrayList<>();
        plugin.setView(shown::add);

        TransBillDlgHelper.showConfirmPayDlg(plugin, Arrays.asList(1L, 2L), "cb");
        TransBillDlgHelper.showDiscardDetailDlg(plugin, Collections.singletonList(3L), "discard");

        assertEquals("fca_transpaydlg", shown.get(0).getFormId());
        assertEquals(ShowType.Modal, shown.get(0).getOpenStyle().getShowType());
        // The id list is passed as JSON array text without spaces, not as a list.
        assertEquals("[1,2]", shown.get(0).getCustomParam("idList"));
        // The close callback returns to the calling plugin under the caller's action id, so the
        // plugin can react when the dialog closes.
        assertSame(plugin, shown.get(0).getCloseCallBack().getPlugin());
        assertEquals("cb", shown.get(0).getCloseCallBack().getActionId());
        assertEquals("fca_transdiscarddlg", shown.get(1).getFormId());
        assertEquals("[3]", shown.get(1).getCustomParam("idList"));
        assertEquals("discard", shown.get(1).getCloseCallBack().getActionId());
    }
}
