/*
 * Checks that DetailStatus.transfor turns a map of bank payment detail maps, keyed by an id, into
 * DetailStatus objects under the same key. The TS bill status is expected to become the pay status
 * "paysuccess", and the bank return message and check flag are copied as they are.
 */
package kd.tmc.fca.common.property;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.tmc.fbp.common.enums.BeBillStatusEnum;

class DetailStatusTest {

    @Test
    void bankPayDetailsBecomeDetailStatuses() {
        Map<String, String> detail = new HashMap<>();
        detail.put("bankPayState", BeBillStatusEnum.TS.getValue());
        detail.put("bankReturnMsg", "ok");
        detail.put("bankcheckflag", "F1");
        Map<String, Map<String, String>> details = new HashMap<>();
        details.put("100", detail);

        DetailStatus status = DetailStatus.transfor(details).get("100");

        assertEquals("paysuccess", status.getPayStatus());
        assertEquals("ok", status.getPayReturninfo());
        assertEquals("F1", status.getBankcheckflag());
        // An empty input map gives null, not an empty map, so a caller has to check for null
        // before calling get on the result.
        assertNull(DetailStatus.transfor(new HashMap<>()));
    }
}
