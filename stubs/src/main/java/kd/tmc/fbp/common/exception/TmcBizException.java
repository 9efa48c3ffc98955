// Stand-in for the treasury platform module's business exception base.
package kd.tmc.fbp.common.exception;

import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;

public class TmcBizException extends KDBizException {
    private static final long serialVersionUID = 1L;

    public TmcBizException(Throwable cause, ErrorCode errorCode, Object... args) {
        super(cause, errorCode, args);
    }

    public TmcBizException(ErrorCode errorCode, Object... args) {
        super(errorCode, args);
    }
}
