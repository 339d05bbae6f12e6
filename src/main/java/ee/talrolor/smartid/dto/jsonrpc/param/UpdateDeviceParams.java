/*
 * Wraps only a device description, without the account data that RegisterDeviceParams also
 * carries. deviceData stays null until setDeviceData is called, and toString then prints it
 * through RegisterDeviceData's own toString.
 */
package ee.talrolor.smartid.dto.jsonrpc.param;

import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams;

public class UpdateDeviceParams extends RPCParams {

    private static final long serialVersionUID = -6246870893110539070L;

    private RegisterDeviceData deviceData;

    public void setDeviceData(RegisterDeviceData deviceData) {
        this.deviceData = deviceData;
    }

    @Override
    public String toString() {
        return "UpdateDeviceParams{" +
                "deviceData=" + deviceData +
                '}';
    }
}
