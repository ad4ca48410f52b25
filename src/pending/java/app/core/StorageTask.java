/*
 * Runs one step on an EventRecord through the owner's AppMeasurementImpl, chosen by kind. Kind 0
 * processes the record. Kind 1 checks the runner and the record name and then deletes the record.
 * Any other kind dispatches it. The no-argument constructor sets kind 0 but leaves record and
 * owner null until assigned.
 */
package app.core;

import common.Preconditions;

public final class StorageTask implements Runnable {

  public final int kind;
  public EventRecord record;
  public Dispatcher owner;

  public StorageTask() {
    this.kind = 0;
  }

  public StorageTask(Dispatcher dispatcher, EventRecord eventRecord, int kind) {
    this.kind = kind;
    this.record = eventRecord;
    this.owner = dispatcher;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (this.kind) {
      case 0:
        AppMeasurementImpl appMeasurementImpl = this.owner.appMeasurement;
        appMeasurementImpl.checkThread();
        appMeasurementImpl.processEvent(this.record);
        return;

      case 1:
        Dispatcher dispatcher = this.owner;
        dispatcher.appMeasurement.checkThread();
        AppMeasurementImpl appMeasurementImpl2 = dispatcher.appMeasurement;
        appMeasurementImpl2.getTaskRunner().assertRunning();
        // These checks run before the name check, and a record with an empty name is not deleted.
        appMeasurementImpl2.checkCanRun();
        EventRecord eventRecord = this.record;
        Preconditions.checkNotEmpty(eventRecord.name);
        appMeasurementImpl2.deleteEvent(eventRecord);
        break;

      default:
        Dispatcher dispatcher2 = this.owner;
        dispatcher2.appMeasurement.checkThread();
        dispatcher2.appMeasurement.dispatchEvent(this.record);
    }
  }
}
