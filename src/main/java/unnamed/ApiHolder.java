/*
 * Groups an API client, a service record and a callback into one holder whose fields are fixed at
 * construction.
 */
package unnamed;

public final class ApiHolder {
    public final ApiClient client;
    public final ServiceRecord service;
    public final Runnable callback;

    public ApiHolder(ApiClient client, ServiceRecord service, Runnable callback) {
        this.client = client;
        this.service = service;
        this.callback = callback;
    }
}
