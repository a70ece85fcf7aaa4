/*
 * Connects FocusListActivity to its Hilt activity component. AppCompatActivity derives from
 * ComponentActivity, so the context-available listener added in the constructor still calls
 * inject() during onCreate. inject() takes the component from componentManager() and hands this
 * activity to FocusListActivity_GeneratedInjector. The default view-model factory is wrapped so
 * Hilt view models use that component.
 */
package com.seltevo.youni.activities.focusList;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Written by hand in the form Hilt's processor gives (none runs here): FocusListActivity extends this to be
 * injected through FocusListActivity_GeneratedInjector and to get Hilt's view-model factory.
 */
public abstract class Hilt_FocusListActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile and initially null; componentManager() fills it at most once.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Prevents a second injection of the same activity.
   */
  private boolean injected = false;

  Hilt_FocusListActivity() {
    super();
    // Fires before the subclass's code after super.onCreate(), so injected fields are ready there.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The outer check avoids locking after setup; the inner check, under the lock, keeps one
    // manager when two threads race.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FocusListActivity_GeneratedInjector) this.generatedComponent()).injectFocusListActivity(UnsafeCasts.<FocusListActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
