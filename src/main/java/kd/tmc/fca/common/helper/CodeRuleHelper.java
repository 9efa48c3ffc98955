/*
 * Produces a document number from the code rule found for the entity, data and org, and falls back
 * to defaultVal when the rule service finds no rule.
 */
package kd.tmc.fca.common.helper;

import kd.bos.coderule.api.CodeRuleInfo;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.CodeRuleServiceHelper;

public class CodeRuleHelper {

    public static String generateNumber(String entityId, DynamicObject dataInfo, String orgID, String defaultVal){
        CodeRuleInfo codeRuleInfo = CodeRuleServiceHelper.getCodeRule(entityId, dataInfo, orgID);
        String number;
        if (codeRuleInfo != null) {
            number = CodeRuleServiceHelper.getNumber(codeRuleInfo, dataInfo);
        } else {
            number = defaultVal;
        }
        return number;
    }
}
