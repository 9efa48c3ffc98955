/*
 * Runs the combined balance and limit check and returns its ValidatorResult serialized to JSON
 * text.
 */
package kd.tmc.fca.common.helper.overdraft;

import java.math.BigDecimal;

import kd.bos.dataentity.serialization.SerializationUtils;

public class AcctOverDraftDomainValidatorImpl_cas implements AcctOverDraftDomainValidatorFacade {
    /**
     * The validator has no fields, so this one shared instance serves every call.
     */
    private static AcctOverDraftCommValidatorFacade commValidator = new AcctOverDraftCommValidatorImpl();

    @Override
    public String validator(Long bankAcctId, Long currencyId, String action, BigDecimal amount, String entityName) {
        ValidatorResult result = commValidator.availableBalanceAndQuotaValidator(bankAcctId, currencyId, amount, action);
        return SerializationUtils.toJsonString(result);
    }

}
