/*
 * Holds the keys of a batch-input form: chosen fields and values, row counts, the OK button and
 * tab controls. Several values repeat keys in AcctGroupProp: whichchoose, the three tab keys and
 * filldoorentry. Both classes therefore address the same controls.
 */
package kd.tmc.fca.common.property;

public class FcaBatchInputProp {
   public static final String WHICHCHOOSE ="whichchoose";
   //选中复制字段
   public static final String RETURNBATCHFIELD ="returnbatchfield";
   //选中字段值
   public static final String RETURNBATCHCONTENT ="returnBatchContent";
   //未选中复制字段
   public static final String BATCHFIELD ="batchfield";

   /**
    * One batch-content key each for strategy, autoup and autodown, all sharing the "batchcontent_"
    * prefix.
    */
   public static final String BATCHCONTENT_STRATEGY ="batchcontent_strategy";

   public static final String BATCHCONTENT_AUTOUP ="batchcontent_autoup";

   public static final String BATCHCONTENT_AUTODOWN ="batchcontent_autodown";

   public static final String SELECTEDROWS ="selectedrows";

   public static final String TOTALROWS ="totalrows";

   public static final String BTNOK ="btnok";

   /**
    * This key ("currPkValue") and RETURNBATCHCONTENT ("returnBatchContent") keep camel case, and
    * CHOOSE_WHICHENTRY keeps upper case. All three must be written exactly, unlike the other
    * lower-case keys.
    */
   public static final String CURRPKVALUE ="currPkValue";

   public static final String CHOOSE_WHICHENTRY ="CHOOSE_WHICHENTRY";

   public static final String INCOME_TABAP = "incometabap";

   public static final String EXPEND_TABAP = "expendtabap";

   public static final String INOUT_TABAP = "inouttabap";

   //复制字段容器
   public static final String FILL_DOORENTRY ="filldoorentry";

}
