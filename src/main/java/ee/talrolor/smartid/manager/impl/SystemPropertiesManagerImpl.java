package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.manager.inter.SystemPropertiesManager;

/**
 * Called by initService after the properties are parsed. No file here shows which system
 * properties the library sets, so this sets none (a plain stand-in, named in the README).
 */
public class SystemPropertiesManagerImpl implements SystemPropertiesManager {

    @Override
    public void configureSystemProperties() {
    }
}
