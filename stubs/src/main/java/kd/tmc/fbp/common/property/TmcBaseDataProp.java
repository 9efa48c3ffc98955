// Stand-in for the treasury platform module's base data property keys.
package kd.tmc.fbp.common.property;

public class TmcBaseDataProp {
}
