/*
 * Checks the entity metadata helpers against entity types that the EntityMetadataCache stub parses
 * from kd-entities.txt files, so every field and entry name asserted here must match those files.
 * The first test tells entry fields apart from header fields and checks the main org field. The
 * second looks properties up by name and expects KDException for an unknown name. The third checks
 * the field-name sets that EntityPropertyHelper builds for an entity and its entry.
 */
package kd.tmc.fca.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.entity.MainEntityType;
import kd.bos.exception.KDException;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.tmc.fca.common.TestData;
import kd.tmc.fca.common.helper.EntityPropertyHelper;

class EntityMetadataUtilsTest {
    /**
     * Resolved when each test instance is created; if no entity file defines fca_transupbill,
     * every test here fails with KDException.
     */
    private final MainEntityType upBill = MetadataServiceHelper.getDataEntityType("fca_transupbill");

    @Test
    void tellsEntryFieldsFromHeaderFields() {
        assertTrue(EntityMetadataUtils.isEntryField(upBill, "subacct"));
        // A dotted name that starts with the entry key "entrys" also counts as an entry field.
        assertTrue(EntityMetadataUtils.isEntryField(upBill, "entrys.id"));
        assertFalse(EntityMetadataUtils.isEntryField(upBill, "company"));
        // An entity with no entry at all gives false rather than failing.
        assertFalse(EntityMetadataUtils.isEntryField(MetadataServiceHelper.getDataEntityType("bd_currency"), "sign"));
        // company is a header field, so the true result depends on transamt, which the entry holds
        // as well as the header.
        assertTrue(EntityMetadataUtils.containsEntryField(Arrays.asList("company", "transamt"), upBill));
        // The name is matched in upper case, so the lookup ignores letter case.
        assertTrue(EntityMetadataUtils.containsProperty(upBill, "BILLNO"));
        assertEquals("entrys", EntityMetadataUtils.getEntryProp(upBill).getName());
        assertEquals("company", EntityMetadataUtils.getMainOrgProp("fca_transupbill").getName());
        // An entity without a main org field gives null instead of throwing.
        assertNull(EntityMetadataUtils.getMainOrgProp("bd_currency"));
        List<String> names = EntityMetadataUtils.getProperties(TestData.create("fca_transupbill"));
        // Header names must come before the entry name in the returned list.
        assertTrue(names.indexOf("transamt") < names.indexOf("entrys"));
    }

    @Test
    void findsPropertiesInTheHeaderOrTheEntry() {
        assertNotNull(EntityMetadataUtils.getProperty("fca_transupbill", "transamt"));
        assertEquals("billno", EntityMetadataUtils.getProperty(upBill, "billno").getName());
        // An unknown property name throws rather than returning null; the message puts the entity
        // key first and then the name inside 【】.
        KDException missing = assertThrows(KDException.class, () -> EntityMetadataUtils.getProperty(upBill, "nothing"));
        assertEquals("fca_transupbill中不存在名为【nothing】的属性。", missing.getMessage());
        // An unknown entity key throws KDException as well, from the cache lookup.
        assertThrows(KDException.class, () -> MetadataServiceHelper.getDataEntityType("no_such_entity"));
    }

    @Test
    void givesTheFieldSetsOfEntities() {
        assertTrue(EntityPropertyHelper.getEntryPropertys("fca_transupbill", "entrys").containsAll(Arrays.asList("subacct", "transamt", "paystatus")));
        assertFalse(EntityPropertyHelper.getEntryPropertys("fca_transupbill", "entrys").contains("billno"));
        // Full entry names use the prefix "entry." and not the entry key "entrys".
        assertTrue(EntityPropertyHelper.getFullEntryPropertys("fca_transupbill", "entrys").contains("entry.subacct"));
        assertTrue(EntityPropertyHelper.getPropertys("fca_transupbill").containsAll(Arrays.asList("billno", "transamt")));
        assertEquals(new HashSet<>(Collections.singletonList("e_billstrategy")), EntityPropertyHelper.getEntryFieldProp("am_strategy", "am_strategy"));
        // A pair with no match gives an empty set, while an empty second key gives null, so these
        // two results have to be handled separately.
        assertTrue(EntityPropertyHelper.getEntryFieldProp("fca_transupbill", "fca_transdownbill").isEmpty());
        assertNull(EntityPropertyHelper.getEntryFieldProp("fca_transupbill", ""));
    }
}
