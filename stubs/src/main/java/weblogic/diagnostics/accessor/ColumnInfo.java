// Stand-in for the application server's diagnostic column description (weblogic.diagnostics.accessor):
// a column's name and type code (2 for long values, 5 for strings).
package weblogic.diagnostics.accessor;

import java.io.Serializable;

public class ColumnInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int TYPE_LONG = 2;
    public static final int TYPE_STRING = 5;

    private final String columnName;
    private final int columnType;

    public ColumnInfo(String columnName, int columnType) {
        this.columnName = columnName;
        this.columnType = columnType;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getColumnType() {
        return columnType;
    }
}
