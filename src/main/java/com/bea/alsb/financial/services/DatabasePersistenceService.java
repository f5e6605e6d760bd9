package com.bea.alsb.financial.services;

import com.bea.alsb.financial.api.DatabaseException;
import com.bea.alsb.financial.api.DeleteException;
import com.bea.alsb.financial.api.MessageWrapper;
import com.bea.alsb.financial.api.PersistenceException;
import com.bea.alsb.financial.api.QueryException;

/**
 * persistToDB and deleteFromDB take the target table as a separate name. queryDB takes raw select,
 * from and where strings and returns its rows inside a MessageWrapper. updateDB takes the match
 * list described in its javadoc and returns an int count. Each method declares its own checked
 * exception type, so callers must handle them separately.
 */
public interface DatabasePersistenceService {

	/**
	 * Persist <code>MessageWrapper</code> object to a database table name passed as <code>tableName</code>
	 * 
	 * @param messageWrapper <code>MessageWrapper</code> to be persisted
	 * @param tableName Table name in database where message should be persisted into
	 * 
	 * @see MessageWrapper
	 */
	void persistToDB(MessageWrapper messageWrapper, String tableName) throws PersistenceException;


	/**
	 * Delete rows that match a given criteria. This method first performs a query to see if a
	 * row(s) exists and deleted the row(s) if matches occur. This method just calls the 
	 * message specific <code>DataObject</code> delete method to perform this call. This does
	 * preserve the transaction context if the method is called inside a transaction. If this
	 * is a partial delete, use the <code>MessageWrapper</code> <code>DataObject</code> delete 
	 * method directly without using the query method as the <code>MessageWrapper</code> will
	 * contain all the criteria.
	 * 
	 * @param messageWrapper <code>MessageWrapper</code> holding the criteria of the rows to delete
	 * @param tableName Table name in database where rows should be deleted from
	 * 
	 * @see MessageWrapper
	 */
	void deleteFromDB(MessageWrapper messageWrapper, String tableName) throws DeleteException;
	
	/**
	 * Query based on message specific generated <code>DataObject</code> and return the rows that match
	 * a given criteria. This method calls the message specific <code>DataObject</code> query method
	 * to perform this call. This does preserve the transaction context if the method is called inside 
	 * a transaction. The rows returned are returned in the <code>MessageWrapper</code> object as an
	 * <code>DataIterator</code>.
	 * 
	 * @param selectFields DB column names used in select, separated by ,
	 * @param fromFields DB table used in select
	 * @param whereFields DB table columns used in where clause
	 * @param whereValues DB table column values used in where clause
	 * 
	 * @see MessageWrapper
	 * 
	 * @return MessageWrapper
	 */
	MessageWrapper queryDB(String selectFields, String fromFields, String whereFields, String whereValues) throws QueryException;
	
	/**
	 * Use a dynamic SQL query to determine if a row exists in database and then update
	 * or insert based on the existence. The SQL must be correct in specifying how an existence
	 * query works i.e. what value in what columns represents an successful match. The equality
	 * condition can only exist once in the MATCH_LIST (normally primary key in example but could 
	 * be a unique index) as it is used to check existence only. The synctax of the match list 
	 * is as follows:
	 * 
     * 	MATCH_LIST=COLUMNNAME:EQUALITY|VALUE,COLUMNNAME:VALUE [COLUMNNAME:...]
     *  
     * where:
     * 	- COLUMNNAME is the name of the column in database table not datatype case sensitive
     * 	- EQUALITY is one of [eq, ne, gt, lt]
     * 	- VALUE is then correctly formatted datatype e,g. varchar is enclosed in single quotes
     *  - multiple columns are COMMA separated
     * 
	 * @param tableName Table name in database to update
	 * @param queryMatch match list used for the existence query
	 * 
	 * @return int
	 */
	int updateDB(String tableName, String queryMatch) throws DatabaseException;
}
