package com.bea.alsb.console.common.exceptions;

import com.bea.alsb.console.oam.dashboard.exceptions.BaseConsoleException;

/**
 * A base class for WLI Console errors that may occur during the rendering of a UI
 */
public class UIRenderException extends BaseConsoleException {

    /**
     * Blank exception
     */
    public UIRenderException() {
    }

    /**
     * Exception with a message
     * @param message Used as the exception message
     */
    public UIRenderException(String message) {
        // No cause is recorded with this constructor.
        super( message );
    }

    /**
     * Exception with a message and a source throwable
     * @param message Used as the exception message
     * @param t Used as the source throwable
     */
    public UIRenderException( String message, Throwable t ) {
        super( message, t );
    }

    /**
     * Exception with a source throwable
     * @param nestedException the originating exception
     */
    public UIRenderException( Throwable nestedException ) {
        super( nestedException );
    }

    /**
     * Exception with a message id and localizer
     * @param arg_throwable Throwable
     * @param arg_messageId String
     * @param arg_localizerClazzName String
     */
    public UIRenderException (Throwable arg_throwable , String arg_messageId ,
                              String arg_localizerClazzName)
    {
       // The cause, message id and localizer class name go to BaseConsoleException unchanged.
       super (arg_throwable, arg_messageId , arg_localizerClazzName);
    }

    /**
     * Exception with a message id and localizer
     * @param arg_messageId String
     * @param arg_localizerClazzName String
     */
    public UIRenderException (String arg_messageId ,
                             String arg_localizerClazzName) {
        // Same as above, but without a cause.
        super(arg_messageId, arg_localizerClazzName);
    }

    /**
     * Use getLocalizedMessage() for translated message
     * @return String
     */
    @Override
    public String getMessage() {
        // This only delegates and changes nothing about the inherited message.
        return super.getMessage();
    }

    /**
     * Returns Original Exception Stack Trace
     * @return String
     */
    @Override
    public String getOriginalExceptionStackTrace() {
        // Returns whatever BaseConsoleException recorded for the cause, or its default when none
        // was given.
        return super.getOriginalExceptionStackTrace();

    }

    /**
     * Returns Original Exception Message
     * @return String
     */
    @Override
    public String getOriginalExceptionMessage() {
        // Delegates unchanged to BaseConsoleException.
        return super.getOriginalExceptionMessage();

    }


}
