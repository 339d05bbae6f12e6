/*
 * A getNewReadIDSession subtype whose getValue returns the result of calling getResult().call()
 * with no arguments.
 */
package unnamed;

public class useNfcUXRedesign extends getNewReadIDSession
{

    public useNfcUXRedesign(Object receiver, Class type, String name, String signature)
    {
        super(receiver, type, name, signature);
    }

    @Override
    public Object getValue()
    {
        return getResult().call();
    }
}
