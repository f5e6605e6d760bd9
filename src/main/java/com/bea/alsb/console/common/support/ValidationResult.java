package com.bea.alsb.console.common.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Represents a result of a validation process.
 * <p>
 * When a validation fails, an instance of this class contains user-friendly
 * error messages.
 * <p>
 * There are 4 autonomous categories of messages.
 * <ol>
 *   <li>Exception - should the validation process catch an exception we store
 *      a reference to it which can be later used to find out why the
 *      validation failed and use it for error logging. </li>
 *   <li> Field-, or attribute-based messages. Each message overlays attribute
 *       in <tt>HttpServletRequest</tt> which corresponds to a form field which
 *       generated the error.</li>
 *   <li> Form-based message, which are not specific to any single field.</li>
 *   <li> Forward URL. A forward URL indicates where a response should be
 *       sent when the request can not proceed.</li>
 * </ol>
 */
public class ValidationResult {
    public static final ValidationResult OK = new ValidationResult();

    /** Postfix appended to attribute to form attribute
     used to store error message associated with it. */
    public static final String ATTR_MSG_POSTFIX = "_vld_msg";

    /** Form-based messages. */
    public static final String FORM_MSG_ATTR="_form_vld_msg";

    /** Attribute which contains exception. */
    public static final String FORM_EXC_ATTR="_form_vld_exc";

    /**
     * This scripting variable indicates validation result boolean result
     *  as a string "success" or "failure".
     */
    public static final String FORM_VLD_RESULT = "_form_vld_result";


    /** Success or failure of the validation process. */
    private boolean result;

    /**
     * This is used to hold submission exception that might
     * occur during the form validation.
     */
    private Exception exception;

    /**
     * Map indexed with attribute names and containing messages
     * associated with them.
     */
    private Map attrMsgMap;

    /**
     * List of all form specific messages.
     */
    private List<String> formMsgs;

    private String fwdURL;

    /**
     * Constructs failure a failure validation result instance.
     * @param exception is an exception thrown during submission
     * attempt.
     * @param attrMsgMap is a map of attribute names and messages
     * associated with them.
     * @param formMsgs is a list of form messages associated with form.
     * @param fwdURL specifies where operation should be forwarded to.
     */
    public ValidationResult(Exception exception, Map attrMsgMap,
                            List formMsgs, String fwdURL) {
        this.result = false;
        this.exception = exception;
        // A null map or list becomes the shared empty constant. Non-null ones are kept as given,
        // not copied.
        this.attrMsgMap = attrMsgMap!=null?attrMsgMap:Collections.EMPTY_MAP;
        this.formMsgs = formMsgs!=null?formMsgs:Collections.EMPTY_LIST;
        this.fwdURL = fwdURL;
    }

    /**
     * Constructs success validation results.
     * <p>
     * It indicated good submission or successful data validation.
     */
    public ValidationResult() {
        this.result = true;
        this.exception = null;
        this.attrMsgMap = Collections.EMPTY_MAP;
        this.formMsgs = Collections.EMPTY_LIST;
        this.fwdURL = null;
    }

    /**
     * Returns success or falure of a validation.
     * @return true on success, false on failure.
     */
    public boolean getResult() {
        return this.result;
    }

    /**
     * Returns <tt>true</tt> if validation succeeded <tt>false</tt> otherwise.
     * @see #failed()
     * @return <tt>true</tt> if validation succeeded <tt>false</tt> otherwise.
     */
    public boolean succeeded() {
        return this.result;
    }

    /**
     * Returns <tt>true</tt> if validation failed <tt>false</tt> otherwise.
     * @see #succeeded()
     * @return <tt>true</tt> if validation failed <tt>false</tt> otherwise.
     */
    public boolean failed() {
        return !this.result;
    }

    /**
     * Returns exception used during submission, returns <tt>null</tt>
     * if no exception was used.
     * @return exception used during submission or <tt>null</tt>.
     */
    public Exception getException() {
        return this.exception;
    }

    /**
     * Returns map of messages indexed with attribute names.
     * @return map of failure messages indexed with attribute names.
     */
    public Map getAttributeMessages() {
        return this.attrMsgMap;
    }

    /**
     * Returns list of messages associated with the form.
     * <p>
     * This method is simmilar to {@link #getAttributeMessages()}:
     * instead of returning messages associated with a form element
     * it returns messages associated with the Form.
     * @see #getAttributeMessages()
     * @return List of messages associated with the form.
     */
    public List<String> getFormMessages() {
        return this.formMsgs;
    }

    /**
     * Returns forward URL, if one is registered with this instance.
     * @return forward URL or null if none is registered.
     */
    public String getFwdURL() {
        return this.fwdURL;
    }

    /**
     * Sets result flag for this validation result instance.
     * @param result true if this is a success result, false otherwise.
     */
    public void setResult(boolean result) {
        // This is the only way back to true. The forward URL, exception and add methods all set
        // false, and none of them clears earlier messages.
        this.result = result;
    }

    /**
     * Sets forward URL for this validation instance and marks
     * instance result as unsuccessfull.
     * @param fwdURL is URL of a forward location.
     */
    public void setFwdURL(String fwdURL) {
        if(fwdURL==null)
            throw new IllegalArgumentException("forwarding URL is null");

        this.fwdURL = fwdURL;
        result = false;
    }

    /**
     * Sets exception that caused a form submission.
     * This exception may indicate a problem in form code.
     * @param e caught exception
     */
    public void setException(Exception e) {
        if(e==null)
            throw new IllegalArgumentException("exception is null");

        this.exception = e;
        result = false;
    }

    /**
     * Adds form message into this validation result instance and marks
     * the instance result as unsuccessful.
     * <p>
     * This method does not change the forward URL of this instance.
     * @param msg is a notification to be added to this instance.
     */
    public void addFormMsg(String msg) throws IllegalArgumentException  {
        if(msg==null)
            throw new IllegalArgumentException("null error message");

        // The identity check swaps the shared immutable empty list for a real one before the first
        // add.
        if(formMsgs==Collections.EMPTY_LIST)
            formMsgs = new ArrayList<String>(2);

        formMsgs.add(msg);        
        result = false;
    }
    
    /**
     * Adds attribute specific message.
     * <p>
     * This method does not modify anything except for the messages
     * associated with the attributes and the result of the validation.
     * <p>
     * When a second message is added to the same attribute it replaces
     * the existing one.
     * @param attr specifies name of the attribute.
     * @param msg message associated with the attribute.
     */
    public void addAttrMsg(String attr, String msg) {
        if(attr==null)
            throw new IllegalArgumentException("attribute is null");

        if(msg==null)
            throw new IllegalArgumentException("message is null");

        // Likewise, the shared empty map is replaced before the first put.
        if(attrMsgMap==Collections.EMPTY_MAP)
            attrMsgMap = new HashMap<String,String>(5);
        attrMsgMap.put(attr,msg);
        result = false;
    }

    /**
     * Returns string representation of the failure messages which includes
     * all of the failure messages in intelligble human readible form.
     * @return string representation of failure messages.
     */
    public String toString() {
        return toString(false);
    }

    /**
     * Returns all failure messages, separated by HTML line breaks when
     * <tt>forHtml</tt> is true and by CRLF otherwise.
     */
    public String toString(boolean forHtml) {
        StringBuilder message = new StringBuilder();

        // Form messages come first, each followed by a separator. Attribute messages follow, each
        // preceded by one. E.g. form "a" plus attribute "x" with "m", not for HTML, gives
        // "a\r\n\r\nx - m".
        for(String mesg : formMsgs) {
            message.append(mesg);
            if(forHtml)
                message.append("<br>");
            else
                message.append("\r\n");
        }

        // Attribute messages come out in the map's iteration order, which a HashMap does not fix.
        for(Iterator i = attrMsgMap.entrySet().iterator();i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            String attr = (String) entry.getKey();
            String msg = (String) entry.getValue();
            if(forHtml)
                message.append("<br>"+attr+" - "+msg);
            else
                message.append("\r\n"+attr+" - "+msg);
        }
        return message.toString();
    }

    /**
     * Returns the message registered for the attribute, or null if none.
     */
    public String getMsg(String attr)  {
        // Returns null when attr has no entry. addAttrMsg rejects null messages, so entries made
        // through it always yield text.
        if(!attrMsgMap.containsKey(attr))
            return null;
        else
            return (String) attrMsgMap.get(attr);
    }

    /**
     * Embeds instance data into request so that it can be used
     * to generate corresponding JSP fragments, error and debug
     * notification messages and other output.
     */
    public void embed(HttpServletRequest req) {
        // The result flag is always set, even on success. The exception and form list are set only
        // when present.
        req.setAttribute(FORM_VLD_RESULT,result?"success":"failure");

        if(exception!=null)
            req.setAttribute(ValidationResult.FORM_EXC_ATTR,exception);

        if(formMsgs.size()>0)
            req.setAttribute(ValidationResult.FORM_MSG_ATTR,formMsgs);

        for(Iterator i = attrMsgMap.entrySet().iterator();i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            String attr = (String) entry.getKey();
            String msg  = (String) entry.getValue();
            // Each message is stored under its attribute name plus "_vld_msg", e.g. "email"
            // becomes "email_vld_msg".
            req.setAttribute(attr+ATTR_MSG_POSTFIX,msg);
        }
    }

    /**
     * Factory method creating validation instance with one
     * attribute specific message.
     * @param attr attribute name.
     * @param msg message for that attribute.
     * @return validation result instance.
     */
    public static ValidationResult newInstance(String attr,String msg) {
        // Builds a failed result whose map holds only this one pair.
        return new ValidationResult(null,
                                    new HashMap(Collections.singletonMap(attr,msg)),
                                    null,
                                    null);
    }

    /**
     * Factory method creating validation instance with one
     * form message.
     * @param formMsg message for form.
     * @return validation result instance.
     * @see #newInstance(String, String)
     */
    public static ValidationResult newInstance(String formMsg) {
        return new ValidationResult(null,
                                    null,
                                    new ArrayList<String>(Collections.singletonList(formMsg)),
                                    null);
    }
}
