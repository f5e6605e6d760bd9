// Stand-in for Apache Beehive NetUI page flows (org.apache.beehive.netui.pageflow.annotations): the
// annotations a page-flow controller declares its actions, forwards and error handling with. They are
// read at run time by the page-flow stand-in (PageFlowController / PageFlowRequestProcessor).
package org.apache.beehive.netui.pageflow.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface Jpf {
    /** How multipart requests are handled by a controller. */
    enum MultipartHandler {
        disabled, memory
    }

    /** Where a forward goes when it names no path: back to a page or action of the flow. */
    enum NavigateTo {
        none, previousPage
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface Controller {
        String strutsMerge() default "";

        MultipartHandler multipartHandler() default MultipartHandler.disabled;

        Forward[] forwards() default {};

        Catch[] catches() default {};

        MessageBundle[] messageBundles() default {};

        boolean nested() default false;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface Action {
        Forward[] forwards() default {};
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({})
    @interface Forward {
        String name();

        String path() default "";

        String action() default "";

        boolean redirect() default false;

        String returnAction() default "";

        NavigateTo navigateTo() default NavigateTo.none;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({})
    @interface Catch {
        Class<? extends Throwable> type();

        String method() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface ExceptionHandler {
        Forward[] forwards() default {};
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({})
    @interface MessageBundle {
        String bundlePath();
    }
}
