/*
 * Recognises the China country record by number "001", by the localized name or by the English
 * name "China". getChinaFilter builds this as a query and also requires enable = "1". isChina
 * tests a loaded record without the enable condition and returns false for null.
 */
package kd.tmc.fca.common.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.query.QFilter;

public class CountryHelper {

    public static QFilter getChinaFilter() {
        QFilter chinaFilter = new QFilter("number", "=", "001").or(new QFilter("name", "=", ResManager.loadKDString("中国", "CountryHelper_0", "tmc-fca-common"))
                .or(new QFilter("name","=","China")));
        chinaFilter.and(new QFilter("enable", "=", "1"));
        return chinaFilter;
    }


    public static boolean isChina(DynamicObject country) {
        if (country != null && ("001".equals(country.getString("number"))
                || "China".equals(country.getString("name"))
                || ResManager.loadKDString("中国", "CountryHelper_0", "tmc-fca-common").equals(country.getString("name")))) {
            return true;
        }
        return false;
    }
}
