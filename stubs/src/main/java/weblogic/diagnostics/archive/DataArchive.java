// Stand-in for the application server's diagnostic data archive (weblogic.diagnostics.archive): a
// table of records with fixed columns, kept in a file of this machine, read and changed through the
// archive query language (comparisons = != <> < > <= >= and LIKE of a column with a literal, joined
// with AND, OR and parentheses; string literals in quotes with backslash escapes, numbers with an
// optional L). The column RECORDID holds the id the archive gives each record; TIMESTAMP bounds the
// time ranges.
package weblogic.diagnostics.archive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import weblogic.diagnostics.accessor.ColumnInfo;
import weblogic.diagnostics.accessor.DataRecord;

/**
 * The query parser here has no MATCHES or IN operator, both part of the WebLogic diagnostic query
 * language, so a query that uses either fails in parseComparison with an IllegalArgumentException.
 */
public class DataArchive implements DataWriter {
    public static final String RECORDID = "RECORDID";
    public static final String TIMESTAMP = "TIMESTAMP";

    private final String name;
    private final ColumnInfo[] columns;
    private final File file;
    private final int recordIdColumn;
    private final int timestampColumn;
    private List<Object[]> rows = new ArrayList<Object[]>();
    private long nextRecordId = 1;

    /**
     * @param file where the records are kept; read when it exists, rewritten on every change
     */
    public DataArchive(String name, ColumnInfo[] columns, File file) throws IOException {
        this.name = name;
        this.columns = columns.clone();
        this.file = file;
        this.recordIdColumn = columnIndex(RECORDID);
        this.timestampColumn = columnIndex(TIMESTAMP);
        if (file.isFile()) {
            load();
        }
    }

    public String getName() {
        return name;
    }

    public ColumnInfo[] getColumns() {
        return columns.clone();
    }

    public synchronized void writeData(Collection records) throws Exception {
        for (Object o : records) {
            Object[] values = ((DataRecord) o).getValues();
            if (values.length != columns.length) {
                throw new IllegalArgumentException("A record of archive " + name + " has " + columns.length
                        + " columns, not " + values.length);
            }
            Object[] row = values.clone();
            if (recordIdColumn >= 0) {
                if (row[recordIdColumn] == null) {
                    row[recordIdColumn] = nextRecordId++;
                } else {
                    nextRecordId = Math.max(nextRecordId, ((Number) row[recordIdColumn]).longValue() + 1);
                }
            }
            rows.add(row);
        }
        save();
    }

    /** The records that match the query, of all times. */
    public Iterator getDataRecords(String query) throws Exception {
        return getDataRecords(Long.MIN_VALUE, Long.MAX_VALUE, query);
    }

    /** The records whose TIMESTAMP lies within [beginTime, endTime] and that match the query. */
    public synchronized Iterator getDataRecords(long beginTime, long endTime, String query) throws Exception {
        Condition c = parse(query);
        List<DataRecord> result = new ArrayList<DataRecord>();
        for (Object[] row : rows) {
            if (matches(row, beginTime, endTime, c)) {
                result.add(new DataRecord(row.clone()));
            }
        }
        return result.iterator();
    }

    public synchronized int getDataRecordCount(long beginTime, long endTime, String query) throws Exception {
        Condition c = parse(query);
        int count = 0;
        for (Object[] row : rows) {
            if (matches(row, beginTime, endTime, c)) {
                count++;
            }
        }
        return count;
    }

    /** @return the number of records deleted */
    public synchronized int deleteDataRecords(long beginTime, long endTime, String query) throws Exception {
        Condition c = parse(query);
        List<Object[]> kept = new ArrayList<Object[]>(rows.size());
        for (Object[] row : rows) {
            if (!matches(row, beginTime, endTime, c)) {
                kept.add(row);
            }
        }
        int deleted = rows.size() - kept.size();
        if (deleted > 0) {
            rows = kept;
            save();
        }
        return deleted;
    }

    /** Sets the given columns of the record with that id; an unknown id changes nothing. */
    public synchronized void updateRecord(long recordId, Map<String, Object> values) throws Exception {
        if (recordIdColumn < 0) {
            throw new IllegalStateException("Archive " + name + " has no " + RECORDID + " column");
        }
        for (Object[] row : rows) {
            if (row[recordIdColumn] != null && ((Number) row[recordIdColumn]).longValue() == recordId) {
                for (Map.Entry<String, Object> e : values.entrySet()) {
                    int i = columnIndex(e.getKey());
                    if (i < 0) {
                        throw new IllegalArgumentException("Archive " + name + " has no column " + e.getKey());
                    }
                    row[i] = e.getValue();
                }
                save();
                return;
            }
        }
    }

    private boolean matches(Object[] row, long beginTime, long endTime, Condition c) {
        if (timestampColumn >= 0 && (beginTime != Long.MIN_VALUE || endTime != Long.MAX_VALUE)) {
            Object t = row[timestampColumn];
            if (t == null) {
                return false;
            }
            long time = ((Number) t).longValue();
            if (time < beginTime || time > endTime) {
                return false;
            }
        }
        return c == null || c.test(row);
    }

    private int columnIndex(String columnName) {
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].getColumnName().equals(columnName)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private void load() throws IOException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            nextRecordId = in.readLong();
            rows = (List<Object[]>) in.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException("Cannot read archive " + name + " from " + file, e);
        }
    }

    private void save() throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeLong(nextRecordId);
            out.writeObject(rows);
        }
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    // ------------------------------------------------------------------ the query language

    private interface Condition {
        boolean test(Object[] row);
    }

    private Condition parse(String query) {
        if (query == null || query.trim().length() == 0) {
            return null;
        }
        QueryParser p = new QueryParser(query);
        Condition c = p.parseOr();
        p.skipSpace();
        if (p.pos < query.length()) {
            throw new IllegalArgumentException("Unexpected text at " + p.pos + " in query: " + query);
        }
        return c;
    }

    private final class QueryParser {
        private final String text;
        private int pos;

        QueryParser(String text) {
            this.text = text;
        }

        Condition parseOr() {
            final List<Condition> terms = new ArrayList<Condition>();
            terms.add(parseAnd());
            while (keyword("OR")) {
                terms.add(parseAnd());
            }
            if (terms.size() == 1) {
                return terms.get(0);
            }
            return row -> {
                for (Condition t : terms) {
                    if (t.test(row)) return true;
                }
                return false;
            };
        }

        Condition parseAnd() {
            final List<Condition> terms = new ArrayList<Condition>();
            terms.add(parsePrimary());
            while (keyword("AND")) {
                terms.add(parsePrimary());
            }
            if (terms.size() == 1) {
                return terms.get(0);
            }
            return row -> {
                for (Condition t : terms) {
                    if (!t.test(row)) return false;
                }
                return true;
            };
        }

        Condition parsePrimary() {
            skipSpace();
            if (peek() == '(') {
                pos++;
                Condition c = parseOr();
                expect(')');
                return c;
            }
            if (keyword("NOT")) {
                final Condition c = parsePrimary();
                return row -> !c.test(row);
            }
            final Operand lhs = parseOperand();
            skipSpace();
            if (keyword("LIKE")) {
                final Operand pattern = parseOperand();
                if (!(pattern.literal instanceof String)) {
                    throw new IllegalArgumentException("LIKE needs a string pattern in query: " + text);
                }
                final Pattern regex = likePattern((String) pattern.literal);
                return row -> {
                    Object v = lhs.value(row);
                    return v != null && regex.matcher(v.toString()).matches();
                };
            }
            final String op = parseComparison();
            final Operand rhs = parseOperand();
            return row -> compare(lhs.value(row), op, rhs.value(row));
        }

        private String parseComparison() {
            skipSpace();
            for (String op : new String[] {"!=", "<>", "<=", ">=", "=", "<", ">"}) {
                if (text.startsWith(op, pos)) {
                    pos += op.length();
                    return op;
                }
            }
            throw new IllegalArgumentException("Expected a comparison at " + pos + " in query: " + text);
        }

        private Operand parseOperand() {
            skipSpace();
            char c = peek();
            if (c == '\'' || c == '"') {
                pos++;
                StringBuilder sb = new StringBuilder();
                while (pos < text.length() && text.charAt(pos) != c) {
                    char ch = text.charAt(pos++);
                    if (ch == '\\' && pos < text.length()) {
                        ch = text.charAt(pos++);
                    }
                    sb.append(ch);
                }
                expect(c);
                return new Operand(-1, sb.toString());
            }
            if (c == '-' || Character.isDigit(c)) {
                int start = pos++;
                while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                    pos++;
                }
                String number = text.substring(start, pos);
                if (pos < text.length() && (text.charAt(pos) == 'L' || text.charAt(pos) == 'l')) {
                    pos++;
                }
                return new Operand(-1, number.indexOf('.') >= 0 ? (Object) Double.valueOf(number) : (Object) Long.valueOf(number));
            }
            int start = pos;
            while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_')) {
                pos++;
            }
            if (start == pos) {
                throw new IllegalArgumentException("Expected a column or a literal at " + pos + " in query: " + text);
            }
            String column = text.substring(start, pos);
            int index = columnIndex(column);
            if (index < 0) {
                throw new IllegalArgumentException("Archive " + name + " has no column " + column);
            }
            return new Operand(index, null);
        }

        private boolean keyword(String word) {
            skipSpace();
            int end = pos + word.length();
            if (text.regionMatches(true, pos, word, 0, word.length())
                && (end == text.length() || !Character.isLetterOrDigit(text.charAt(end)))) {
                pos = end;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            skipSpace();
            if (peek() != c) {
                throw new IllegalArgumentException("Expected '" + c + "' at " + pos + " in query: " + text);
            }
            pos++;
        }

        private char peek() {
            return pos < text.length() ? text.charAt(pos) : '\0';
        }

        void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }
    }

    private static final class Operand {
        private final int column;
        private final Object literal;

        Operand(int column, Object literal) {
            this.column = column;
            this.literal = literal;
        }

        Object value(Object[] row) {
            return column >= 0 ? row[column] : literal;
        }
    }

    private static Pattern likePattern(String like) {
        StringBuilder sb = new StringBuilder();
        for (char c : like.toCharArray()) {
            if (c == '%') {
                sb.append(".*");
            } else if (c == '_') {
                sb.append('.');
            } else {
                sb.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return Pattern.compile(sb.toString(), Pattern.DOTALL);
    }

    @SuppressWarnings("unchecked")
    private static boolean compare(Object a, String op, Object b) {
        if (a == null || b == null) {
            boolean same = a == b;
            return op.equals("=") ? same : (op.equals("!=") || op.equals("<>")) && !same;
        }
        int r;
        if (a instanceof Number && b instanceof Number) {
            r = (a instanceof Double || b instanceof Double)
                ? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
                : Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        } else {
            r = a.toString().compareTo(b.toString());
        }
        switch (op) {
            case "=": return r == 0;
            case "!=":
            case "<>": return r != 0;
            case "<": return r < 0;
            case ">": return r > 0;
            case "<=": return r <= 0;
            default: return r >= 0;
        }
    }
}
