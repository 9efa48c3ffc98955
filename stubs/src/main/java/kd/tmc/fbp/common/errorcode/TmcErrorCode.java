// Stand-in for the treasury platform module's error code base class.
package kd.tmc.fbp.common.errorcode;

public class TmcErrorCode {
}
