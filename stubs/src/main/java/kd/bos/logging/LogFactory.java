// Stand-in for the host platform's log factory: writes {}-style messages to standard error.
package kd.bos.logging;

import java.util.Arrays;

public class LogFactory {
    /**
     * The platform's logger writes through its logging system, while this stub prints the level,
     * simple class name and message to standard error.
     */
    public static Log getLog(Class<?> type) {
        String name = type.getSimpleName();
        return new Log() {
            @Override
            public void info(String msg) {
                write("INFO", msg, null);
            }

            @Override
            public void info(String format, Object... args) {
                StringBuilder text = new StringBuilder();
                int from = 0;
                int index = 0;
                int at;
                while ((at = format.indexOf("{}", from)) >= 0 && args != null && index < args.length) {
                    Object arg = args[index++];
                    text.append(format, from, at).append(arg instanceof Object[] ? Arrays.toString((Object[]) arg) : arg);
                    from = at + 2;
                }
                write("INFO", text.append(format.substring(from)).toString(), null);
            }

            @Override
            public void error(String msg) {
                write("ERROR", msg, null);
            }

            @Override
            public void error(String msg, Throwable t) {
                write("ERROR", msg, t);
            }

            private void write(String level, String msg, Throwable t) {
                System.err.println(level + " " + name + " " + msg + (t == null ? "" : " " + t));
            }
        };
    }
}
