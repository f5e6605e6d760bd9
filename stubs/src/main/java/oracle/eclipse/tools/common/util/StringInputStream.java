// Stand-in for the IDE host's string stream (oracle.eclipse.tools.common.util): the UTF-8 bytes of a string.
package oracle.eclipse.tools.common.util;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

public class StringInputStream extends ByteArrayInputStream {

    public StringInputStream(String text) {
        super(text.getBytes(StandardCharsets.UTF_8));
    }
}
