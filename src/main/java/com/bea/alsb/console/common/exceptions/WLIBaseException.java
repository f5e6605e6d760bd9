package com.bea.alsb.console.common.exceptions;

import com.bea.alsb.console.oam.dashboard.exceptions.ExceptionHelper;

/**
 * All WLI exceptions should extend from this base class.
 * The subclasses within WLIBaseException can implement a more meaningful WLI Exception.
 * Exposes api for getting Original Exception Stack Trace and Original Exception Message
 * Api  getMessage() returns current exception message.
 *
 * Note: getLocalizedMessage()is not overidden as we want to see the currently localized
 *  message  instead of the original messsages
 */
public class WLIBaseException extends Exception {

    /**
     * Nested Exception if any that led to throwing of the current exception
     */
    protected Throwable nestedException;

    /**
     * Message Id used for lazy localization.
     */
    protected String messageId;

    /**
     * Localizer classname that needs to be used for retriving the localized message
     * corresponding to the messageId
     * This is different than the Original Exception Message
     */
    protected String localizerClassName;

    /**
     * Already localized message. This is the Exception message and
     * is different from the Original exception message
     * used to create this exception
     */
    protected String message;

    /**
     * Original Exception Message
     */
    protected String originalExceptionMessage;

    /**
     * A string representing Original Exception StackTrace
     */
    protected String orignalExceptionStackTraceAsString;

    /**
     * Blank exception
     */
    public WLIBaseException() {
        // Leaves nestedException, messageId, localizerClassName and both original-exception fields
        // null, so their getters return null.
        super();

    }

    /**
     * Exception with a message
     *
     * @param message Used as the exception message
     */
    public WLIBaseException(String message) {
        // As with the blank constructor, every field of this class stays null.
        super(message);
    }

    /**
     * Exception with a message and a source throwable
     *
     * @param message Used as the exception message
     * @param t       Used as the source throwable
     */
    public WLIBaseException(String message, Throwable t) {
        super(message, t);
        // The cause is kept both as Throwable's cause and in nestedException. Its message and
        // stack trace are captured as strings at construction time.
        nestedException = t;
        originalExceptionMessage   =  ExceptionHelper.generateExceptionMessage(t);
        orignalExceptionStackTraceAsString= ExceptionHelper.generateExceptionStackTrace(t);
    }

    /**
     * Exception with a source throwable
     *
     * @param nestedException the originating exception
     */
    public WLIBaseException(Throwable nestedException) {
        // Throwable(Throwable) sets the detail message to cause.toString(), or to null for a null
        // cause.
        super(nestedException);
        this.nestedException = nestedException;
        originalExceptionMessage   =  ExceptionHelper.generateExceptionMessage(nestedException);
        orignalExceptionStackTraceAsString= ExceptionHelper.generateExceptionStackTrace(nestedException);
    }

    /**
     * Exception with a message id and localizer
     *
     * @param arg_throwable
     * @param arg_messageId String
     * @param arg_localizerClazzName String
     */
    public WLIBaseException (Throwable arg_throwable , String arg_messageId ,
                             String arg_localizerClazzName) {
        // The detail message becomes arg_throwable.toString(). The message id does not reach
        // getMessage().
        super(arg_throwable);
        messageId = arg_messageId ;
        localizerClassName = arg_localizerClazzName;
        nestedException = arg_throwable;
        originalExceptionMessage   =  ExceptionHelper.generateExceptionMessage(arg_throwable);
        orignalExceptionStackTraceAsString= ExceptionHelper.generateExceptionStackTrace(arg_throwable);
    }

    /**
     * Exception with a message id and localizer
     *
     * @param arg_messageId String
     * @param arg_localizerClazzName String
     */
    public WLIBaseException(String arg_messageId,
                            String arg_localizerClazzName) {
        // Passing "" makes getMessage() return an empty string rather than null. The original
        // message and trace are also "" so their getters never return null here.
        super("");
        messageId = arg_messageId ;
        localizerClassName = arg_localizerClazzName;
        originalExceptionMessage   = "";
        orignalExceptionStackTraceAsString= "";
    }

    /**
     * Use getLocalizedMessage() for translated message
     *
     * @return String
     */
    @Override
    public String getMessage() {
        // Returns only the Throwable detail message. messageId and localizerClassName are not used
        // here.
        return super.getMessage();
    }

    /**
     * Returns Original Exception Stack Trace as string
     *
     * @return String
     */
    public String getOriginalExceptionStackTrace() {
        return orignalExceptionStackTraceAsString;

    }

    /**
     * Returns Original Exception Message
     *
     * @return String
     */
    public String getOriginalExceptionMessage() {
        return originalExceptionMessage;
    }

}
