/*
 * Runs one step on an EventRecord through the owner's AppMeasurementImpl, chosen by kind. Kinds 0
 * and 1 store or apply the record. Kind 2 trims stored events in batches when a flag allows it and
 * may then run maintenance. Any other kind stores the record and then processes it. The
 * no-argument constructor leaves record and owner null, so both must be assigned before run.
 */
package app.core;

import common.Preconditions;

public final class ServiceTask implements Runnable {

  public final int kind;
  public EventRecord record;
  public Dispatcher owner;

  public ServiceTask() {
    this.kind = 0;
  }

  public ServiceTask(Dispatcher dispatcher, EventRecord eventRecord, int kind) {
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
        appMeasurementImpl.storeEvent(this.record);
        return;

      case 1:
        this.owner.appMeasurement.checkThread();
        this.owner.appMeasurement.applyRecord(this.record);
        return;

      case 2:
        Dispatcher dispatcher = this.owner;
        dispatcher.appMeasurement.checkThread();
        AppMeasurementImpl appMeasurementImpl2 = dispatcher.appMeasurement;
        appMeasurementImpl2.getTaskRunner().assertRunning();
        // The runner assertion and checkCanRun come before the record is checked, so a non-null
        // record with a non-empty name is required only after they pass.
        appMeasurementImpl2.checkCanRun();
        EventRecord eventRecord2 = this.record;
        Preconditions.checkNotNull(eventRecord2);
        String name = eventRecord2.name;
        Preconditions.checkNotEmpty(name);
        if (appMeasurementImpl2.getFlagReader().getBoolean(null, Flags.processBatchesFlag)) {
          int i = 0;
          // In time mode, cutoff = now minus the window. For example, now 100000 with a window of
          // 30000 gives 70000, and no name is passed to trimEvents.
          if (appMeasurementImpl2.getFlagReader().getBoolean(null, Flags.timeBasedBatchFlag)) {
            appMeasurementImpl2.getClock().getClass();
            long now = System.currentTimeMillis();
            int maxBatches = appMeasurementImpl2.getFlagReader().getInt(null, Flags.maxBatchCountFlag);
            appMeasurementImpl2.getFlagReader();
            long cutoff = now - ((Long) Flags.batchTimeWindowFlag.get(null)).longValue();
            // The loop stops at the first false from trimEvents or after maxBatches passes, so a
            // maximum of 0 trims nothing.
            while (i < maxBatches && appMeasurementImpl2.trimEvents(cutoff, null)) {
              i++;
            }
          } else {
            appMeasurementImpl2.getFlagReader();
            int batchCount = ((Integer) Flags.batchCountFlag.get(null)).intValue();
            // In count mode the cutoff is 0 and the record's name selects what to trim.
            while (i < batchCount && appMeasurementImpl2.trimEvents(0L, name)) {
              i++;
            }
          }
          // Maintenance is reached only inside the batch branch, so it needs both flags to be on.
          if (appMeasurementImpl2.getFlagReader().getBoolean(null, Flags.cleanupFlag)) {
            appMeasurementImpl2.performMaintenance();
          }
        }
        break;

      default:
        Dispatcher dispatcher2 = this.owner;
        dispatcher2.appMeasurement.checkThread();
        AppMeasurementImpl appMeasurementImpl3 = dispatcher2.appMeasurement;
        appMeasurementImpl3.getTaskRunner().assertRunning();
        appMeasurementImpl3.checkCanRun();
        EventRecord eventRecord3 = this.record;
        Preconditions.checkNotEmpty(eventRecord3.name);
        // The record is stored before it is processed.
        appMeasurementImpl3.storeEvent(eventRecord3);
        appMeasurementImpl3.processEvent(eventRecord3);
    }
  }
}
