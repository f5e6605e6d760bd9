package com.bea.alsb.console.common.exceptions;

import com.bea.alsb.console.oam.dashboard.exceptions.BaseConsoleException;

/**
 * An exception thrown when WLI menu options are not generated.
 */
public class OptionGenerationException extends BaseConsoleException {

    /**
     * Blank exception
     */
    public OptionGenerationException() {
    }

    /**
     * Exception with a message
     * @param message Used as the exception message
     */
    public OptionGenerationException( String message ) {
        // The message is passed to BaseConsoleException with no cause.
        super( message );
    }
    
    /**
     * Exception with a source throwable
     * @param nestedException the originating exception
     */
    public OptionGenerationException( Throwable nestedException ) {
        // Only the cause is passed. Any message comes from BaseConsoleException.
        super( nestedException );
    }
    
    /**
     * Exception with a message and a source throwable
     * @param message Used as the exception message
     * @param t Used as the source throwable
     */
    public OptionGenerationException( String message, Throwable t ) {
        super( message, t );
    }

    /**
     * Exception with a message id and localizer
     *
     * @param arg_throwable
     * @param arg_messageId String
     * @param arg_localizerClazzName String
     */
    public OptionGenerationException (Throwable arg_throwable, String arg_messageId ,
                                     String arg_localizerClazzName) {
        // The cause, message id and localizer class name go to BaseConsoleException unchanged.
        super(arg_throwable , arg_messageId, arg_localizerClazzName)  ;
    }

    /**
     * Exception with a message id and localizer
     *
     * @param arg_messageId String
     * @param arg_localizerClazzName String
     */
    public OptionGenerationException(String arg_messageId,
                                    String arg_localizerClazzName) {
        // Same as above, but without a cause. The message id and localizer class name are passed
        // through as given.
        super(arg_messageId, arg_localizerClazzName) ;
    }


}
