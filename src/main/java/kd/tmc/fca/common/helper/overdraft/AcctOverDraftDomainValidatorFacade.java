/*
 * Declares one overdraft check of a payment on a bank account and currency, answered as text.
 */
package kd.tmc.fca.common.helper.overdraft;

import java.math.BigDecimal;

public interface AcctOverDraftDomainValidatorFacade {

    /**
     * 校验透支额度
     */
    String validator(Long bankAcctId, Long currencyId, String action, BigDecimal amount, String entityName);
}
