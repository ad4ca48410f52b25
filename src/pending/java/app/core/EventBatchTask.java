/*
 * Applies a bundle of default parameters for one app id to the owner's event store. The params,
 * appId and owner fields are set after construction and must be filled before run. Kind 0 resets
 * the app's events when the bundle is empty and otherwise stores the params and a backfill event.
 * Any other kind reads two flags first. It then checks raw_events, so that the backfill event is
 * only written shortly after the app's first '_f' event and only when no other non-underscore
 * events exist.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

public final class EventBatchTask implements Runnable {

  public final int kind;
  public Bundle params;
  public String appId;
  public Dispatcher owner;

  public EventBatchTask(int kind) {
    this.kind = kind;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (this.kind) {
      case 0:
        Dispatcher dispatcher = this.owner;
        Bundle bundle = this.params;
        AppMeasurementImpl appMeasurementImpl = dispatcher.appMeasurement;
        // Here an empty bundle always clears the app's events, with no flag check.
        if (bundle.isEmpty()) {
          EventStore eventStore = appMeasurementImpl.eventStore;
          AppMeasurementImpl.checkNotNull(eventStore);
          eventStore.resetAppEvents(this.appId);
          return;
        } else {
          EventStore eventStore2 = appMeasurementImpl.eventStore;
          AppMeasurementImpl.checkNotNull(eventStore2);
          eventStore2.insertDefaultParams(this.appId, bundle);
          EventStore eventStore3 = appMeasurementImpl.eventStore;
          AppMeasurementImpl.checkNotNull(eventStore3);
          eventStore3.insertBackfillEvent(this.appId, bundle);
          return;
        }

      default:
        AppMeasurementImpl appMeasurementImpl2 = this.owner.appMeasurement;
        boolean backfillStartEnabled =
            appMeasurementImpl2.getFlagReader().getBoolean(null, Flags.backfillStartFlag);
        boolean backfillEnabled =
            appMeasurementImpl2.getFlagReader().getBoolean(null, Flags.backfillFlag);
        Bundle bundle2 = this.params;
        // An empty bundle only resets when both flags are on. If either flag is off, the empty
        // bundle falls through and is stored as default params.
        if (bundle2.isEmpty() && backfillStartEnabled && backfillEnabled) {
          EventStore eventStore4 = appMeasurementImpl2.eventStore;
          AppMeasurementImpl.checkNotNull(eventStore4);
          eventStore4.resetAppEvents(this.appId);
          return;
        }
        EventStore eventStore5 = appMeasurementImpl2.eventStore;
        AppMeasurementImpl.checkNotNull(eventStore5);
        eventStore5.insertDefaultParams(this.appId, bundle2);
        // When the backfill flag is off, only the default params are stored.
        if (backfillEnabled) {
          EventStore eventStore6 = appMeasurementImpl2.eventStore;
          AppMeasurementImpl.checkNotNull(eventStore6);
          Cursor cursor = null;
          boolean isRecent = false;
          boolean hasEvents = false;
          try {
            // Reads the timestamp of one '_f' row for this app, if such a row exists.
            cursor = eventStore6.getWritableDatabase().rawQuery("select timestamp from raw_events where app_id=? and name = '_f' limit 1;", new String[] {this.appId});
            if (!cursor.moveToFirst()) {
              // With no '_f' row the method returns without a backfill, and the finally block
              // still closes the cursor.
              return;
            }
            long firstTimestamp = cursor.getLong(0);
            ((AppContext) eventStore6.appContext).clock.getClass();
            // The first event counts as recent only within 15000 ms. With firstTimestamp 1000, a
            // current time of 15999 is recent and 16000 is not.
            isRecent = System.currentTimeMillis() < firstTimestamp + 15000;
            // The '!' escape makes '_' literal, so this counts events whose names do not start
            // with an underscore. Any such event blocks the backfill.
            if (eventStore6.longForQuery("select count(*) from raw_events where app_id=? and name not like '!_%' escape '!' limit 1;", new String[] {this.appId}, 0L) > 0L) {
              hasEvents = true;
            }
          } catch (SQLiteException e) {
            // After an SQLiteException the flags keep whatever values they had reached, so the
            // check below may refuse the backfill.
            eventStore6.getLogger().error.log(e, "Error checking backfill conditions");
          } finally {
            if (cursor != null) {
              cursor.close();
            }
          }
          // Backfill only when the first event is recent and no other events are stored.
          if (isRecent && !hasEvents) {
            EventStore eventStore7 = appMeasurementImpl2.eventStore;
            AppMeasurementImpl.checkNotNull(eventStore7);
            eventStore7.insertBackfillEvent(this.appId, bundle2);
          }
        }
    }
  }
}
