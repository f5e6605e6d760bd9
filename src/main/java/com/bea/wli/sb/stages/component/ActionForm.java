package com.bea.wli.sb.stages.component;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.reference.ServiceRef;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.util.XmlRefHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaProperty;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * The console's form of one kind of message-flow action, read from the schema of the action's
 * configuration: its attributes and text elements are fields, its XQuery, XPath and condition
 * expressions go to the expression editors, its service reference is chosen in the service browser
 * (as "typeId::full name"), the elements the schema repeats (a table's cases and their routes, a report's labels,
 * an if-then's cases) and an optional one holding a service reference or text (a route's operation) are added from the form,
 * its action sequences (the actions of an if-then case,
 * of a for-each...) are edited in place, and its other elements hold fields of their own.
 * A field is named by its path from the action: "@varName", "expr[0]", "case[1]/condition[0]".
 */
public class ActionForm implements HtmlAction, ModelAction, FormUpdateAction, EventHandlerAction, SummaryAction
{
    /** What a field of the form holds. */
    enum Kind { ATTRIBUTE, TEXT, SERVICE, EXPRESSION, XPATH, CONDITION, SEQUENCE, ADD }

    /** A field of an action: where it stands (its parent and property), its value if it is set. */
    static final class Field
    {
        final Kind kind;
        final String path;
        final XmlObject parent;
        final SchemaProperty property;
        final XmlObject value;

        Field(Kind kind, String path, XmlObject parent, SchemaProperty property, XmlObject value)
        {
            this.kind = kind;
            this.path = path;
            this.parent = parent;
            this.property = property;
            this.value = value;
        }

        String label()
        {
            return property.getName().getLocalPart();
        }
    }

    private static final QName ID = new QName("http://www.bea.com/wli/sb/stages/config", "id");
    private static final QName COMMENT = new QName("http://www.bea.com/wli/sb/stages/config", "comment");

    private final SchemaType _docType;
    private final String _type;
    private final String _label;

    public ActionForm(SchemaType docType, String type, String label)
    {
        _docType = docType;
        _type = type;
        _label = label;
    }

    public QName getQName()
    {
        return _docType.getDocumentElementName();
    }

    public String getType()
    {
        return _type;
    }

    public String getFormattedType(HttpServletRequest request)
    {
        return _label;
    }

    public String getSmallIcon()
    {
        return "/images/sb/action_" + _type + ".gif";
    }

    public String getExtendedHtml(String prefix)
    {
        return null;
    }

    // ---------------------------------------------------------------- fields

    /** The fields of the action, in the order of its schema. */
    static List<Field> fields(XmlObject action)
    {
        List<Field> list = new ArrayList<Field>();
        collect(action, "", list);
        return list;
    }

    private static void collect(XmlObject node, String prefix, List<Field> list)
    {
        SchemaType type = node.schemaType();
        for (SchemaProperty p : type.getAttributeProperties())
        {
            XmlObject value = node.selectAttribute(p.getName());
            list.add(new Field(Kind.ATTRIBUTE, prefix + "@" + p.getName().getLocalPart(), node, p, value));
        }
        for (SchemaProperty p : type.getElementProperties())
        {
            // an action's id and comment (of a route in a table's case too) are not fields of its form
            if (BaseActionType.type.isAssignableFrom(type) && (ID.equals(p.getName()) || COMMENT.equals(p.getName())))
            {
                continue;
            }
            Kind kind = kindOf(p.getType());
            XmlObject[] present = node.selectChildren(p.getName());
            String name = prefix + p.getName().getLocalPart();
            for (int i = 0; i < present.length; i++)
            {
                if (kind == null)
                {
                    collect(present[i], name + "[" + i + "]/", list);
                    // an element of text and attributes (a route's operation): its text is a field beside them
                    if (p.getType().getContentType() == SchemaType.SIMPLE_CONTENT)
                    {
                        list.add(new Field(Kind.TEXT, name + "[" + i + "]", node, p, present[i]));
                    }
                }
                else
                {
                    list.add(new Field(kind, name + "[" + i + "]", node, p, present[i]));
                }
            }
            // a field not set yet is offered when there can be one
            if (present.length == 0 && kind != null && kind != Kind.SEQUENCE && p.getMaxOccurs() != null
                && p.getMaxOccurs().intValue() == 1)
            {
                list.add(new Field(kind, name + "[0]", node, p, null));
            }
            // an element of fields of its own is added while there can be another (a table's case, its route,
            // a report's label, an if-then's case); an optional one only if it names a service or holds text
            if (kind == null && (p.getMaxOccurs() == null || (present.length == 0
                && (namesService(p.getType(), 0) || p.getType().getContentType() == SchemaType.SIMPLE_CONTENT))))
            {
                list.add(new Field(Kind.ADD, name + "[" + present.length + "]", node, p, null));
            }
        }
    }

    private static Kind kindOf(SchemaType t)
    {
        if (ActionSeqType.type.isAssignableFrom(t))
        {
            return Kind.SEQUENCE;
        }
        if (ServiceRef.type.isAssignableFrom(t))
        {
            return Kind.SERVICE;
        }
        if (DataExprType.type.isAssignableFrom(t))
        {
            return Kind.EXPRESSION;
        }
        if (XpathExprType.type.isAssignableFrom(t))
        {
            return Kind.XPATH;
        }
        if (ConditionExprType.type.isAssignableFrom(t))
        {
            return Kind.CONDITION;
        }
        if (t.isSimpleType() || (t.getContentType() == SchemaType.SIMPLE_CONTENT && t.getAttributeProperties().length == 0))
        {
            return Kind.TEXT;
        }
        return null;
    }

    /** Whether elements of the type hold a service reference (in themselves or in their elements). */
    private static boolean namesService(SchemaType t, int depth)
    {
        for (SchemaProperty p : t.getElementProperties())
        {
            Kind kind = kindOf(p.getType());
            if (kind == Kind.SERVICE || (kind == null && depth < 3 && namesService(p.getType(), depth + 1)))
            {
                return true;
            }
        }
        return false;
    }

    private static Field field(XmlObject action, String path)
    {
        for (Field f : fields(action))
        {
            if (f.path.equals(path))
            {
                return f;
            }
        }
        return null;
    }

    /** The action sequences nested in the action, in document order. */
    static List<ActionSeqType> sequences(XmlObject action)
    {
        List<ActionSeqType> list = new ArrayList<ActionSeqType>();
        for (Field f : fields(action))
        {
            if (f.kind == Kind.SEQUENCE)
            {
                list.add((ActionSeqType) f.value);
            }
        }
        return list;
    }

    /** Sets the text of a field; an empty text removes an optional field (empties one of text and attributes while it has some). */
    private static void setText(Field f, String text)
    {
        if (f.kind == Kind.ATTRIBUTE)
        {
            XmlCursor c = f.parent.newCursor();
            try
            {
                if (text.length() == 0)
                {
                    c.removeAttribute(f.property.getName());
                }
                else
                {
                    c.setAttributeText(f.property.getName(), text);
                }
            }
            finally
            {
                c.dispose();
            }
            return;
        }
        if (text.length() == 0)
        {
            if (f.value != null && f.property.getMinOccurs().intValue() == 0)
            {
                if (f.value.selectPath("@*").length > 0)
                {
                    ((SimpleValue) f.value).setStringValue(text);
                }
                else
                {
                    remove(f.value);
                }
            }
            return;
        }
        XmlObject target = f.value != null ? f.value : addNew(f);
        ((SimpleValue) target).setStringValue(text);
    }

    /** The service a field names, as the service browser gives it ("BusinessService::project/name"). */
    private static String serviceText(Field f)
    {
        Ref ref = f.value == null ? null : XmlRefHelper.toRef(f.value);
        return ref == null ? "" : ref.getTypeId() + "::" + ref.getFullName();
    }

    /**
     * Sets the service a field names, from the service browser's "typeId::full name" (a business
     * service when only its full name is typed); an empty text removes the reference.
     */
    private static void setService(Field f, String text)
    {
        if (text.length() == 0)
        {
            if (f.value != null)
            {
                remove(f.value);
            }
            return;
        }
        int sep = text.indexOf("::");
        Ref ref = Ref.makeRef(sep < 0 ? "BusinessService" : text.substring(0, sep),
                              Ref.getNames(sep < 0 ? text : text.substring(sep + 2)));
        XmlObject reference = XmlRefHelper.toReference(ref);
        // typed as the reference's own type (xsi:type), as the runtime reads it
        (f.value != null ? f.value : addNew(f)).changeType(reference.schemaType()).set(reference);
    }

    private static XmlObject addNew(Field f)
    {
        try
        {
            if (f.property.getType().isSimpleType())
            {
                // a simple-typed element has no addNew: it is set (xset) to a value of its type
                for (java.lang.reflect.Method m : f.parent.getClass().getMethods())
                {
                    if (m.getName().equals("xset" + f.property.getJavaPropertyName()) && m.getParameterTypes().length == 1)
                    {
                        m.invoke(f.parent, XmlBeans.getContextTypeLoader().newInstance(f.property.getType(), null));
                        return f.parent.selectChildren(f.property.getName())[0];
                    }
                }
            }
            return (XmlObject) f.parent.getClass().getMethod("addNew" + f.property.getJavaPropertyName()).invoke(f.parent);
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Cannot add " + f.property.getName(), e);
        }
    }

    private static void remove(XmlObject node)
    {
        XmlCursor c = node.newCursor();
        try
        {
            c.removeXml();
        }
        finally
        {
            c.dispose();
        }
    }

    /** The id of a nested sequence as the builders count it: the action's id, "S", its index. */
    private static String seqId(String actionId, int index)
    {
        return actionId + "S" + index;
    }

    /** Splits "S<n>A..." into the sequence's index and the rest ("A..."). */
    private static int seqIndex(String id)
    {
        int a = id.indexOf('A');
        return Integer.parseInt(id.substring(1, a < 0 ? id.length() : a));
    }

    private static String rest(String id)
    {
        int a = id.indexOf('A');
        return a < 0 ? "" : id.substring(a);
    }

    // ---------------------------------------------------------------- ModelAction

    public XmlObject createElement()
    {
        XmlObject doc = XmlBeans.getContextTypeLoader().newInstance(_docType, null);
        XmlCursor c = doc.newCursor();
        try
        {
            c.toNextToken();
            c.beginElement(getQName());
        }
        finally
        {
            c.dispose();
        }
        XmlObject action = doc.selectChildren(getQName())[0];
        skeleton(action);
        return action;
    }

    /**
     * Adds the elements an action of this kind must have, except expressions (the user writes them),
     * and its action sequences (a route's request and response actions), empty.
     */
    private static void skeleton(XmlObject node)
    {
        for (SchemaProperty p : node.schemaType().getElementProperties())
        {
            Kind kind = kindOf(p.getType());
            if ((p.getMinOccurs().intValue() < 1 && kind != Kind.SEQUENCE) || node.selectChildren(p.getName()).length > 0)
            {
                continue;
            }
            if (kind == null || kind == Kind.SEQUENCE)
            {
                XmlObject child = addNew(new Field(kind, null, node, p, null));
                if (kind == null)
                {
                    skeleton(child);
                }
            }
        }
    }

    public XmlObject getAction(ModelBuilder builder, String id, XmlObject config)
    {
        List<ActionSeqType> seqs = sequences(config);
        int index = seqIndex(id);
        if (index >= seqs.size() || rest(id).length() == 0)
        {
            return null;
        }
        return builder.getAction(seqs.get(index), rest(id));
    }

    public XmlObject addAction(ModelBuilder builder, String id, XmlObject newAction, XmlObject config)
    {
        List<ActionSeqType> seqs = sequences(config);
        int index = seqIndex(id);
        if (index >= seqs.size())
        {
            return null;
        }
        return builder.addAction(seqs.get(index), rest(id), newAction);
    }

    public boolean removeAction(ModelBuilder builder, String id, XmlObject config)
    {
        List<ActionSeqType> seqs = sequences(config);
        int index = seqIndex(id);
        if (index >= seqs.size())
        {
            return false;
        }
        return builder.removeAction(seqs.get(index), rest(id));
    }

    public int getActionIndex(ModelBuilder builder, XmlObject config, String currentSeqId, String actionId, int index,
                              Boolean found)
    {
        List<ActionSeqType> seqs = sequences(config);
        for (int i = 0; i < seqs.size(); i++)
        {
            index = builder.getActionIndex(seqs.get(i), seqId(currentSeqId, i), actionId, index, found);
        }
        return index;
    }

    public HashMap getActionUids(ModelBuilder builder, XmlObject config, HashMap uids)
    {
        for (ActionSeqType seq : sequences(config))
        {
            builder.getActionUids(seq, uids);
        }
        return uids;
    }

    public void setActionUids(ModelBuilder builder, XmlObject config)
    {
        for (ActionSeqType seq : sequences(config))
        {
            for (XmlObject child : seq.selectPath("./*"))
            {
                builder.setActionUids(child);
            }
        }
    }

    // ---------------------------------------------------------------- FormUpdateAction

    public void update(FormUpdateBuilder builder, HttpServletRequest request, XmlObject config, String actionId)
    {
        int seq = 0;
        for (Field f : fields(config))
        {
            if (f.kind == Kind.SEQUENCE)
            {
                builder.update(request, (ActionSeqType) f.value, seqId(actionId, seq++));
            }
            else if (f.kind == Kind.ATTRIBUTE || f.kind == Kind.TEXT)
            {
                String text = request.getParameter(actionId + "." + f.path);
                if (text != null)
                {
                    setText(f, text.trim());
                }
            }
            else if (f.kind == Kind.SERVICE)
            {
                String text = request.getParameter(actionId + "." + f.path);
                if (text != null)
                {
                    setService(f, text.trim());
                }
            }
            else if (f.kind == Kind.ADD && "add".equals(request.getParameter(actionId + "." + f.path)))
            {
                skeleton(addNew(f));
            }
        }
        String comment = request.getParameter(actionId + ".comment");
        if (comment != null && config instanceof BaseActionType)
        {
            BaseActionType base = (BaseActionType) config;
            if (comment.trim().length() > 0)
            {
                base.setComment(comment.trim());
            }
            else if (base.isSetComment())
            {
                base.unsetComment();
            }
        }
    }

    // ---------------------------------------------------------------- EventHandlerAction

    /**
     * The expression editors come back with the command "submitExpr", "submitXpath" or
     * "submitcond", the field's path as the sub id and the expression in "cfgExpr" (a condition in "cfgCond").
     */
    public boolean handleAction(HttpServletRequest request, HttpServletResponse response, XmlObject config, String actionId)
    {
        String cmd = request.getParameter("command");
        String subId = request.getParameter("actionsubId");
        String xml = request.getParameter(cmd != null && cmd.startsWith("submitcond") ? "cfgCond" : "cfgExpr");
        if (cmd == null || subId == null || xml == null)
        {
            return false;
        }
        Field f = field(config, subId);
        if (f == null || !(cmd.startsWith("submitExpr") || cmd.startsWith("submitXpath") || cmd.startsWith("submitcond")))
        {
            return false;
        }
        XmlObject expr;
        try
        {
            expr = XmlObject.Factory.parse(xml).changeType(f.property.getType());
        }
        catch (Exception e)
        {
            return false;
        }
        boolean empty = expr.selectPath("./*").length == 0;
        if (empty)
        {
            if (f.value != null && f.property.getMinOccurs().intValue() == 0)
            {
                remove(f.value);
            }
            return true;
        }
        XmlObject target = f.value != null ? f.value : addNew(f);
        target.set(expr);
        return true;
    }

    // ---------------------------------------------------------------- HtmlAction

    public void doTag(HtmlBuilder builder, HttpServletRequest request, StringBuffer body, XmlObject config, String actionId,
                      int index)
    {
        String prefix = builder.getPrefix();
        body.append("<div class=\"stage_action\" id=\"").append(actionId).append("\">");
        String header = "%%ACTION_ICON%%<span class=\"action_title\">" + _label + "</span>%%COMMENT%%";
        body.append(builder.getHtmlIconView(request, config, (BaseActionType) config, header, actionId,
            request.getContextPath() + "/images/sb/toggle.gif", request.getContextPath() + getSmallIcon(),
            com.bea.alsb.console.stages.StageHelper.createActionMenuCommonItems(request, actionId, _type, builder, index,
                ((BaseActionType) config).isSetComment())));
        body.append("<table class=\"action_fields\">");
        int seq = 0;
        for (Field f : fields(config))
        {
            body.append("<tr><td class=\"field_label\">").append(f.path).append("</td><td>");
            switch (f.kind)
            {
                case ATTRIBUTE:
                case TEXT:
                    input(body, prefix + actionId + "." + f.path, f);
                    break;
                case SERVICE:
                    service(request, body, prefix + actionId + "." + f.path, f);
                    break;
                case ADD:
                    String add = prefix + actionId + "." + f.path;
                    body.append("<input type=\"hidden\" name=\"").append(add).append("\" value=\"\"/><input type=\"button\" value=\"")
                        .append(escape(com.bea.alsb.console.common.messages.Text.ADD.get(request) + " " + f.label()))
                        .append("\" onclick=\"").append(escape("this.form.elements['" + add + "'].value='add'; reloadPage();"))
                        .append("\"/>");
                    break;
                case EXPRESSION:
                    builder.buildExpression(request, body, (DataExprType) f.value, actionId, f.path, "submitExpr", true);
                    break;
                case XPATH:
                    builder.buildXpath(request, body, (XpathExprType) f.value, actionId, f.path, "submitXpath", true);
                    break;
                case CONDITION:
                    builder.buildCondition(request, body, (ConditionExprType) f.value, actionId, f.path, "submitcond", true);
                    break;
                case SEQUENCE:
                    String id = seqId(actionId, seq++);
                    builder.doAddActionTag(request, body, config, id + "A-1");
                    builder.doTag(request, body, (ActionSeqType) f.value, id);
                    break;
            }
            body.append("</td></tr>");
        }
        body.append("</table></div>");
    }

    private static void input(StringBuffer body, String name, Field f)
    {
        String value = f.value == null ? "" : ((SimpleValue) f.value).getStringValue();
        SchemaType t = f.property.getType();
        XmlObject[] choices = t.getEnumerationValues();
        if (choices == null && t.getPrimitiveType() != null && t.getPrimitiveType().getBuiltinTypeCode() == SchemaType.BTC_BOOLEAN)
        {
            body.append("<select name=\"").append(name).append("\"><option value=\"\"></option>");
            for (String v : new String[] { "true", "false" })
            {
                option(body, v, value);
            }
            body.append("</select>");
            return;
        }
        if (choices != null)
        {
            body.append("<select name=\"").append(name).append("\"><option value=\"\"></option>");
            for (XmlObject v : choices)
            {
                option(body, ((SimpleValue) v).getStringValue(), value);
            }
            body.append("</select>");
            return;
        }
        body.append("<input type=\"text\" name=\"").append(name).append("\" value=\"").append(escape(value)).append("\"/>");
    }

    /**
     * The service's field and its Browse button, which opens the stage page's service browser
     * (selectService; for a service callout selectTwoWayService, which leaves out one-way services);
     * the browser's choice is written into the field and the page posted.
     */
    private void service(HttpServletRequest request, StringBuffer body, String name, Field f)
    {
        String value = serviceText(f);
        String script = ("wsCallout".equals(_type) ? "selectTwoWayService" : "selectService") + "('" + name + "', '"
            + com.bea.alsb.console.common.support.Utils.escapeSpecialChars(value) + "')";
        body.append("<input type=\"text\" name=\"").append(name).append("\" value=\"").append(escape(value))
            .append("\"/> <input type=\"button\" value=\"")
            .append(escape(com.bea.alsb.console.common.messages.Text.BROWSE.get(request))).append("\" onclick=\"")
            .append(escape(script)).append("\"/>");
    }

    private static void option(StringBuffer body, String v, String selected)
    {
        body.append("<option value=\"").append(escape(v)).append('"').append(v.equals(selected) ? " selected" : "")
            .append('>').append(escape(v)).append("</option>");
    }

    private static String escape(String s)
    {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- SummaryAction

    public void generate(SummaryBuilder builder, HttpServletRequest request, StringBuffer body, XmlObject config,
                         String actionId)
    {
        body.append("<div class=\"stage_action_view\" id=\"").append(actionId).append("\"><span class=\"action_title\">")
            .append(_label).append("</span><table class=\"action_fields\">");
        int seq = 0;
        for (Field f : fields(config))
        {
            if (f.value == null)
            {
                continue;
            }
            body.append("<tr><td class=\"field_label\">").append(f.path).append("</td><td>");
            if (f.kind == Kind.SEQUENCE)
            {
                builder.generate(request, body, (ActionSeqType) f.value, seqId(actionId, seq++));
            }
            else if (f.kind == Kind.ATTRIBUTE || f.kind == Kind.TEXT)
            {
                body.append(escape(((SimpleValue) f.value).getStringValue()));
            }
            else if (f.kind == Kind.SERVICE)
            {
                body.append(escape(serviceText(f)));
            }
            else
            {
                body.append(escape(text(f.value)));
            }
            body.append("</td></tr>");
        }
        body.append("</table></div>");
    }

    /** The text of an expression (its XQuery or XPath). */
    private static String text(XmlObject expr)
    {
        XmlCursor c = expr.newCursor();
        try
        {
            return c.getTextValue();
        }
        finally
        {
            c.dispose();
        }
    }
}
