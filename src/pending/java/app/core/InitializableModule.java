/*
 * Base for modules that need a one-time setup step. Each constructor adds one to the shared
 * moduleCount, and a successful initialize adds one to initializedCount. checkInitialized throws
 * until initialize has finished.
 */
package app.core;

public abstract class InitializableModule extends BaseModule {
  public boolean initialized;

  public InitializableModule(AppMeasurementImpl appMeasurementImpl) {
    super(appMeasurementImpl);
    appMeasurementImpl.moduleCount++;
  }

  public final void checkInitialized() {
    if (!this.initialized) {
      throw new IllegalStateException("Not initialized");
    }
  }

  public abstract boolean onInitialize();

  public final void initialize() {
    if (this.initialized) {
      throw new IllegalStateException("Can't initialize twice");
    }
    // The flag and the count change only after onInitialize returns. If it throws, the module
    // stays uninitialized and can be initialized again.
    onInitialize();
    this.appMeasurement.initializedCount++;
    this.initialized = true;
  }
}
