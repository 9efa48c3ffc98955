// Stand-in for the host platform's code rule: the number prefix it gives its bills.
package kd.bos.coderule.api;

public class CodeRuleInfo {
    private final String prefix;

    public CodeRuleInfo(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }
}
