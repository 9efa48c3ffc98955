/*
 * Collects the string keys that the account-group code uses for operations, controls and data
 * fields, on top of the keys inherited from TmcBaseDataProp. Most account, strategy and
 * auto-transfer keys come in _in, _out and _inout variants, each paired with a ".id" path that
 * reaches the referenced record's id. The class holds no state or logic. Changing a value changes
 * which element or field it names, while renaming a constant does not.
 */
package kd.tmc.fca.common.property;

import kd.tmc.fbp.common.property.TmcBaseDataProp;

public class AcctGroupProp extends TmcBaseDataProp {
    /**
     * These four operation values are the same strings as the first four keys in
     * AutoTransEditPorp, so both classes name the same operations.
     */
    public static final String SAVE = "save";
    public static final String DISABLE = "disable";
    public static final String DELETE = "delete";
    public static final String REFRESH = "refresh";
    public static final String STATUS = "status";
    public static final String SON_BANK_ACCT_NUM = "bankaccountnumber";
    public static final String PORTAL_ACCT = "portal_acct";
    public static final String MANAGEMODE = "managemode";//管理方式
    public static final String INCOME_TWOLINE = "income_twoline";

    public static final String BANK_ACCT = "accountbank";
    public static final String BANK = "bank";
    public static final String COMPANY = "company";
    /**
     * The trailing dot lets it be joined with a sub-field name: COMPANYPOINT + "name" gives
     * "company.name". COMPANYID below is that join written out for the id.
     */
    public static final String COMPANYPOINT = "company.";
    public static final String COMPANYID = "company.id";

    public static final String SEQ = "seq";
    //同名账户
    public static final String SON_BANK_ACCT = "bankacct";
    /**
     * Each _in, _out and _inout key has a matching ".id" constant that reads the referenced
     * record's id rather than the record itself. The same triple-plus-id layout repeats for inner
     * accounts, transfer strategies and the autotransup and autotransdown keys, so adding a
     * variant means adding both constants.
     */
    public static final String SON_BANK_ACCT_IN = "bankacct_in";
    public static final String SON_BANK_ACCT_IN_ID = "bankacct_in.id";
    public static final String SON_BANK_ACCT_OUT = "bankacct_out";
    public static final String SON_BANK_ACCT_OUT_ID = "bankacct_out.id";
    public static final String SON_BANK_ACCT_INOUT = "bankacct_inout";
    public static final String SON_BANK_ACCT_INOUT_ID = "bankacct_inout.id";
    public static final String CURRENCY = "currency";
    /**
     * CURRENCYID is "currency.id", while CURRENCY_ID further down is "fbasedataid.id". The two
     * similar names reach different fields and are not interchangeable.
     */
    public static final String CURRENCYID = "currency.id";
    public static final String JUDGE = "judge";
    //内部账户
    public static final String SON_INNER_ACCT = "inneracct";
    public static final String SON_INNER_ACCT_IN = "inneracct_in";
    public static final String SON_INNER_ACCT_IN_ID = "inneracct_in.id";
    public static final String SON_INNER_ACCT_OUT = "inneracct_out";
    public static final String SON_INNER_ACCT_OUT_ID = "inneracct_out.id";
    public static final String SON_INNER_ACCT_INOUT = "inneracct_inout";
    public static final String SON_INNER_ACCT_INOUT_ID = "inneracct_inout.id";
    //账户监控&告警
    public static final String INFO_PANEL = "fs_moninfo";
    /**
     * Same value, "advconap", as ADVCONAP under the account-registration heading, so both
     * constants name one element. Editing one value without the other would split them.
     */
    public static final String SON_INFO_PANEL = "advconap";
    public static final String ACCTSTATUS = "acctstatus";
    public static final String NORMAL = "normal";//正常
    public static final String FINORGTYPE = "finorgtype";
    /**
     * Unlike the names around it, this holds the literal "0" rather than a field-style key.
     */
    public static final String BANKTYPE = "0";
    public static final String TRANSTRATEGY = "transtrategy";
    public static final String TRANSTRATEGY_IN = "transtrategy_in";
    public static final String TRANSTRATEGY_IN_ID = "transtrategy_in.id";
    public static final String TRANSTRATEGY_OUT = "transtrategy_out";
    public static final String TRANSTRATEGY_OUT_ID = "transtrategy_out.id";
    public static final String TRANSTRATEGY_INOUT = "transtrategy_inout";
    public static final String TRANSTRATEGY_INOUT_ID = "transtrategy_inout.id";


    /**
     * Keys for entry-row operations and for the tab and table controls that hold the rows. ENTRYS
     * ("entrys") is also the prefix of the ENTRYSPAYDATE path further down.
     */
    public static final String DEl_ENTRY = "deleteentry";
    public static final String FILL_ENTRY = "fillentry";
    public static final String FILL_DOORENTRY = "filldoorentry";
    public static final String SONACCT_TABAP = "sonaccttabap";
    public static final String INCOME_TABAP = "incometabap";
    public static final String EXPEND_TABAP = "expendtabap";
    public static final String INOUT_TABAP = "inouttabap";
    public static final String ENTRYS = "entrys";
    public static final String TBL_IN = "tbl_in";
    public static final String TBL_OUT = "tbl_out";
    public static final String TBL_IN_OUT = "tbl_inout";
    public static final String ACCT_TYPE = "accttype";
    public static final String CURRENCY_ID = "fbasedataid.id";

    public static final String BAR_PRINT = "bar_print";
    public static final String SPLITCONTAINERAP = "splitcontainerap";
    public static final String CARDBILLLIST= "cardbilllist";
    public static final String BILLLISTAP = "billlistap";
    public static final String NAME="name";
    /**
     * The value keeps its camel case, "entityId", unlike most keys here, so it must be written
     * exactly as it stands.
     */
    public static final String ENTITYID="entityId";

    public static final String DELETECARD = "deletecard";
    public static final String DISABLECARD = "disablecard";
    public static final String ENABLECARD = "enablecard";

    //是否批量录入
    public static final String ISFIRST = "isFirst";
    /**
     * WHICHCHOOSE has the same value as FcaBatchInputProp.WHICHCHOOSE, so the two classes address
     * one field.
     */
    public static final String WHICHCHOOSE = "whichchoose";
    public static final String BATCHCONTENT = "batchcontent";

    //账户注册
    public static final String ADVCONAP = "advconap";

    public static final String ADVCONAPINOUT = "advconapinout";

    /**
     * AUTOTRANSUP and AUTOTRANSDOWN are the base names. Each suffixed constant below is one of
     * them plus _in, _out or _inout, optionally followed by ".id".
     */
    public static final String AUTOTRANSUP = "autotransup";

    public static final String AUTOTRANSDOWN = "autotransdown";

    public static final String AUTOTRANSUP_IN = "autotransup_in";

    public static final String AUTOTRANSDOWN_IN = "autotransdown_in";

    public static final String AUTOTRANSUP_IN_ID = "autotransup_in.id";

    public static final String AUTOTRANSDOWN_IN_ID = "autotransdown_in.id";

    public static final String AUTOTRANSUP_OUT = "autotransup_out";

    public static final String AUTOTRANSDOWN_OUT = "autotransdown_out";

    public static final String AUTOTRANSUP_OUT_ID = "autotransup_out.id";

    public static final String AUTOTRANSDOWN_OUT_ID = "autotransdown_out.id";

    public static final String AUTOTRANSUP_INOUT = "autotransup_inout";

    public static final String AUTOTRANSDOWN_INOUT = "autotransdown_inout";

    public static final String AUTOTRANSUP_INOUT_ID = "autotransup_inout.id";

    public static final String AUTOTRANSDOWN_INOUT_ID = "autotransdown_inout.id";

    /**
     * The bank-interface flag has base, _in and _out keys only; no _inout or ".id" form is defined
     * for it.
     */
    public static final String ISSETBANKINTERFACE = "issetbankinterface";

    public static final String ISSETBANKINTERFACE_IN = "issetbankinterface_in";

    public static final String ISSETBANKINTERFACE_OUT = "issetbankinterface_out";

    /**
     * New-entry and delete-entry operation keys come in pairs, one pair for each of the _in, _out
     * and _inout variants.
     */
    public static final String NEWENTRY_IN = "newentry_in";

    public static final String DELETEENTRY_IN = "deleteentry_in";

    public static final String NEWENTRY_OUT = "newentry_out";

    public static final String DELETEENTRY_OUT = "deleteentry_out";

    public static final String NEWENTRY_INOUT = "newentry_inout";

    public static final String DELETEENTRY_INOUT = "deleteentry_inout";

    public static final String ACCTCTLMODE = "acctctlmode";

    public static final String BILLSTATUS = "billstatus";
    public static final String TRANSSUCAMT = "transsucamt";
    /**
     * Dotted path into the rows of the "entrys" collection that ENTRYS names, reading each row's
     * paydate field.
     */
    public static final String ENTRYSPAYDATE = "entrys.paydate";
    //登陆用户所属单据分组
    public static final String FCAGROUP = "fcagroup";

    /**
     * Both values are plain names, not ".id" paths like the account keys above.
     */
    public static final String TRANSUPIDS = "transupids";
    public static final String TRANSDOWNIDS = "transdownids";
    public static final String ENTRYENTITY = "entryentity";

    //银行图标
    public static final String BANKLOGO = "banklogo";
    //账户余额
    public static final String AMOUNT="amount";
    public static final String AMOUNTALL="amountall";
    //待归集金额 [(可用余额-保留金额)>0]
    public static final String TRANSUPAMOUNT="transupamount";
    //待下拨金额 -[(保留金额-可用余额)>0]
    public static final String TRANSDOWNAMOUNT="transdownamount";
    //账户组
    public static final String HEAD_ACCTGROUP = "acctgrpid";

    public static final String IS_DEFAULT = "isdefault";

}
