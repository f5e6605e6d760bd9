// Stand-in for the native-format runtime's named query (com.tplus.transform.runtime): its SQL and
// the names and types of its parameters, in the order the SQL takes them.
package com.tplus.transform.runtime;

public class QueryDef {

    private final String sql;
    private final String[] parameters;
    private final String[] parameterTypes;

    public QueryDef(String sql, String[] parameters, String[] parameterTypes) {
        this.sql = sql;
        this.parameters = parameters;
        this.parameterTypes = parameterTypes;
    }

    public String getSql() {
        return sql;
    }

    public int getParameterCount() {
        return parameters.length;
    }

    public String[] getParameters() {
        return parameters.clone();
    }

    public String[] getParameterTypes() {
        return parameterTypes.clone();
    }
}
