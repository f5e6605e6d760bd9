// Stand-in for Apache Beehive NetUI page flows (org.apache.beehive.netui.pageflow.internal): the base
// of the form beans page flows validate.
package org.apache.beehive.netui.pageflow.internal;

import org.apache.struts.action.ActionForm;

public abstract class BaseActionForm extends ActionForm {
    private static final long serialVersionUID = 1L;
}
