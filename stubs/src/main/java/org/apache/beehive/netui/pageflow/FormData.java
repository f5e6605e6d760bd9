// Stand-in for Apache Beehive NetUI page flows (org.apache.beehive.netui.pageflow): the base of a page
// flow's form beans.
package org.apache.beehive.netui.pageflow;

import org.apache.beehive.netui.pageflow.internal.BaseActionForm;

public class FormData extends BaseActionForm {
    private static final long serialVersionUID = 1L;
}
