// Stand-in for the server administration console framework (com.bea.console.handles): a handle names
// the object a console page is about (e.g. a server), so pages can pass it on in URLs and the session.
package com.bea.console.handles;

public interface Handle {
    /** The kind of object, e.g. "Server". */
    String getObjectType();

    /** The name of the object. */
    String getDisplayName();
}
