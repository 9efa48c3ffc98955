// Stand-in for the host platform's text resources: gives the default text, filled with the arguments when there are any.
package kd.bos.dataentity.resource;

public class ResManager {
    public static String loadKDString(String text, String resKey, String project, Object... args) {
        if (args == null || args.length == 0) {
            return text;
        }
        return String.format(text, args);
    }
}
