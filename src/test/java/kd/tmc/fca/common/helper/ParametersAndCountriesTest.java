/*
 * Tests storing and reading FCA system parameters for an org, the AM-app switch for showing
 * internal accounts, and the filter and check that pick out China among countries. Each parameter
 * test takes a fresh org id from the id generator, so values saved by other tests cannot leak in.
 */
package kd.tmc.fca.common.helper;

import static kd.tmc.fca.common.TestData.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;
import kd.tmc.fbp.common.enums.TmcAppEnum;
import kd.tmc.fca.common.util.SysParameterHelp;

class ParametersAndCountriesTest {

    @Test
    void savedParametersReadBackForTheirOrg() {
        long org = DB.genLongId("bos_org");
        SystemParameterHelper.setParameter(org, "autotrans", Boolean.TRUE);
        SystemParameterHelper.setParameter(org, "text", "true");
        SystemParameterHelper.setParameter(org, "one", "1");

        // The value is stored under FCA_APP_ID with view type "08" and the org, so a direct
        // platform read returns the same Boolean.
        assertEquals(Boolean.TRUE, SystemParamServiceHelper.getAppParameter(SystemParameterHelper.FCA_APP_ID, "08", org, "autotrans"));
        assertTrue(SysParameterHelp.getFcaParameterBoolean(org, "autotrans"));
        // The boolean reader accepts the string "true" but not "1"; a missing key and another org
        // both read as false.
        assertTrue(SysParameterHelp.getFcaParameterBoolean(org, "text"));
        assertFalse(SysParameterHelp.getFcaParameterBoolean(org, "one"));
        assertFalse(SysParameterHelp.getFcaParameterBoolean(org, "missing"));
        assertFalse(SysParameterHelp.getFcaParameterBoolean(org + 1, "autotrans"));
    }

    @Test
    void internalAccountsShowByTheAccountAppParameter() {
        long org = DB.genLongId("bos_org");
        SystemParameterHelper.setParameter(org, "isshowinternalaccount", Boolean.TRUE);
        // A value saved in the FCA app does not count here; the switch is read only from the AM
        // app, as the next save shows.
        assertFalse(SystemParameterHelper.isShowInternalAccount(org));

        SystemParamServiceHelper.saveAppParameter(TmcAppEnum.AM.getId(), "08", org, 0L,
                Collections.singletonMap("isshowinternalaccount", Boolean.TRUE));
        assertTrue(SystemParameterHelper.isShowInternalAccount(org));
    }

    @Test
    void chinaIsAnEnabledCountryByNumberOrName() {
        // China is matched by number "001" or by a name such as "China" or "中国", and the filter
        // also requires enable "1".
        DynamicObject byNumber = save("bd_country", "number", "001", "name", "中华", "enable", "1");
        DynamicObject byName = save("bd_country", "number", "086", "name", "China", "enable", "1");
        DynamicObject byChineseName = save("bd_country", "number", "087", "name", "中国", "enable", "1");
        DynamicObject disabled = save("bd_country", "number", "001", "name", "中国", "enable", "0");
        DynamicObject other = save("bd_country", "number", "002", "name", "Japan", "enable", "1");
        QFilter ours = new QFilter("id", "in", Arrays.asList(byNumber.getPkValue(), byName.getPkValue(),
                byChineseName.getPkValue(), disabled.getPkValue(), other.getPkValue()));

        Set<Object> found = Arrays.stream(BusinessDataServiceHelper.load("bd_country", "id", new QFilter[]{ours, CountryHelper.getChinaFilter()}))
                .map(DynamicObject::getPkValue).collect(Collectors.toSet());

        assertEquals(new HashSet<>(Arrays.asList(byNumber.getPkValue(), byName.getPkValue(), byChineseName.getPkValue())), found);
        // isChina ignores the enable flag, so a disabled record that the filter drops still
        // counts; null gives false.
        assertTrue(CountryHelper.isChina(disabled));
        assertTrue(CountryHelper.isChina(byName));
        assertFalse(CountryHelper.isChina(other));
        assertFalse(CountryHelper.isChina(null));
    }
}
