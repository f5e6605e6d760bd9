// Stand-in for the native-format runtime's persistence manager (com.tplus.transform.runtime): keeps
// the messages of one definition in a database, through the data source named by the context's
// "data.source" property.
package com.tplus.transform.runtime;

public interface PersistenceManager {

    NormalizedObject persist(NormalizedObject message, TransformContext cxt) throws TransformException;

    void removeMessage(NormalizedObject message, TransformContext cxt) throws TransformException;

    DataObjectSection find(String queryName, Object[] arguments, TransformContext cxt) throws TransformException;

    QueryDef getQuery(String queryName) throws TransformException;
}
