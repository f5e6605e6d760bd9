/*
 * Registers the single logging action under its qualified name, delegating to LogExtensionProvider
 * within the logging stage namespace passed to the superclass constructor.
 */
package com.bea.alsb.flow.extensions.logging;

import com.bea.alsb.flow.FlowConstants;
import com.bea.alsb.flow.extensions.DelegateExtensionProvider;
import com.bea.alsb.flow.extensions.logging.log.LogExtensionProvider;

public class LoggingExtensionProvider extends DelegateExtensionProvider {
    public LoggingExtensionProvider() {
        super("http://www.bea.com/wli/sb/stages/logging/config");
    }

    protected void addExtensions() {
        addExtension(FlowConstants.NAME_EXT_LOGGING, new LogExtensionProvider());
    }
}
