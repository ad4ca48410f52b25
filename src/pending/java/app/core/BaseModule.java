/*
 * Base for modules that share one AppMeasurementImpl. The constructor hands that object's context
 * to the Shapes superclass and keeps the object itself. Each getter reads one helper field from it
 * and passes the field through AppMeasurementImpl.checkNotNull before returning it. A module built
 * before those fields are filled in can therefore fail at the getter, not later at the point of
 * use.
 */
package app.core;

import base.Shapes;

public abstract class BaseModule extends Shapes {

  public final AppMeasurementImpl appMeasurement;

  public BaseModule(AppMeasurementImpl appMeasurementImpl) {
    super(appMeasurementImpl.context);
    this.appMeasurement = appMeasurementImpl;
  }

  public final StorageHelper getStorageHelper() {
    StorageHelper storageHelper = this.appMeasurement.storageHelper;
    AppMeasurementImpl.checkNotNull(storageHelper);
    return storageHelper;
  }

  public final EventStore getEventStore() {
    EventStore eventStore = this.appMeasurement.eventStore;
    AppMeasurementImpl.checkNotNull(eventStore);
    return eventStore;
  }

  public final DataHelper getFlags() {
    DataHelper dataHelper = this.appMeasurement.dataHelper;
    AppMeasurementImpl.checkNotNull(dataHelper);
    return dataHelper;
  }
}
