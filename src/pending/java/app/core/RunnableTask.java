/*
 * Runs one deferred action whose untyped arguments mean different things for each kind. Kind 0
 * updates the current screen name and ticket on the owner Dispatcher's AppMeasurementImpl. Kind 1
 * forwards a timed value to an EventHandler. Other kinds build screen_view params from a bundle
 * and log them through a ScreenTracker. The owner and arguments must be of the types each kind
 * casts to, or run throws ClassCastException.
 */
package app.core;

import android.os.Bundle;

public final class RunnableTask implements Runnable {
  public final int kind;
  public final Object arg1;
  public final Object arg2;
  public final Object arg3;
  public final long time;
  public final Object owner;

  public RunnableTask(Object owner, Object arg1, Object arg2, Object arg3, long time, int kind) {
    this.kind = kind;
    this.arg1 = arg1;
    this.arg2 = arg2;
    this.arg3 = arg3;
    this.time = time;
    this.owner = owner;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (this.kind) {
      case 0:
        String screenName = (String) this.arg2;
        Dispatcher dispatcher = (Dispatcher) this.owner;
        String ticketKey = (String) this.arg1;
        long timestamp = this.time;
        // Without a ticket key, the name is replaced and the ticket cleared only when no name is
        // stored yet or the stored name matches. A different stored name leaves both fields
        // unchanged.
        if (ticketKey == null) {
          AppMeasurementImpl appMeasurementImpl = dispatcher.appMeasurement;
          appMeasurementImpl.getTaskRunner().assertRunning();
          String previousName = appMeasurementImpl.currentScreenName;
          if (previousName == null || previousName.equals(screenName)) {
            appMeasurementImpl.currentScreenName = screenName;
            appMeasurementImpl.currentScreenTicket = null;
            return;
          }
          return;
        }
        // With a key, a ticket is built from arg3, the time and the key. The name and ticket are
        // then set whatever name was stored before.
        EventTicket eventTicket = new EventTicket((String) this.arg3, timestamp, ticketKey);
        AppMeasurementImpl appMeasurementImpl2 = dispatcher.appMeasurement;
        appMeasurementImpl2.getTaskRunner().assertRunning();
        String previousName = appMeasurementImpl2.currentScreenName;
        if (previousName == null || previousName.equals(screenName)) {
        }
        appMeasurementImpl2.currentScreenName = screenName;
        appMeasurementImpl2.currentScreenTicket = eventTicket;
        return;
      case 1:
        Object value = this.arg3;
        long eventTime = this.time;
        ((EventHandler) this.owner).onEvent(eventTime, value, (String) this.arg1, (String) this.arg2);
        return;
      default:
        Bundle bundle = (Bundle) this.arg1;
        // The keys are removed from the caller's own bundle before the params are built, so the
        // caller sees the bundle without them.
        bundle.remove("screen_name");
        bundle.remove("screen_class");
        ScreenTracker screenTracker = (ScreenTracker) this.owner;
        Bundle screenViewParams = screenTracker.getMeasurement().buildParams("screen_view", bundle, null, false);
        // arg2 and arg3 are passed on as the two tickets, and the boolean argument is always true
        // here.
        screenTracker.logScreenView((EventTicket) this.arg2, (EventTicket) this.arg3, this.time, true, screenViewParams);
        break;
    }
  }
}
