/*
 * Interface with a register call that may throw IOException, plus getters for a registerToken,
 * headers, payload and count.
 */
package unnamed;

import java.io.IOException;

public interface createParams extends setAuthorizationCode
{
    void register(final UPSRegisterCallBack callBack) throws IOException;
    
    registerToken getRegisterToken();
    
    toJsonObject getHeaders();
    
    toJsonObject getPayload();
    
    int getCount();
}
