// Stand-in for the native-format runtime's batch (multi-message file) definition
// (com.tplus.transform.runtime). None is deployed here.
package com.tplus.transform.runtime;

public interface BatchMessage extends Message {
}
