/*
 * Builds a SessionsComponent from four providers. Each get call fetches one value from every
 * provider and returns a new component, so nothing is cached here and repeated calls trigger all
 * four providers again.
 */
package unnamed;

import com.google.firebase.FirebaseApp;

import kotlin.coroutines.CoroutineContext;

public final class FirebaseSessionsFactory implements Provider2 {
  private final ValueProvider<FirebaseApp> appProvider;

  private final ValueProvider<InstallationsClient> installationsProvider;

  private final ValueProvider<CoroutineContext> contextProvider;

  private final ValueProvider<SettingsHolder> settingsProvider;

  public FirebaseSessionsFactory(ValueProvider<FirebaseApp> appProvider,
      ValueProvider<InstallationsClient> installationsProvider,
      ValueProvider<CoroutineContext> contextProvider,
      ValueProvider<SettingsHolder> settingsProvider) {
    this.appProvider = appProvider;
    this.installationsProvider = installationsProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public final Object get() {
    // The providers are called in field order: app, installations, coroutine context, then
    // settings.
    FirebaseApp app = appProvider.get();
    InstallationsClient installations = installationsProvider.get();
    CoroutineContext coroutineContext = contextProvider.get();
    SettingsHolder settings = settingsProvider.get();
    return new SessionsComponent(app, installations, coroutineContext, settings);
  }
}
