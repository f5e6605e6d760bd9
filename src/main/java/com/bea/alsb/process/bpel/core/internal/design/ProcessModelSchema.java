/*
 * Declares, for each BPEL node code, the ordered list of child slots it allows, and uses that
 * order to choose which existing child a new node should be placed relative to. The static block
 * builds one Entry per parent code. Each Entry registers itself in SCHEMA as it is constructed,
 * and each chained add call appends an Item: a slot naming one or more child codes, with a min and
 * max count. getSuggestedSibling looks up the parent's Entry, replaces any FlyoutGroup siblings
 * with their children, and asks the Entry for the nearest existing child that sits in an earlier
 * slot than the code being inserted.
 */
package com.bea.alsb.process.bpel.core.internal.design;

import static com.bea.alsb.process.bpel.core.source.NodeCode.*;

import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.internal.design.common.FlyoutGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UI Responsibility!
 * This maps the Parent->SourceNode to Child->UI Entry Item
 * in order to provide the Sibling for the given Child.
 * The Sibling is based on hierarchical schema for DOM.
 *
 */
public class ProcessModelSchema {
    
    /**
     * Keyed by parent node code and filled only through the Entry constructor, so constructing a
     * second Entry for a code already present would replace the first. Within an Entry, the order
     * of the add calls is the child order that getSibling relies on.
     */
    static final Map<NodeCode,Entry> SCHEMA = new HashMap<NodeCode,Entry>();
    static {
        // Source Root
        new Entry(NodeCode.NC_SOURCE_ROOT)
            .add(NC_PROCESS_CODE);
            
        // Process
        new Entry(NC_PROCESS_CODE)
            .add(NC_DOCUMENT_CODE)
            .add(NC_PROCESS_IMPORT_INFO)
            .add(NC_PARTNER_LINKS_CODE)
            .add(NC_VARIABLES_CODE)
            .add(NC_CORRELATION_SETS_CODE)
            .add(NC_FAULT_HANDLERS_CODE)
            .add(NC_COMPENSATION_HANDLER_CODE)
            .add(NC_EVENT_HANDLERS_CODE)
            .add(NodeCode.getActivities());
            
        // Partner Links
        new Entry(NC_PARTNER_LINKS_CODE)
            .addUnbounded(NC_PARTNER_LINK_CODE);
        
        // Partner Link
        new Entry(NC_PARTNER_LINK_CODE);
        
        // Variables
        new Entry(NC_VARIABLES_CODE)
            .addUnbounded(NC_VARIABLE_CODE);
        
        // Variable
        new Entry(NC_VARIABLE_CODE);
        
        // Correlation Sets
        new Entry(NC_CORRELATION_SETS_CODE)
            .addUnbounded(NC_CORRELATION_SET_CODE);
        
        // Correlation Set
        new Entry(NC_CORRELATION_SET_CODE);
        
        // Fault Handlers
        new Entry(NC_FAULT_HANDLERS_CODE)
            .addUnbounded(NC_CATCH_CODE)
            .addUnbounded(NC_CATCH_ALL_CODE);
        new Entry(NC_CATCH_CODE)
            .add(NodeCode.getActivities());
        new Entry(NC_CATCH_ALL_CODE)
            .add(NC_DOCUMENT_CODE)
            .add(NodeCode.getActivities());
        
        // Compensation Handler
        new Entry(NC_COMPENSATION_HANDLER_CODE)
            .add(NodeCode.getActivities());
        
        // Event Handlers
        new Entry(NC_EVENT_HANDLERS_CODE)
            .addUnbounded(NC_ON_EVENT_CODE)
            .addUnbounded(NC_ON_ALARM_CODE);
        new Entry(NC_ON_EVENT_CODE)
            .add(NC_CORRELATIONS_CODE)
            .add(NodeCode.getActivities());
        new Entry(NC_CORRELATIONS_CODE)
            .add(NC_CORRELATION_CODE);
        new Entry(NC_CORRELATION_CODE);
        // FOR and UNTIL share one slot, so either may fill it and neither counts as coming before
        // the other: inserting UNTIL when a FOR child exists returns null.
        new Entry(NC_ON_ALARM_CODE)
            .add(NC_FOR_CODE, NC_UNTIL_CODE)
            .add(NodeCode.getActivities());
        new Entry(NC_FOR_CODE);
        new Entry(NC_UNTIL_CODE);
        
        // Activity Group
        new Entry(NC_EMPTY_CODE);
        new Entry(NC_INVOKE_CODE)
            .add(NC_DOCUMENT_CODE)
            .add(NC_INPUT_CODE)
            .add(NC_CORRELATIONS_CODE)
            .add(NC_CATCH_CODE)
            .add(NC_CATCH_ALL_CODE)
            .add(NC_COMPENSATION_HANDLER_CODE);
        new Entry(NC_RECEIVE_CODE)
            .add(NC_DOCUMENT_CODE)
            .add(NC_OUTPUT_CODE)
            .add(NC_CORRELATIONS_CODE);
        new Entry(NC_REPLY_CODE)
            .add(NC_DOCUMENT_CODE)
            .add(NC_OUTPUT_CODE)
            .add(NC_CORRELATIONS_CODE);
        new Entry(NC_ASSIGN_CODE)
            .add(NC_DOCUMENT_CODE)
            .addUnbounded(NC_COPY_CODE);
        new Entry(NC_WAIT_CODE)
            .add(NC_FOR_CODE, NC_UNTIL_CODE);
        new Entry(NC_THROW_CODE)
            .add(NC_DOCUMENT_CODE);
        new Entry(NC_RETHROW_CODE);
        new Entry(NC_TERMINATE_CODE);
        
        // Structured Activity Group
        new Entry(NC_FLOW_CODE)
            .add(NC_DOCUMENT_CODE)
            .add(NC_LINKS_CODE)
            .addUnbounded(NodeCode.getActivities());
        // An Entry with no items accepts no children. getSibling finds no slot for any code, trips
        // its assertion when assertions are enabled, and otherwise returns null.
        new Entry(NC_SWITCH_CODE);
        new Entry(NC_WHILE_CODE)
            .add(NC_CONDITION_CODE)
            .add(NodeCode.getActivities());
        // Here activities come before the condition, unlike While above. Assuming the activity
        // codes exclude the condition code, inserting a condition into a Repeat that already has
        // an activity child returns that activity, while the same insert into a While finds no
        // earlier slot and returns null.
        new Entry(NC_REPEAT_CODE)
            .add(NodeCode.getActivities())
            .add(NC_CONDITION_CODE);
        new Entry(NC_SEQUENCE_CODE)
            .addUnbounded(NodeCode.getActivities());
        new Entry(NC_PICK_CODE)
            .addUnbounded(NC_ON_EVENT_CODE)
            .addUnbounded(NC_ON_ALARM_CODE);
        
        // Scope and Compensate
        new Entry(NC_COMPENSATE_CODE);
        new Entry(NC_SCOPE_CODE)
            .add(NC_DOCUMENT_CODE)
            .add(NC_PARTNER_LINKS_CODE)
            .add(NC_VARIABLES_CODE)
            .add(NC_CORRELATION_SETS_CODE)
            .add(NC_FAULT_HANDLERS_CODE)
            .add(NC_COMPENSATION_HANDLER_CODE)
            .add(NC_EVENT_HANDLERS_CODE)
            .add(NodeCode.getActivities());

        // Assign
        new Entry(NC_COPY_CODE)
            .add(NC_COPY_FROM_CODE)
            .add(NC_COPY_TO_CODE);
        new Entry(NC_COPY_FROM_CODE)
            .add(NC_QUERY_CODE, NC_EXPRESSION_CODE);
        new Entry(NC_COPY_TO_CODE)
            .add(NC_QUERY_CODE);
        
        // Flow
        new Entry(NC_LINKS_CODE)
            .addUnbounded(NC_LINK_CODE);
        new Entry(NC_CONDITION_CODE);
        
        // If
        new Entry(NC_IF_CODE)
            .add(NC_DOCUMENT_CODE)
            .add(NC_CONDITION_CODE)
            .add(NodeCode.getActivities())
            .addUnbounded(NC_ELSEIF_CODE)
            .add(NC_ELSE_CODE);
        // In the If entry above, NC_ELSE_CODE maps to the last slot. getSibling therefore looks
        // first for the last existing elseif child, then an activity, then the condition, then the
        // document node.
        new Entry(NC_ELSEIF_CODE)
            .add(NC_CONDITION_CODE)
            .add(NodeCode.getActivities());
        new Entry(NC_ELSE_CODE)
            .add(NodeCode.getActivities());

        // Assign extensions
        new Entry(NC_ASSIGN_EXT_ASSIGN_ACTION_CODE)
            .add(NC_ASSIGN_EXT_EXPR_CODE);

        new Entry(NC_ASSIGN_EXT_INSERT_ACTION_CODE)
            .add(NC_ASSIGN_EXT_LOCATION_CODE)
            .add(NC_ASSIGN_EXT_INSERT_WHERE_CODE)
            .add(NC_ASSIGN_EXT_EXPR_CODE);

        new Entry(NC_ASSIGN_EXT_REPLACE_ACTION_CODE)
            .add(NC_ASSIGN_EXT_LOCATION_CODE)
            .add(NC_ASSIGN_EXT_EXPR_CODE);

        new Entry(NC_ASSIGN_EXT_JAVA_CALLOUT_CODE)
            .add(NC_ASSIGN_EXT_ARCHIVE_CODE)
            .add(NC_ASSIGN_EXT_CLASS_NAME_CODE)
            .add(NC_ASSIGN_EXT_METHOD_CODE)
            .addUnbounded(NC_ASSIGN_EXT_EXPR_CODE)
            .add(NC_ASSIGN_EXT_SERVICE_ACCOUNT_CODE);

        new Entry(NC_ASSIGN_EXT_LOG_CODE)
            .add(NC_ASSIGN_EXT_LOGLEVEL_CODE)
            .add(NC_ASSIGN_EXT_LOG_EXPR_CODE)
            .add(NC_ASSIGN_EXT_LOGMSG_CODE);
    }
    
    /**
     * src must have an entry in SCHEMA, since its Entry is used without a null check. siblings may
     * be null. After flattening, each sibling must be a BPELDefaultProcessModelObject, because
     * getSibling casts it to read its node code.
     */
    public static DefaultProcessModelObject getSuggestedSibling(NodeCode src, List<DefaultProcessModelObject> siblings, NodeCode insertCode) {
        Entry E = SCHEMA.get(src);
        if (siblings!=null) {
            List<DefaultProcessModelObject> siblings2 = new ArrayList<DefaultProcessModelObject>();
            for (DefaultProcessModelObject X: siblings) {
                // A FlyoutGroup is replaced by its direct children, so the schema is matched
                // against the nodes it holds; anything nested deeper is added as it is.
                if (X instanceof FlyoutGroup) {
                    siblings2.addAll(X.getChildren());
                } else {
                    siblings2.add(X);
                }
            }
            return E.getSibling(siblings2,insertCode);
        }
        // With no sibling list, the slot lookup and its assertion still run, but the result is
        // always null.
        return E.getSibling(null,insertCode);
    }

    /**
     * Holds one parent's schema: its node code and its ordered child slots. The add methods return
     * this so that slots can be chained in declaration order.
     */
    static class Entry {
        private NodeCode code;
        private List<Item> items;
        
        /**
         * Registering in SCHEMA here is what lets the static block discard its reference to each
         * new Entry.
         */
        public Entry(NodeCode code) {
            SCHEMA.put(code, this);
            items = new ArrayList<Item>();
            this.code = code;
        }
        
        /**
         * Appends a slot with explicit bounds; add(codes) does the same with 0 and 1, and
         * addUnbounded with 0 and Integer.MAX_VALUE.
         */
        public Entry add(int min, int max, NodeCode... codes) {
            items.add(new Item(min, max, codes));
            return this;
        }
        
        public Entry addUnbounded(NodeCode... codes) {
            items.add(new Item(0, Integer.MAX_VALUE, codes));
            return this;
        }
        
        public Entry add(NodeCode... codes) {
            items.add(new Item(0, 1, codes));
            return this;
        }
        
        /**
         * Returns the last child, in list order, whose code falls in the closest slot before the
         * insert code's slot. For the Process entry, inserting NC_VARIABLES_CODE gives pos 3. If
         * there is no partner links child but there is an import info child, slot 2 yields nothing
         * and slot 1 returns that child. Children in the same slot as the insert code are never
         * returned.
         */
        public DefaultProcessModelObject getSibling(List<DefaultProcessModelObject> siblings, NodeCode insert) {
            int pos = -1;
            // Scanning from the end picks the last slot when a code is listed in more than one.
            for (int x=items.size()-1; x >= 0; x--) {
                if (items.get(x).contains(insert)) {
                    pos = x;
                    break;
                }
            }
            // Checked only when assertions are enabled. Otherwise pos stays -1, the loop below
            // does not run, and null is returned.
            assert pos != -1 : "Error attempting to add element to invalid parent: " +
                "new=" + insert.toString() +
                " parent=" + code.toString();
            if (siblings!=null) {
                // Slots are tried from nearest to farthest, and within a slot the siblings are
                // tried from last to first, so the latest matching child of the nearest filled
                // slot wins.
                for (int x=pos-1; x >= 0; x--) {
                    for (int y=siblings.size()-1; y >= 0; y--) {
                        if (items.get(x).contains(((BPELDefaultProcessModelObject) siblings.get(y)).getNodeCode())) {
                            return siblings.get(y);
                        }
                    }
                }
                // No existing child sits in an earlier slot than the insert code.
                return null;
            } else {
                return null;
            }
        }
    }
    
    /**
     * One slot: the codes that may fill it and bounds on how many children it takes.
     */
    static class Item {
        public int min;
        public int max;
        public NodeCode[] nodes;
        Item(int min, int max, NodeCode... codes) {
            this.min = min;
            this.max = max;
            nodes = codes;
        }
        
        /**
         * Linear scan comparing each listed code with equals.
         */
        public boolean contains(NodeCode node) {
            for (NodeCode C: nodes) {
                if (C.equals(node)) return true;
            }
            return false;
        }
        
        /**
         * A slot is optional exactly when its minimum is zero, which holds for every slot built by
         * add(codes) and addUnbounded.
         */
        public boolean isOptional() {
            if (min==0) return true;
            else return false;
        }
    }


}
