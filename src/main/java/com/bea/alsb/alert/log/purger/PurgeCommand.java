/*
 * A queueable command that deletes alerts matching a filter on one named server through the
 * distributed alert logger, and asks to be retried when that server cannot be reached.
 */
package com.bea.alsb.alert.log.purger;

import com.bea.alsb.alert.AlertService;
import com.bea.alsb.alert.log.AlertLogFilter;
import com.bea.alsb.alert.log.DistributedAlertLogger;

import java.rmi.ConnectException;
import java.rmi.UnknownHostException;

import javax.naming.CommunicationException;

public class PurgeCommand implements Command {

  private final String server;
  private final AlertLogFilter filter;

  public PurgeCommand(final String server, AlertLogFilter filter) {
    this.server = server;
    this.filter = filter;
  }

  @Override
  public boolean execute() throws Exception {
    //execute on remote server
    try {
      final DistributedAlertLogger distLogger = (DistributedAlertLogger)
        AlertService.getInstance().getAlertLogManager().getAlertLogger();
      // Success returns false; only RMI connect, unknown-host and JNDI communication failures
      // return true for retry, and any other exception propagates.
      distLogger.deleteAlerts(server, filter);
      return false;
    } catch (ConnectException e) {
      return true;
    } catch (UnknownHostException e) {
      return true;
    } catch (CommunicationException e) {
      return true;
    }
  }
}
