/*
 * Resolves, adds, removes, reorders and indexes actions inside an action sequence XML tree,
 * addressing each action by a path id such as "A2S1A0". Each path-based method parses the leading
 * "A<n>" of the id to pick the n-th child element of the sequence. When more of the id remains, it
 * looks up the ModelAction registered for that child's element name and hands it the remaining
 * "S..." part, the child and this builder. Handlers are found by element QName or by type string
 * in one shared map, and getActionIndex keeps a found flag on the builder between calls.
 */
package com.bea.alsb.console.stages.component;

import com.bea.alsb.console.stages.StageHelper;
import com.bea.wli.sb.stages.component.ModelAction;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.HashMap;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

public class ModelBuilder implements com.bea.wli.sb.stages.component.ModelBuilder {
    /**
     * Holds each registered ModelAction twice, keyed by its element QName and by its type string;
     * the two key types never compare equal, so both lookups share the map without colliding.
     */
    private HashMap _actionMap = new HashMap();
    /**
     * Null until the first getActionIndex call copies in its found argument; once TRUE, every
     * later getActionIndex call on this builder returns its index unchanged.
     */
    private Boolean _found = null;
    private HashMap _actionUidMap = new HashMap();

    public ModelBuilder(ModelAction[] actions) {
        for (int i = 0; i < actions.length; i++) {
            // Null entries are skipped; a later action with the same QName or type replaces an
            // earlier one.
            if (actions[i] != null) {
                _actionMap.put(actions[i].getQName(), actions[i]);
                _actionMap.put(actions[i].getType(), actions[i]);
            }
        }
    }

    public XmlObject getAction(ActionSeqType seq, String id) {
        ModelAction action;
        XmlObject xmlobj;

        // initialize
        XmlObject[] children = seq.selectPath("./*");
        // Parses ids such as "A2S1A0": the text after the first "A" is "2S1A0", the number before
        // its first "S" gives aId 2, and "S1A0" is kept for the child's handler. For "A3" there is
        // no "S", so aId is 3 and nothing remains.
        int firstAIndex = id.indexOf("A");
        String pId = id.substring(firstAIndex+1);
        int firstSIndex = pId.indexOf("S");
        int aId;
        if (firstSIndex == -1) {
            aId = Integer.parseInt(pId);
            pId = "";
        } else {
            aId = Integer.parseInt(pId.substring(0, firstSIndex));
            pId = pId.substring(firstSIndex);
        }

        // we are done after we locate the action Id
        if (pId == null || pId.trim().length() == 0) {
            return children[aId];
        }

        // otherwise need to descend another level
        action = getAction(children[aId]);
        // children[aId] must have a registered ModelAction, which resolves the remaining path
        // beneath that child.
        xmlobj = action.getAction(this, pId, children[aId]);

        return xmlobj;
    }

    public HashMap getActionUids(ActionSeqType seq, HashMap uids) {
        ModelAction action;
        BaseActionType baseAction;

        // A null sequence yields no children, so the map comes back unchanged.
        XmlObject[] children = (seq == null)? new XmlObject[0] : seq.selectPath("./*");
        for (int i = 0; i < children.length; i++) {
            action = getAction(children[i]);
            baseAction  = (BaseActionType)children[i];
            // Only actions carrying an id are recorded, each as both key and value, and only those
            // are descended into; ids nested below an action without an id are not collected.
            if (baseAction.isSetId()) {
                uids.put(baseAction.getId(), baseAction.getId());
                action.getActionUids(this, children[i], uids);
            }
        }
        return uids;
    }

    // moves the action up ("-1") or down ("1") among its siblings
    public boolean doActionEvent(ActionSeqType seq, String srcId, String targetId) {
        // A path that resolves to null, or any targetId other than "-1" or "1", leaves the tree as
        // it is and returns false.
        XmlObject action = getAction(seq, srcId);
        if (action != null) {
            if (targetId.equals("-1")) {
                XBeanUtils.moveChild(action, true);
                return true;
            } else if (targetId.equals("1")) {
                XBeanUtils.moveChild(action, false);
                return true;
            }
        }
        return false;
    }

    public boolean removeAction(ActionSeqType seq, String id) {
        ModelAction action;

        // initialize
        XmlObject[] children = seq.selectPath("./*");
        int firstAIndex = id.indexOf("A");
        String pId = id.substring(firstAIndex+1);
        int firstSIndex = pId.indexOf("S");
        int aId;
        if (firstSIndex == -1) {
            aId = Integer.parseInt(pId);
            pId = "";
        } else {
            aId = Integer.parseInt(pId.substring(0, firstSIndex));
            pId = pId.substring(firstSIndex);
        }

        // we are done after we remove the action Id
        if (pId == null || pId.trim().length() == 0) {
            // At the top level the child at aId is removed from seq directly; deeper paths are
            // left to the owning child's handler, whose result is returned.
            XBeanUtils.removeChild(seq, aId);
            return true;
        }

        // otherwise need to descend another level
        action = getAction(children[aId]);
        if (action.removeAction(this, pId, children[aId])) {
            return true;
        }
        return false;
    }

    public XmlObject addAction(ActionSeqType seq, String id, String type) {
        // The type string picks the handler, which builds a fresh element; an id is generated only
        // if that element lacks one, and the element is then placed by the path-based addAction.
        ModelAction action = getAction(type);
        XmlObject xmlobj = action.createElement();

        BaseActionType baseAction = (BaseActionType)xmlobj;
        if (!baseAction.isSetId()) {
            baseAction.setId(StageHelper.generateActionUid());
        }
        return addAction(seq, id, xmlobj);
    }

    public XmlObject addAction(ActionSeqType seq, String pid, XmlObject config) {
        ModelAction action;
        XmlObject xmlobj;

        XmlObject[] children = seq.selectPath("./*");
        int firstAIndex = pid.indexOf("A");
        String id = pid.substring(firstAIndex+1);
        int firstSIndex = id.indexOf("S");
        int aId;
        if (firstSIndex == -1) {
            aId = Integer.parseInt(id);
            id = "";
        } else {
            aId = Integer.parseInt(id.substring(0, firstSIndex));
            id = id.substring(firstSIndex);
        }

        // we are done after we locate the action Id
        if (id == null || id.trim().length() == 0) {
               // The config goes through addChild when the sequence is empty, or when aId is the
               // last index or one past it. Otherwise it goes through insertChild at aId+1; for
               // example, aId 1 with 4 children inserts at 2, and aId -1 inserts first.
               if (children.length == 0 || children.length == aId || children.length == (aId + 1)) {
                   XBeanUtils.addChild(seq, config);
               } else {
                   XBeanUtils.insertChild(seq, config, aId+1);
               }
            return config;
        }

        // otherwise need to descend another level
        action = getAction(children[aId]);
        xmlobj = action.addAction(this, id, config, children[aId]);

        return xmlobj;
    }

    public ModelAction getAction(XmlObject xmlObj) {
        // The element's QName is read through a short-lived cursor that is disposed right away; a
        // name with no registered handler yields null.
        XmlCursor cursor = xmlObj.newCursor();
        QName qname = cursor.getName();
        cursor.dispose();
        return (ModelAction) _actionMap.get(qname);
    }

    public ModelAction getAction(String type) {
        return (ModelAction) _actionMap.get(type);
    }

    public int getActionIndex(ActionSeqType seq, String currentSeqId, String actionId, int index, Boolean found) {
        ModelAction action;

        // The flag is taken from the caller only while still null, so later calls keep the
        // builder's own state rather than their argument.
        if (_found == null) {
            _found = found;
        }
        if (_found.booleanValue()) {
            return index;
        }

        // An id containing "A-1", such as "S0A-1", targets the slot before the first action of
        // sequence "S0": when currentSeqId equals the text before "A-1", the search stops and
        // returns index plus one.
        if (actionId.contains("A-1")) {
            String seqId = actionId.substring(0, actionId.indexOf("A-1"));
            if (currentSeqId.equals(seqId)) {
                _found = Boolean.TRUE;
                index++;
                return index;
            }
        }

        // find the action index
        XmlObject[] children = seq.selectPath("./*");
        if (children == null || children.length == 0) {
            return index;
        }
        for (int i = 0; i < children.length; i++) {
            // Child ids extend the current sequence id, so child 2 of "S0" is "S0A2"; a match adds
            // one to index, otherwise the child's handler gets the running index and its result
            // becomes the new index.
            String currentId = currentSeqId + "A" + i;
            if (currentId.equals(actionId)) {
                _found = Boolean.TRUE;
                index++;
                return index;
            } else {
                action  = getAction(children[i]);
                index = action.getActionIndex(this, children[i], currentId, actionId, index, _found);
            }
        }
        return index;
    }

    public void setActionUids(XmlObject config) {
        ModelAction action;
        BaseActionType baseAction;

        baseAction = (BaseActionType)config;
        // Any existing id is replaced with a new one, and the registered handler is then given
        // config to set ids for what lies inside it.
        baseAction.setId(StageHelper.generateActionUid());

        action = getAction(config);
        action.setActionUids(this, config);
    }
}
