package ee.talrolor.smartid.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import ee.talrolor.smartid.dto.InvalidTseConfigurationException;
import ee.talrolor.smartid.manager.impl.tse.TseProviderFactoryImpl;

import org.junit.Test;

/** The TSE factory named in a TSE properties file is built by class name; a wrong name makes the configuration invalid (1032). */
public class TseProviderFactoryTest {

    @Test
    public void buildsTheNamedFactoryAndRefusesOtherClasses() {
        TseProviderFactoryImpl providers = new TseProviderFactoryImpl();
        assertEquals(ee.talrolor.tse.v11.TseFactory.class, providers.create("ee.talrolor.tse.v11.TseFactory").getClass());
        assertEquals(1032L, assertThrows(InvalidTseConfigurationException.class,
                () -> providers.create("ee.talrolor.tse.v11.NoSuchFactory")).getErrorCode());
        assertThrows(InvalidTseConfigurationException.class, () -> providers.create("java.lang.Object"));
    }
}
