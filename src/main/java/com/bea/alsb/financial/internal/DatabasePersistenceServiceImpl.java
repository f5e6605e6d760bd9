/*
 * Passes database update, delete, persist and single-record query requests to MessageContextImpl
 * and rethrows its checked transform, naming and remote failures as the matching service
 * exception. Update, delete and query each build a new MessageContextImpl, while persistToDB uses
 * the context the message wrapper already holds, such as the one queryDB attaches to its result.
 * Query rows go through resultToWrapper, which accepts at most one row.
 */
package com.bea.alsb.financial.internal;

import com.bea.alsb.financial.api.DatabaseException;
import com.bea.alsb.financial.api.DeleteException;
import com.bea.alsb.financial.api.MessageWrapper;
import com.bea.alsb.financial.api.PersistenceException;
import com.bea.alsb.financial.api.QueryException;
import com.bea.alsb.financial.services.DatabasePersistenceService;
import com.tplus.transform.runtime.DataObject;
import com.tplus.transform.runtime.DataObjectSection;
import com.tplus.transform.runtime.TransformException;

import java.rmi.RemoteException;

import javax.naming.NamingException;

public class DatabasePersistenceServiceImpl implements DatabasePersistenceService {

  public int updateDB(String dataSourceName, String sql) throws DatabaseException {
    try {
      MessageContextImpl processor = new MessageContextImpl();
      int updateCount = processor.dbExecuteUpdate(dataSourceName, sql);
      return updateCount;
    } catch (TransformException e) {
      throw new DatabaseException(e);
    } catch (NamingException e) {
      throw new DatabaseException(e);
    }
  }

  public void deleteFromDB(MessageWrapper message, String dataSourceName) throws DeleteException {
    try {
      MessageContextImpl context = new MessageContextImpl();
      context.deleteFromDB((DataObject) message.getMessageDataObject(),
          message.getMessageName(), dataSourceName);
    } catch (TransformException e) {
      throw new DeleteException(e);
    } catch (RemoteException e) {
      throw new DeleteException(e);
    } catch (NamingException e) {
      throw new DeleteException(e);
    }
  }

  public void persistToDB(MessageWrapper message, String dataSourceName) throws PersistenceException {
    try {
      ((MessageContextImpl) message.getMessageContext()).
        persistToDB((DataObject) message.getMessageDataObject(),
            message.getMessageName(), dataSourceName);
    } catch (TransformException e) {
      throw new PersistenceException(e);
    } catch (RemoteException e) {
      throw new PersistenceException(e);
    } catch (NamingException e) {
      throw new PersistenceException(e);
    }
  }

  public MessageWrapper queryDB(String messageType, String dataSourceName, String queryName, String parameters)
      throws QueryException {
    try {
      MessageContextImpl processor = new MessageContextImpl();
      DataObjectSection queryResults = processor.queryDB(messageType, dataSourceName, queryName, parameters);
      return resultToWrapper(messageType, processor, queryResults);
    } catch (TransformException e) {
      throw new QueryException(e);
    } catch (RemoteException e) {
      throw new QueryException(e);
    } catch (NamingException e) {
      throw new QueryException(e);
    }
  }

  /**
   * Turns the query rows into a wrapper: no rows give a new wrapper with no name, context or data
   * object set here, more than one row is rejected with QueryException, and a single row is
   * wrapped with the message type and the query's context so that persistToDB can later reuse it.
   */
  protected MessageWrapper resultToWrapper(String messageType, MessageContextImpl processor,
      DataObjectSection queryResults) throws QueryException {
    if (queryResults.size() == 0) {
      return new MessageWrapper<>();
    } else if (queryResults.size() > 1) {
      throw new QueryException(
          "Query should return a single record; please update the query to return a single record");
    }
    
    DataObject messageDataObject = queryResults.get(0);
    MessageWrapper<DataObject> wrapper = new MessageWrapper<>();
    wrapper.setMessageName(messageType);
    wrapper.setMessageContext(processor);
    wrapper.setMessageDataObject(messageDataObject);
    return wrapper;
  }
}
