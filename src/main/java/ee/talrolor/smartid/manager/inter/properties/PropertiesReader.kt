package ee.talrolor.smartid.manager.inter.properties

import java.util.Properties

/**
 * Members of PropertiesReaderImpl that its callers use.
 */
public interface PropertiesReader {

  public fun read(path: String): Properties
}
