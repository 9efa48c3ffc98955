/*
 * Holds the field keys and dotted property paths of the transfer (pull) rule data, so that code
 * reading or querying a rule names its fields from one place.
 */
package kd.tmc.fca.common.property;

/**
 * <p>划拨规则常量<p>
 */
public class PullRuleProp {
    /**
     * Throwing here stops even reflective instantiation, because the class exists only for its
     * static constants.
     */
    private PullRuleProp() {
        throw new IllegalStateException("Utility class");
    }

    public static final String DATAFILTERDESC = "datafilterdesc";
    public static final String DATAFILTER = "datafilter";
    public static final String DATAFILTER_TAG = "datafilter_TAG";
    public static final String SOURCEENTITY = "sourceentity";
    public static final String TARGETENTITY = "targetentity";
    public static final String RULE = "rule";
    public static final String ENABLE = "enable";
    public static final String ID = "id";
    public static final String NUMBER = "number";
    public static final String STATUS = "status";
    /**
     * Dotted paths name a field of the entity referenced by sourceentity or targetentity, not a
     * field of the rule itself.
     */
    public static final String SOURCE_ENTITY_NUMBER = "sourceentity.number";
    public static final String SOURCE_ENTITY_NAME = "sourceentity.name";
    public static final String SOURCE_ENTITY_DATA_ENTITY_ID = "sourceentity.dentityid";
    public static final String TARGET_ENTITY_DATA_ENTITY_ID = "targetentity.dentityid";
    public static final String TARGET_ENTITY_NUMBER= "targetentity.number";
    public static final String TARGET_ENTITY_NAME= "targetentity.name";


}
