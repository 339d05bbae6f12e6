package ee.talrolor.smartid.manager.inter.properties

import java.io.IOException
import java.util.Properties

/**
 * Members of PropertiesReaderImpl that its callers use.
 */
public interface PropertiesReader {

  @Throws(IOException::class)
  public fun read(path: String): Properties
}
