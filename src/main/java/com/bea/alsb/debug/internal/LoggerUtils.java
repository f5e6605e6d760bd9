/*
 * Static helpers that send text, exceptions or a one-line packet summary to the debug logger
 * registered under one ID. Each checks enabled first, so no message is built while logging is off.
 */
package com.bea.alsb.debug.internal;

import com.bea.alsb.common.logging.DebugLoggerService;
import com.bea.alsb.debug.internal.protocol.Packet;

public class LoggerUtils {
    
    public static final String LOGGER_ID = "debugger"; 

    public static boolean enabled() {
        return DebugLoggerService.getDebugLogger(LOGGER_ID).enabled();
    }
    
    public static void debug(String msg) {
        if(enabled()) {
            DebugLoggerService.getDebugLogger(LOGGER_ID).debug(msg);
        }
    }

    public static void debug(String msg, Throwable t) {
        if(enabled()) {
            DebugLoggerService.getDebugLogger(LOGGER_ID).debug(msg, t);
        }
    }

    /**
     * A reply logs its error code instead of its command set and command; flags 0x81 take the else
     * branch, while flags 0x01 log the command fields.
     */
    public static void debug(String msg, Packet packet) {
        
        if(enabled()) {
            StringBuilder strbuf = new StringBuilder();
            strbuf.append(msg).append(':');
            strbuf.append(" ID:").append(packet.id());
            // 0x80 flag marks a reply packet
            if((packet.flags() & 0x80) == 0) {
                strbuf.append(" cmd set:").append(packet.cmdSet());
                strbuf.append(" cmd:").append(packet.cmd());
            } else {
                strbuf.append(" error code:").append(packet.errorCode());
            }
            DebugLoggerService.getDebugLogger(LOGGER_ID).debug(strbuf.toString());
        }
    }

}
