// Stand-in for the host platform's code rule: a number prefix and the last number it gave.
package kd.bos.coderule.api;

public class CodeRuleInfo {
    private final String prefix;
    private String number;

    public CodeRuleInfo(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
