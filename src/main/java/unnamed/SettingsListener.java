/*
 * Callback interface for SettingsRegistry events, states, names and errors; every call except
 * onName receives the registry.
 */
package unnamed;

public interface SettingsListener extends ListenerBase{
    public void onEvent(SettingsRegistry mgr, Object scope, String action, boolean reason);
    public void onState(SettingsRegistry mgr, String testing, boolean implName);
    public void onName(String str);
    public void onError(SettingsRegistry mgr, String outcomes, Throwable invalidValue, boolean valideName);
}
