// Stand-in for the repository client's start-up hook (com.flashline.util.Starter): a class the
// client runs once when it starts, with the objects the client hands it.
package com.flashline.util;

public interface Starter {
    void start(Object... objects) throws Exception;
}
