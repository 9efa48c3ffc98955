/*
 * Checks that fca error codes carry the tmc.fca. prefix and their message. It also checks that
 * FcaException keeps the code, fills its arguments into the message and keeps a given cause.
 */
package kd.tmc.fca.common.errorcode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import kd.bos.exception.ErrorCode;
import kd.tmc.fca.common.exception.FcaException;

class ErrorCodeTest {

    @Test
    void codesCarryTheModulePrefixAndTravelInTheException() {
        ErrorCode code = new TransErrorCode().EXISTNUMBER();
        assertEquals("tmc.fca.EXISTNUMBER", code.getCode());
        assertEquals("\"编码\"已存在。", code.getMessage());

        FcaException raised = assertThrows(FcaException.class, () -> {
            throw new FcaException(code);
        });
        assertSame(code, raised.getErrorCode());

        ErrorCode repeat = new AcctGroupErrorCode().SONACCT_ISREPEAT();
        // The argument fills the message's placeholder with the account number.
        FcaException filled = new FcaException(repeat, new Object[]{"6222"});
        assertEquals("子账户银行账号 6222 重复，请重新指定子账户银行账号。", filled.getMessage());
        IllegalStateException cause = new IllegalStateException();
        assertSame(cause, new FcaException(cause, repeat, "6222").getCause());
        // create joins prefix and name as given, adding no dot of its own.
        assertEquals("x.Y", ErrorCodeUtils.create("x.", "Y", "m").getCode());
    }
}
