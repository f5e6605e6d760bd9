/*
 * Collects named groups of definition values in the order they are added. Each DefinitionCategory
 * keeps a name, its array of values and a custom-HTML flag.
 */
package com.bea.alsb.console.resources.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Container representing resource's definitions: e.g wsdl's port types, schema elements, metadata keys etc.
 */
public class ResourceDefinitions {
    /**
     * getCategories returns this list itself, not a copy, so a caller that changes the returned
     * list changes this container.
     */
    private List<DefinitionCategory> _categories = new ArrayList<DefinitionCategory>();

    public ResourceDefinitions() {
    }

    public void addDefinitionCategory(String name, String[] defValues) {
        _categories.add(new DefinitionCategory(name, defValues));
    }

    public void addDefinitionCategory(String name, String[] defValues, boolean isCustomHtml) {
        _categories.add(new DefinitionCategory(name, defValues, isCustomHtml));
    }

    public List<DefinitionCategory> getCategories() {
        return _categories;
    }

    /**
     * The values array is stored and returned as given, without copying. _isCustomHtml stays false
     * unless the three-argument constructor sets it.
     */
    public static class DefinitionCategory {
        private String _categoryName;
        private String[] _values;
        private boolean _isCustomHtml = false;

        public DefinitionCategory(String name, String[] values) {
            _categoryName = name;
            _values = values;
        }

        public DefinitionCategory(String name, String[] values, boolean isCustomHtml) {
            this(name, values);
            _isCustomHtml=isCustomHtml;
        }

        public String getCategoryName() {
            return _categoryName;
        }

        public String[] getValues() {
            return _values;
        }

        public boolean isCustomHtml() {
            return _isCustomHtml;
        }
    }
}
