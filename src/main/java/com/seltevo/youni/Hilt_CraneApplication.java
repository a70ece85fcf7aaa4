/*
 * Builds the app-wide singleton component around the application context and injects the
 * application with it before Application.onCreate runs. componentManager holds a supplier that
 * creates the component through its builder. generatedComponent() asks the manager for that
 * component, and onCreate casts it to CraneApplication_GeneratedInjector to inject this object.
 */
package com.seltevo.youni;

import android.app.Application;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Written by hand in the form Hilt's processor gives (none runs here): builds the singleton
 * component around the application context and injects the application in onCreate.
 */
public abstract class Hilt_CraneApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards onCreate so the application is injected at most once.
   */
  private boolean injected = false;

  /**
   * The manager is made with the object, but the supplier's get() runs only when the manager calls
   * it; the application itself, not the anonymous supplier, is passed as the context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerCraneApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_CraneApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // The unchecked cast holds because CraneApplication extends this class; injection comes before
    // super.onCreate().
    if (!injected) {
      injected = true;
      ((CraneApplication_GeneratedInjector) generatedComponent()).injectCraneApplication(UnsafeCasts.<CraneApplication>unsafeCast(this));
    }
    super.onCreate();
  }
}
