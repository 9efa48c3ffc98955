package kd.tmc.fca.common.helper.overdraft;

import lombok.Getter;
import lombok.Setter;

/**
 * @desc 银行账户策略
 */
@Getter
@Setter
public class AcctStratg {
    /**
     * 币种
     */
    private String currency;
    /**
     * 启用可用余额控制（透支）?（1：是，0：否）
     */
    private String isoverstrgy;
    /**
     * 启用付款限制控制？（1：是，0：否）
     */
    private String islimitstrgy;
    /**
     * 启用银行账户单笔、日、月限额?（1：是，0：否）
     */
    private String ispaylimit;
    /**
     * 启用付款余额与流水余额一致性?（1：是，0：否）
     */
    private String isballimit;
    /**
     * 余额分配策略
     */
    private String involstrgy;
    /**
     * 开户方式
     */
    private String openstrgy;
    /**
     * 单笔限额
     */
    private String singlelimit;
    /**
     * 日限额
     */
    private String dailylimit;
    /**
     * 月限额
     */
    private String monthlylimit;
    /**
     * 最低留存
     */
    private String miniacctlimit;
    /**
     * 付款|收付款（1：是，0：否）
     */
    private String ispay;
    /**
     * 提交（1：是，0：否）
     */
    private String issubmit;
    /**
     * 允许透支（1：是，0：否）
     */
    private String isallowover;
    /**
     * 透支预警（1：是，0：否）
     */
    private String isoverworn;
    /**
     * 透支额
     */
    private String overamt;
}
