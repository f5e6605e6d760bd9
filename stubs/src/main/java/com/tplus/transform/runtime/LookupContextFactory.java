// Stand-in for the native-format runtime's lookup context factory (com.tplus.transform.runtime):
// gives the context of the message definitions deployed in this process: SWIFT "MTnnn", the FIX
// messages of the FIX definition's table, the XML form "<name>_XML" of each, and the mappings
// "<source>_To_<destination>" between two forms of one message.
package com.tplus.transform.runtime;

import com.tplus.transform.runtime.fix.FIXMessage;
import com.tplus.transform.runtime.swift.SwiftMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public final class LookupContextFactory {

    private static final LookupContext CONTEXT = new LookupContext() {

        private final Map<String, AbstractMessage> messages = new ConcurrentHashMap<String, AbstractMessage>();

        public Message lookupMessage(String messageName) throws NamingException {
            AbstractMessage message = find(messageName);
            if (message == null) {
                throw new NameNotFoundException("No message definition " + messageName + " is deployed");
            }
            return message;
        }

        public MessageMapping lookupMessageMapping(String mappingName) throws NamingException {
            int to = mappingName == null ? -1 : mappingName.indexOf("_To_");
            if (to > 0) {
                AbstractMessage source = find(mappingName.substring(0, to));
                AbstractMessage destination = find(mappingName.substring(to + 4));
                if (source != null && destination != null
                        && source.getObjectName().equals(destination.getObjectName())) {
                    return new FormatMapping(source, destination);
                }
            }
            throw new NameNotFoundException("No message mapping " + mappingName + " is deployed");
        }

        private AbstractMessage find(String name) {
            if (name == null) {
                return null;
            }
            AbstractMessage message = messages.get(name);
            if (message == null) {
                if (name.endsWith(XmlFormMessage.SUFFIX)) {
                    AbstractMessage base = find(name.substring(0, name.length() - XmlFormMessage.SUFFIX.length()));
                    message = base == null || base instanceof XmlFormMessage ? null : new XmlFormMessage(base);
                } else if (SwiftMessage.isMessageName(name)) {
                    message = new SwiftMessage(name);
                } else if (FIXMessage.isMessageName(name)) {
                    message = new FIXMessage(name);
                }
                if (message != null) {
                    messages.put(name, message);
                }
            }
            return message;
        }
    };

    public static LookupContext getLookupContext() throws NamingException {
        return CONTEXT;
    }

    private LookupContextFactory() {
    }
}
