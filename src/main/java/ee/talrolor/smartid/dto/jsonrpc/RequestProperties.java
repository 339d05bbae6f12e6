/*
 * Serializable request-properties holder that carries no fields. It does not override equals or
 * hashCode, so when Transaction compares or hashes two of these it gets Object's identity-based
 * behaviour.
 */
package ee.talrolor.smartid.dto.jsonrpc;

import java.io.Serializable;

public class RequestProperties implements Serializable
{
    private static final long serialVersionUID = -4819953487718246583L;
    // Counters stepped on each call; their parity selects control-flow branches.
    private static int branchCounter;
    private static int branchSeed = 1;

    public RequestProperties()
    {
    }

    public String toString()
    {
        int i = 2 % 2;
        int current = branchSeed;
        int sum = current + 81;
        branchCounter = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        current += 101;
        branchCounter = current % 128;
        if (current % 2 != 0) {
            throw null;
        }
        return "RequestProperties{}";
    }
}
