// Stand-in for the native-format runtime's internal message definition (com.tplus.transform.runtime):
// a message definition that can also be kept in a database.
package com.tplus.transform.runtime;

public interface InternalMessage extends Message {

    PersistenceManager getPersistenceManager();
}
