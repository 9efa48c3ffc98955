/*
 * Supplies the error codes for saving fund transfer strategies and for related permission checks.
 * Each method builds a new ErrorCode through ErrorCodeUtils, which adds the tmc.fca. prefix, and
 * loads its message from the tmc-fca-common resources.
 */
package kd.tmc.fca.common.errorcode;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;
import kd.tmc.fbp.common.errorcode.TmcErrorCode;

public class TransErrorCode extends TmcErrorCode{

    public ErrorCode MUSTWRITEUPANDDOWN(){
        return ErrorCodeUtils.create("MUSTWRITEUPANDDOWN", ResManager.loadKDString("保存失败，未启用上划或下拨策略。", "TransErrorCode_0", "tmc-fca-common"));
    }

    /**
     * This message and the next four say the field is required and must be greater than 0, so a
     * check that reports them should reject both a missing value and zero.
     */
    public ErrorCode MUSTWRITEUPQUOTAAMT(){
        return ErrorCodeUtils.create("MUSTWRITEUPQUOTAAMT", ResManager.loadKDString("保存失败，上划定额必录，且大于0。", "TransErrorCode_1", "tmc-fca-common"));
    }

    public ErrorCode MUSTWRITETRANSUPSCALE(){
        return ErrorCodeUtils.create("MUSTWRITETRANSUPSCALE", ResManager.loadKDString("保存失败，上划比例必录，且大于0。", "TransErrorCode_2", "tmc-fca-common"));
    }

    public ErrorCode MUSTWRITESAFETYAMT(){
        return ErrorCodeUtils.create("MUSTWRITESAFETYAMT", ResManager.loadKDString("保存失败，留存金额必录，且大于0。", "TransErrorCode_3", "tmc-fca-common"));
    }

    public ErrorCode MUSTWRITEDOWNQUOTAAMT(){
        return ErrorCodeUtils.create("MUSTWRITEDOWNQUOTAAMT ", ResManager.loadKDString("保存失败，下拨定额必录，且大于0。", "TransErrorCode_4", "tmc-fca-common"));
    }

    public ErrorCode MUSTWRITESOLIDBALANCE(){
        return ErrorCodeUtils.create("MUSTWRITESOLIDBALANCE ", ResManager.loadKDString("保存失败，最小余额必录，且大于0。", "TransErrorCode_5", "tmc-fca-common"));
    }

    /**
     * Message for a missing downward allocation method; MUSTWRITEUPWAY is the counterpart for the
     * upward method, and neither sets an amount condition.
     */
    public ErrorCode MUSTWRITEDOWNWAY(){
        return ErrorCodeUtils.create("MUSTWRITEDOWNWAY ", ResManager.loadKDString("保存失败，下拨方式必录。", "TransErrorCode_6", "tmc-fca-common"));
    }

    public ErrorCode MUSTWRITEUPWAY(){
        return ErrorCodeUtils.create("MUSTWRITEUPWAY ", ResManager.loadKDString("保存失败，上划方式必录。", "TransErrorCode_7", "tmc-fca-common"));
    }

    /**
     * The message requires the minimum upward amount to be at least the rounding base, so equal
     * values pass; MUSTDOWNCOMPARE states the same rule for the downward minimum.
     */
    public ErrorCode MUSTUPCOMPARE(){
        return ErrorCodeUtils.create("MUSTUPCOMPARE ", ResManager.loadKDString("保存失败，最小上划金额应大于等于划拨取整基数。", "TransErrorCode_8", "tmc-fca-common"));
    }

    public ErrorCode MUSTDOWNCOMPARE(){
        return ErrorCodeUtils.create("MUSTDOWNCOMPARE ", ResManager.loadKDString("保存失败，最小下拨金额应大于等于划拨取整基数。", "TransErrorCode_9", "tmc-fca-common"));
    }

    /**
     * This message and the next report missing rights to query unprocessed upward and request
     * applications, while MUSEXPORTLIST carries a general no-permission message.
     */
    public ErrorCode MUSTUNTRANSUPQX(){
        return ErrorCodeUtils.create("MUSTUNTRANSUPQX ", ResManager.loadKDString("您没有未处理上划申请单查询权限。", "TransErrorCode_10", "tmc-fca-common"));
    }

    public ErrorCode MUSTUNTRANSDOWNQX(){
        return ErrorCodeUtils.create("MUSTUNTRANSDOWNQX ", ResManager.loadKDString("您没有未处理请款申请单查询权限。", "TransErrorCode_11", "tmc-fca-common"));
    }

    public ErrorCode MUSEXPORTLIST(){
        return ErrorCodeUtils.create("MUSEXPORTLIST", ResManager.loadKDString("没有操作权限。", "TransErrorCode_12", "tmc-fca-common"));
    }

    /**
     * The escaped quotes put literal double quotes around the field name in the message.
     */
    public ErrorCode EXISTNUMBER(){
        return ErrorCodeUtils.create("EXISTNUMBER", ResManager.loadKDString("\"编码\"已存在。", "TransErrorCode_13", "tmc-fca-common"));
    }

}
