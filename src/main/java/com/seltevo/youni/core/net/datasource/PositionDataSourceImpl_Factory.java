/*
 * Supplies PositionDataSourceImpl objects, which need no dependencies, through one shared factory
 * object.
 */
package com.seltevo.youni.core.net.datasource;

import dagger.internal.Factory;

public final class PositionDataSourceImpl_Factory implements Factory<PositionDataSourceImpl> {
  @Override
  public PositionDataSourceImpl get() {
    return newInstance();
  }

  public static PositionDataSourceImpl_Factory create() {
    // Returns the single factory held by InstanceHolder, which the JVM creates on the holder's
    // first use; every create call shares that factory, while get still builds a new data source
    // each time.
    return InstanceHolder.INSTANCE;
  }

  public static PositionDataSourceImpl newInstance() {
    return new PositionDataSourceImpl();
  }

  private static final class InstanceHolder {
    private static final PositionDataSourceImpl_Factory INSTANCE = new PositionDataSourceImpl_Factory();
  }
}
