// Stand-in for the native-format runtime's lookup context (com.tplus.transform.runtime): finds the
// deployed message definitions and message mappings by name.
package com.tplus.transform.runtime;

import javax.naming.NamingException;

public interface LookupContext {

    Message lookupMessage(String messageName) throws NamingException;

    MessageMapping lookupMessageMapping(String mappingName) throws NamingException;
}
