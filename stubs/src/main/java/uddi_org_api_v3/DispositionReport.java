// Stand-in for the UDDI version 3 client API (uddi_org_api_v3, generated from the UDDI v3 WSDL): the fault a registry answers an inquiry with: its results, each an error.
package uddi_org_api_v3;

import java.rmi.RemoteException;

public class DispositionReport extends RemoteException {
    private static final long serialVersionUID = 1L;

    private Result[] result;

    public DispositionReport(Result[] result) {
        super(result != null && result.length > 0 && result[0].getErrInfo() != null
              ? result[0].getErrInfo().get_value() : null);
        this.result = result;
    }

    public Result[] getResult() {
        return result;
    }

    public void setResult(Result[] result) {
        this.result = result;
    }
}
