/*
 * Module-specific business exception whose constructors pass a cause, an error code and optional
 * message arguments straight to TmcBizException's matching constructors, adding no behaviour.
 */
package kd.tmc.fca.common.exception;

import kd.bos.exception.ErrorCode;
import kd.tmc.fbp.common.exception.TmcBizException;

public class FcaException extends TmcBizException {
    private static final long serialVersionUID = 3804265734213248504L;

    public FcaException(Throwable cause, ErrorCode errorCode, Object... args) {
        super(cause, errorCode, args);
    }

    public FcaException(ErrorCode errorCode, Object[] args) {
        super(errorCode, args);
    }

    public FcaException(ErrorCode errorCode) {
        super(errorCode);
    }
}
