package ee.talrolor.smartid.network;

/**
 * Builds the client of the service's JSON-RPC API at the properties' base URL.
 */
public interface ServiceAPIFactory {

    ServiceAPI create();
}
