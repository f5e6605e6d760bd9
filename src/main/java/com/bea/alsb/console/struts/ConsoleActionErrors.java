/*
 * Adds nothing to ValidationErrorsAction; StrutsUtils casts the request's Struts error attribute
 * to this type.
 */
package com.bea.alsb.console.struts;

import com.bea.alsb.console.oam.dashboard.util.ValidationErrorsAction;

public class ConsoleActionErrors extends ValidationErrorsAction
{


}
