/*
 * Collects check outcomes in two lists, one of blocking errors and one of results needing
 * confirmation, both starting empty. A result with both lists empty means no check objected, and
 * the add methods return this for chaining.
 */
package kd.tmc.fca.common.helper.overdraft;

import java.util.ArrayList;
import java.util.List;

public class ValidatorResult {
    private List<ValidatorResultInfo> errorResults = new ArrayList<>();
    private List<ValidatorResultInfo> confirmResults = new ArrayList<>();

    public List<ValidatorResultInfo> getErrorResults() {
        return this.errorResults;
    }

    public List<ValidatorResultInfo> getConfirmResults() {
        return this.confirmResults;
    }

    public ValidatorResult addErrorResult(ValidatorResultInfo res) {
        this.errorResults.add(res);
        return this;
    }

    public ValidatorResult addConfirmResult(ValidatorResultInfo res) {
        this.confirmResults.add(res);
        return this;
    }
}
