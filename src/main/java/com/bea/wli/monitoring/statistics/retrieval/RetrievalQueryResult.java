package com.bea.wli.monitoring.statistics.retrieval;

import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.statistics.NonQualifiedValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The answer to a {@link RetrievalQuery}: a row per resource with the values of the queried
 * statistics in the query's order (null where a statistic has no value), and the servers that
 * were asked and sent nothing.
 */
public final class RetrievalQueryResult implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final List<String> _statNames;
    private final List<Row> _rows = new ArrayList<Row>();
    private final Set<String> _missingServers;

    public RetrievalQueryResult(List<String> statNames, Collection<String> missingServers)
    {
        _statNames = statNames;
        _missingServers = Collections.unmodifiableSet(new TreeSet<String>(missingServers));
    }

    /** Adds the row of a resource; its values follow the order of the query's statistics. */
    public void add(Ref resource, List<NonQualifiedValue> values)
    {
        if (values.size() != _statNames.size())
        {
            throw new IllegalArgumentException(values.size() + " values for " + _statNames.size() + " statistics");
        }
        _rows.add(new Row(resource, values));
    }

    public List<Row> getRows()
    {
        return Collections.unmodifiableList(_rows);
    }

    /** The row of the resource; null when it has none. */
    public Row getRow(Ref resource)
    {
        for (Row r : _rows)
        {
            if (r._resource.equals(resource))
            {
                return r;
            }
        }
        return null;
    }

    public Set<String> getMissingServers()
    {
        return _missingServers;
    }

    /**
     * Orders the rows by the count of a statistic of the query (a row without it counts 0); rows
     * of equal counts keep their order.
     */
    public void sortByCount(String statName, final boolean ascending)
    {
        final int index = _statNames.indexOf(statName);
        if (index < 0)
        {
            throw new IllegalArgumentException("Statistic " + statName + " is not in the result");
        }
        Collections.sort(_rows, new Comparator<Row>()
        {
            public int compare(Row a, Row b)
            {
                int c = Long.compare(count(a.getValue(index)), count(b.getValue(index)));
                return ascending ? c : -c;
            }
        });
    }

    private static long count(NonQualifiedValue v)
    {
        if (v instanceof NonQualifiedValue.CountValue)
        {
            return ((NonQualifiedValue.CountValue) v).getCount();
        }
        if (v instanceof NonQualifiedValue.IntervalValue)
        {
            return ((NonQualifiedValue.IntervalValue) v).getCount();
        }
        return 0;
    }

    public String toString()
    {
        return _rows + (_missingServers.isEmpty() ? "" : " missing " + _missingServers);
    }

    /** The values of one resource. */
    public final class Row implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private final Ref _resource;
        private final List<NonQualifiedValue> _values;

        Row(Ref resource, List<NonQualifiedValue> values)
        {
            _resource = resource;
            _values = Collections.unmodifiableList(new ArrayList<NonQualifiedValue>(values));
        }

        public Ref getResource()
        {
            return _resource;
        }

        public List<NonQualifiedValue> getValues()
        {
            return _values;
        }

        /** The value of the query's statistic at that index; null when it has none. */
        public NonQualifiedValue getValue(int index)
        {
            return _values.get(index);
        }

        /** The value of the statistic of that name; null when it has none or was not queried. */
        public NonQualifiedValue getValue(String statName)
        {
            int i = _statNames.indexOf(statName);
            return i < 0 ? null : _values.get(i);
        }

        public String toString()
        {
            return _resource + "=" + _values;
        }
    }
}
