/*
 * Holds the field keys of an execution log: header keys, two entry collections and their row
 * fields. Unlike the other property classes shown, it extends nothing, so only the keys declared
 * here are reachable through it.
 */
package kd.tmc.fca.common.property;

public class AutoTransLogProp {
    public static final String HEAD_AUTOTRANS = "autotrans";
    public static final String HEAD_EXCETIME = "excetime";
    public static final String HEAD_TYPE = "type";
    public static final String HEAD_OPERNAME = "opername";
    public static final String HEAD_EXECSTATUS = "execstatus";
    public static final String HEAD_EXECDETL = "execdetl";

    /**
     * Two row collections, "entry" and "entry2". This class does not tie the row keys below to
     * either collection.
     */
    public static final String ENTRY = "entry";
    public static final String ENTRY2 = "entry2";

    public static final String ENTRY_ACCTGROUP = "acctgroup";
    public static final String ENTRY_PBANKACCT = "pbankacct";
    public static final String ENTRY_SBANKACCT = "sbankacct";
    public static final String ENTRY_INNERACCT = "inneracct";
    public static final String ENTRY_STATUS = "status";
    public static final String ENTRY_TRANSTRATEGY = "transtrategy";
    public static final String ENTRY_DETAIL = "detail";
    public static final String ENTRY_BILLNO = "billno";

    /**
     * The first seven e_ keys equal those in AutoTransEditPorp. E_STATUS, E_DETAIL and E_BILLNO
     * are not declared there; they repeat ENTRY_STATUS, ENTRY_DETAIL and ENTRY_BILLNO with an e_
     * prefix.
     */
    public static final String E_PAYORG = "e_payorg";
    public static final String E_PAYCURRENCY = "e_paycurrency";
    public static final String E_PAYERACCBANK = "e_payeraccbank";
    public static final String E_PAYEE = "e_payee";
    public static final String E_PAYEEACCBANK = "e_payeeaccbank";
    public static final String E_RETAINEDAMT = "e_retainedamt";
    public static final String E_TRANSFERAMT = "e_transferamt";
    public static final String E_STATUS = "e_status";
    public static final String E_DETAIL = "e_detail";
    public static final String E_BILLNO = "e_billno";
}
