/*
 * Holds a conditional user property: its name, origin and value, plus the trigger event name and
 * params, timings, and the events tied to a timeout and to expiry. Instances are built from all
 * eleven values or copied from another instance. writeToParcel writes each field under its own
 * safe-parcel field id. Strings and nested parcelables use the writer's helpers, and the primitive
 * fields are written by hand behind explicit headers. Fields id 2 to 12 follow the constructor
 * order except that there is no field 1.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import common.Preconditions;
import safeparcel.AbstractSafeParcelable;
import parcel.SafeParcelWriter;

public final class ConditionalProperty extends AbstractSafeParcelable {

  public static final Parcelable.Creator<ConditionalProperty> CREATOR =
      new android.support.v4.media.c_2(23);

  public boolean active;

  public long creationTime;

  public final Params expiredEvent;

  public String name;

  public String origin;

  public long timeToLive;

  public Params timedOutEvent;

  public final long triggerTimeout;

  public String triggerEventName;

  public final Params triggerParams;

  public Value value;

  public ConditionalProperty(
      String name,
      String origin,
      Value value,
      long creationTime,
      boolean active,
      String triggerEventName,
      Params triggerParams,
      long timeToLive,
      Params timedOutEvent,
      long triggerTimeout,
      Params expiredEvent) {
    this.name = name;
    this.origin = origin;
    this.value = value;
    this.creationTime = creationTime;
    this.active = active;
    this.triggerEventName = triggerEventName;
    this.triggerParams = triggerParams;
    this.timeToLive = timeToLive;
    this.timedOutEvent = timedOutEvent;
    this.triggerTimeout = triggerTimeout;
    this.expiredEvent = expiredEvent;
  }

  /**
   * The copy is shallow: the new instance points to the same Value and Params objects as the
   * source, so a change made inside one of them is seen by both.
   */
  public ConditionalProperty(ConditionalProperty conditionalProperty) {
    Preconditions.checkNotNull(conditionalProperty);
    this.name = conditionalProperty.name;
    this.origin = conditionalProperty.origin;
    this.value = conditionalProperty.value;
    this.creationTime = conditionalProperty.creationTime;
    this.active = conditionalProperty.active;
    this.triggerEventName = conditionalProperty.triggerEventName;
    this.triggerParams = conditionalProperty.triggerParams;
    this.timeToLive = conditionalProperty.timeToLive;
    this.timedOutEvent = conditionalProperty.timedOutEvent;
    this.triggerTimeout = conditionalProperty.triggerTimeout;
    this.expiredEvent = conditionalProperty.expiredEvent;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
    SafeParcelWriter.writeString(parcel, 2, this.name);
    SafeParcelWriter.writeString(parcel, 3, this.origin);
    // Nested objects are written with the same flags value i that the caller passed in.
    SafeParcelWriter.writeParcelable(parcel, 4, this.value, i);
    long creationTime = this.creationTime;
    // Each long takes a header with its field id and a size of 8 bytes, followed by the raw value.
    // For example, creationTime goes under id 5 with size 8.
    SafeParcelWriter.writeHeader(parcel, 5, 8);
    parcel.writeLong(creationTime);
    boolean active = this.active;
    // The boolean is stored as an int under a 4-byte header: true becomes 1 and false becomes 0.
    SafeParcelWriter.writeHeader(parcel, 6, 4);
    parcel.writeInt(active ? 1 : 0);
    SafeParcelWriter.writeString(parcel, 7, this.triggerEventName);
    SafeParcelWriter.writeParcelable(parcel, 8, this.triggerParams, i);
    long timeToLive = this.timeToLive;
    SafeParcelWriter.writeHeader(parcel, 9, 8);
    parcel.writeLong(timeToLive);
    SafeParcelWriter.writeParcelable(parcel, 10, this.timedOutEvent, i);
    long triggerTimeout = this.triggerTimeout;
    SafeParcelWriter.writeHeader(parcel, 11, 8);
    parcel.writeLong(triggerTimeout);
    SafeParcelWriter.writeParcelable(parcel, 12, this.expiredEvent, i);
    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }
}
