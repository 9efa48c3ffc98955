// Stand-in for the treasury platform module's bill property keys.
package kd.tmc.fbp.common.property;

public class TmcBillDataProp {
}
