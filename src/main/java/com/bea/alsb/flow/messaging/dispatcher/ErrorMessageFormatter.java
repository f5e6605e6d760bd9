/*
 * Joins an optional error code and an optional message into one string, which the dispatcher uses
 * as the text of a DispatchException.
 */
package com.bea.alsb.flow.messaging.dispatcher;

public class ErrorMessageFormatter {
    private ErrorMessageFormatter() {
    }

    /**
     * Each null part is left out: code "E1" with message "timeout" gives "[E1] timeout", code
     * alone gives "[E1] ", and both null give "".
     */
    public static String format(String errorCode, String errorMessage) {
        final StringBuilder formattedErrorMessage = new StringBuilder();
        if(errorCode != null) {
            formattedErrorMessage.append("[");
            formattedErrorMessage.append(errorCode);
            formattedErrorMessage.append("] ");
        }
        if(errorMessage != null) {
            formattedErrorMessage.append(errorMessage);
        }
        return formattedErrorMessage.toString();
    }
}
