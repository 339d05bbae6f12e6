/*
 * Bundles a device description and account registration data into one parameter object. Both parts
 * start as null and are set only through setters. toString delegates to each part's own toString
 * and prints null for any part never set.
 */
package ee.talrolor.smartid.dto.jsonrpc.param;

import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams;

public class RegisterDeviceParams extends RPCParams {

    private static final long serialVersionUID = 1124935777333614284L;

    private RegisterDeviceData deviceData;
    private AccountRegistrationDataParams accountRegistrationData;

    public void setAccountRegistrationData(AccountRegistrationDataParams accountRegistrationData) {
        this.accountRegistrationData = accountRegistrationData;
    }

    public void setDeviceData(RegisterDeviceData deviceData) {
        this.deviceData = deviceData;
    }

    @Override
    public String toString() {
        return "RegisterDeviceParams{" +
                "deviceData=" + deviceData +
                ", accountRegistrationData=" + accountRegistrationData +
                '}';
    }
}
