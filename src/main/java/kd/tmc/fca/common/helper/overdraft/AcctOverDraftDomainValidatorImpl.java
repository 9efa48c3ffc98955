/*
 * Hands every call to a new AcctOverDraftDomainValidatorImpl_cas with its arguments unchanged, so
 * the answer is the JSON text of the combined balance and limit check.
 */
package kd.tmc.fca.common.helper.overdraft;

import java.math.BigDecimal;

public class AcctOverDraftDomainValidatorImpl implements AcctOverDraftDomainValidatorFacade {

    @Override
    public String validator(Long bankAcctId, Long currencyId, String action, BigDecimal amount, String entityName) {
        AcctOverDraftDomainValidatorImpl_cas casValidator = new AcctOverDraftDomainValidatorImpl_cas();
        return casValidator.validator(bankAcctId, currencyId, action, amount, entityName);
    }
}
