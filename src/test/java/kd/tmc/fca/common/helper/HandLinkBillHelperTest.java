/*
 * Tests how HandLinkBillHelper finds the bank transaction details and receipts linked to transfer
 * bills. Links come either from push tracking or from the comma-joined bank check flags on bill
 * rows. The fields create a fresh set of bills and details for every test. The bank receipt
 * service is a stub registered in one test and cleared after each.
 */
package kd.tmc.fca.common.helper;

import static kd.tmc.fca.common.TestData.create;
import static kd.tmc.fca.common.TestData.row;
import static kd.tmc.fca.common.TestData.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.servicehelper.DispatchServiceHelper;

/** B1 was pushed from detail D1 (receipt R1); B2 is linked to nothing and holds the flags of X1 and X2. */
class HandLinkBillHelperTest {
    /**
     * A per-instance flag built from the clock keeps the flag lookups from matching details saved
     * by other tests in the same store.
     */
    private final String flag = "F" + System.nanoTime();
    private final DynamicObject d1 = save("bei_transdetail", "receiptno", "R1");
    /**
     * Pushing d1 into a transfer-up bill records the tracking link that ties b1 back to d1.
     */
    private final DynamicObject b1 = save(FcaBotpHelper.push(new DynamicObject[]{d1}, "fca_transupbill")[0]);
    private final DynamicObject x1 = save("bei_transdetail_cas", "bankcheckflag", flag + "1");
    private final DynamicObject x2 = save("bei_transdetail_cas", "bankcheckflag", flag + "2");
    private final DynamicObject b2 = bankCheckedBill();

    /**
     * One row lists both flags joined by a comma, and a second row has an empty flag that must not
     * match anything.
     */
    private DynamicObject bankCheckedBill() {
        DynamicObject bill = create("fca_transupbill");
        row(bill, "entrys", "bankcheckflag", flag + "1," + flag + "2");
        row(bill, "entrys", "bankcheckflag", "");
        return save(bill);
    }

    /**
     * Turns bills into list selections by primary key, as a list view would pass them.
     */
    private static ListSelectedRowCollection selected(DynamicObject... bills) {
        ListSelectedRowCollection rows = new ListSelectedRowCollection();
        for (DynamicObject bill : bills) {
            rows.add(new ListSelectedRow(bill.getPkValue()));
        }
        return rows;
    }

    /**
     * Compares results as sets of keys, because the helper's order is not relied on.
     */
    private static Set<Object> ids(DynamicObject... objects) {
        Set<Object> ids = new HashSet<>();
        Arrays.stream(objects).forEach(o -> ids.add(o.getPkValue()));
        return ids;
    }

    @AfterEach
    void unregister() {
        DispatchServiceHelper.register("ifm", "queryBankReceiptService", null);
    }

    @Test
    void findsTrackedDetailsAndThoseMatchingTheBankCheckFlags() {
        // For a selection, tracked and flag-matched details are merged. The single-bill overload
        // gives the same result per bill.
        assertEquals(ids(d1, x1, x2), new HashSet<>(HandLinkBillHelper.showBotpRtansDetails(selected(b1, b2), "fca_transupbill")));
        assertEquals(ids(x1, x2), new HashSet<>(HandLinkBillHelper.showBotpRtansDetails(selected(b2), "fca_transupbill")));
        assertEquals(ids(d1), new HashSet<>(HandLinkBillHelper.showBotpRtansDetails(b1, "fca_transupbill")));
        assertEquals(ids(x1, x2), new HashSet<>(HandLinkBillHelper.showBotpRtansDetails(b2, "fca_transupbill")));
    }

    @Test
    void givesReceiptNumbersOfTrackedDetailsAndFlagsOfUntrackedBills() {
        // Receipt numbers come from tracked details only, so b2 gives an empty list and the
        // selection gives just R1.
        assertEquals(Collections.singletonList("R1"), HandLinkBillHelper.getReceiptNoByDetails(b1, "fca_transupbill"));
        assertEquals(Collections.emptyList(), HandLinkBillHelper.getReceiptNoByDetails(b2, "fca_transupbill"));
        assertEquals(Collections.singletonList("R1"), HandLinkBillHelper.getReceiptNoByDetails(selected(b1, b2), "fca_transupbill"));
        // Flags come only from bills with no tracked detail, which is why b1 adds nothing and the
        // result is b2's flags. A null bill yields null.
        assertEquals(flag + "1," + flag + "2", HandLinkBillHelper.getBankCheckFlagNoDetail(selected(b1, b2), "fca_transupbill"));
        assertEquals("", HandLinkBillHelper.getBankCheckFlagNoDetail(b1, "fca_transupbill"));
        assertNull(HandLinkBillHelper.getBankCheckFlagNoDetail((DynamicObject) null, "fca_transupbill"));
    }

    @Test
    void addsBankReceiptsOnlyForBillsOfAuthorisedInstitutions() {
        // Finance organisation type "1" with receipt querying allowed is the only case that leads
        // to a service call. Type "0" is left out.
        DynamicObject authorised = save("bd_accountbanks", "finorgtype", "1", "authquerpt", true);
        DynamicObject other = save("bd_accountbanks", "finorgtype", "0", "authquerpt", true);
        DynamicObject withReceipts = save("fca_transupbill", "accountbank", authorised);
        DynamicObject without = save("fca_transupbill", "accountbank", other);
        List<Set<Long>> asked = new ArrayList<>();
        // The stub records every id set it is asked for and returns one receipt encoding the set
        // size and the pay flag.
        DispatchServiceHelper.register("ifm", "queryBankReceiptService", new Object() {
            public Set<String> getBankReceipts(Set<Long> billIds, Boolean isPay) {
                asked.add(billIds);
                return Collections.singleton("BR-" + billIds.size() + "-" + isPay);
            }
        });

        List<String> receipts = new ArrayList<>(Collections.singletonList("R1"));
        // The same list comes back with the service's receipt appended after the existing R1.
        assertSame(receipts, HandLinkBillHelper.getBankReceipts(new DynamicObject[]{withReceipts, without}, receipts, "accountbank", true));
        assertEquals(Arrays.asList("R1", "BR-1-true"), receipts);
        assertEquals(Collections.singletonList(Collections.singleton(withReceipts.getPkValue())), asked);

        // With no qualifying bill, the service is not called again.
        HandLinkBillHelper.getBankReceipts(new DynamicObject[]{without}, receipts, "accountbank", true);
        assertEquals(1, asked.size());
    }

    @Test
    void mergesSetsSkippingNulls() {
        // The null argument is skipped and the shared key 1 appears once.
        assertEquals(new HashSet<>(Arrays.asList(1L, 2L)),
                HandLinkBillHelper.mergerSet(null, Collections.singleton(1L), new HashSet<>(Arrays.asList(1L, 2L))));
    }
}
