// Stands in for the IDE host's application-server adapter (oracle.eclipse.tools.weblogic.server): its status helpers
// and message texts.
package oracle.eclipse.tools.weblogic.server;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

public final class CorePlugin {

    public static final String PLUGIN_ID = "oracle.eclipse.tools.weblogic";

    /** The status of an operation that went well. */
    public static final IStatus STATUS_OK = Status.OK_STATUS;

    private static final ResourceBundle TEXTS = ResourceBundle.getBundle("oracle.eclipse.tools.weblogic.server.messages");

    private CorePlugin() {
    }

    public static IStatus createErrorStatus(String message) {
        return new Status(IStatus.ERROR, PLUGIN_ID, message);
    }

    public static IStatus createErrorStatus(String message, Throwable cause) {
        return new Status(IStatus.ERROR, PLUGIN_ID, message, cause);
    }

    /** An error holding the given ones. */
    public static IStatus createMultiStatus(String message, IStatus[] children) {
        return new MultiStatus(PLUGIN_ID, 0, children, message, null);
    }

    /** The text of the key, its {0}, {1}... filled with the arguments. */
    public static String getString(String key, Object[] args) {
        String text;
        try {
            text = TEXTS.getString(key);
        } catch (MissingResourceException e) {
            text = key;
        }
        return MessageFormat.format(text, args);
    }
}
