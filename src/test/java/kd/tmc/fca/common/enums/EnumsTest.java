/*
 * Checks the code lookups of the fca enums and the mapping from bank bill states to transfer pay
 * statuses.
 */
package kd.tmc.fca.common.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import kd.tmc.fbp.common.enums.BeBillStatusEnum;
import kd.tmc.fca.common.helper.AmtValidateHelper;

class EnumsTest {

    @Test
    void codesGiveTheirLabels() {
        // Lookups match the stored code exactly, so scale and null find nothing and give null.
        assertEquals("按比例", FcaUpWayEnum.getName("isscale"));
        assertNull(FcaUpWayEnum.getName("scale"));
        assertNull(FcaUpWayEnum.getName(null));
        assertEquals("自定义", StatisCycleEnum.getByCode("99").getName());
        assertNull(StatisCycleEnum.getByCode("9"));
        assertEquals("商业承兑汇票", SettleMentTypeEnum.getName("5"));
        assertNull(SettleMentTypeEnum.getName("3"));
        assertEquals("交易失败", FcaTransPayStatusEnum.getName("payfail"));
        // The init status has an empty label.
        assertEquals("", FcaTransPayStatusEnum.INIT.getName());
        // ValidStatus gives its name back as the label.
        assertEquals("ERROR", AmtValidateHelper.ValidStatus.getName("ERROR"));
    }

    @Test
    void bankStatesBecomePayStatuses() {
        // Both failure states become payfail, and null or any unknown state falls back to beiproc.
        assertEquals("payfail", FcaTransPayStatusEnum.beiBankStatusTransfor(BeBillStatusEnum.TF.getValue()));
        assertEquals("payfail", FcaTransPayStatusEnum.beiBankStatusTransfor(BeBillStatusEnum.OF.getValue()));
        assertEquals("paysuccess", FcaTransPayStatusEnum.beiBankStatusTransfor(BeBillStatusEnum.TS.getValue()));
        assertEquals("payproc", FcaTransPayStatusEnum.beiBankStatusTransfor(BeBillStatusEnum.BP.getValue()));
        assertEquals("noconfirm", FcaTransPayStatusEnum.beiBankStatusTransfor(BeBillStatusEnum.NC.getValue()));
        assertEquals("beiproc", FcaTransPayStatusEnum.beiBankStatusTransfor(null));
        assertEquals("beiproc", FcaTransPayStatusEnum.beiBankStatusTransfor("unknown"));
    }
}
