/*
 * Groups a name with its list of AlertRuleDetailsForm rows. The constructor stores the given list
 * reference directly, and getRules returns that same reference.
 */
package com.bea.alsb.console.alertrules;

import com.bea.alsb.console.alertrules.forms.AlertRuleDetailsForm;

import java.util.List;

public class AlertRuleViewObject {

    private String _name;
    private List<AlertRuleDetailsForm> _rules;

    public AlertRuleViewObject(String name, List<AlertRuleDetailsForm> rules) {
        _name = name;
        _rules = rules;
    }

    public String getName() {
        return _name;
    }

    public List<AlertRuleDetailsForm> getRules() {
        return _rules;
    }
}
