// Stand-in for the repository harvester's logger contract (com.oracle.oer.sync.framework): the sink
// every harvester class logs to; MetadataManager.setLoggerToUse installs the one in use.
package com.oracle.oer.sync.framework;

public interface MetadataLogger {

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    void debug(Object message);

    void debug(Object message, Throwable t);

    void info(Object message);

    void info(Object message, Throwable t);

    void warn(Object message);

    void warn(Object message, Throwable t);

    void error(Object message);

    void error(Object message, Throwable t);

    void fatal(Object message);

    void fatal(Object message, Throwable t);
}
