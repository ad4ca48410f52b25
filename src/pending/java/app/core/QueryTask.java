/*
 * Runs one property lookup on the owner's event store, which lets the lookup be submitted as a
 * Callable. Every branch first calls checkThread on the shared AppMeasurementImpl. It then passes
 * name, origin and packageName unchanged to the store and returns the query result. The kind
 * chosen at construction decides which query runs.
 */
package app.core;

import java.util.concurrent.Callable;

public final class QueryTask implements Callable {

  public final int kind;
  public final String name;
  public final String origin;
  public final String packageName;
  public final Dispatcher owner;

  public QueryTask(Dispatcher owner, String name, String origin, String packageName, int kind) {
    this.kind = kind;
    this.name = name;
    this.origin = origin;
    this.packageName = packageName;
    this.owner = owner;
  }

  @Override // java.util.concurrent.Callable
  public final Object call() {
    // Kinds 0 and 1 run the same conditional-property query. Kind 2 and every other value run the
    // user-property query, so kind 7, for example, behaves like kind 2.
    switch (this.kind) {
      case 0:
        Dispatcher dispatcher = this.owner;
        dispatcher.appMeasurement.checkThread();
        EventStore eventStore = dispatcher.appMeasurement.eventStore;
        AppMeasurementImpl.checkNotNull(eventStore);
        return eventStore.queryConditionalProperties(this.name, this.origin, this.packageName);
      case 1:
        Dispatcher dispatcher2 = this.owner;
        dispatcher2.appMeasurement.checkThread();
        EventStore eventStore2 = dispatcher2.appMeasurement.eventStore;
        AppMeasurementImpl.checkNotNull(eventStore2);
        return eventStore2.queryConditionalProperties(this.name, this.origin, this.packageName);
      case 2:
        Dispatcher dispatcher3 = this.owner;
        dispatcher3.appMeasurement.checkThread();
        EventStore eventStore3 = dispatcher3.appMeasurement.eventStore;
        AppMeasurementImpl.checkNotNull(eventStore3);
        return eventStore3.queryUserProperties(this.name, this.origin, this.packageName);
      default:
        Dispatcher dispatcher4 = this.owner;
        dispatcher4.appMeasurement.checkThread();
        EventStore eventStore4 = dispatcher4.appMeasurement.eventStore;
        AppMeasurementImpl.checkNotNull(eventStore4);
        return eventStore4.queryUserProperties(this.name, this.origin, this.packageName);
    }
  }
}
