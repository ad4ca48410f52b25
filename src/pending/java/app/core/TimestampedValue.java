/*
 * Immutable triple of a name, a timestamp and an index, written as safe-parcel fields 1 to 3.
 * CREATOR is the Parcelable creator supplied by c_2 built with 27.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import parcel.SafeParcelWriter;

public final class TimestampedValue extends AbstractSafeParcelable {

  public static final Parcelable.Creator<TimestampedValue> CREATOR =
      new android.support.v4.media.c_2(27);
  public final String name;
  public final long timestamp;
  public final int index;

  public TimestampedValue(long timestamp, String name, int index) {
    this.name = name;
    this.timestamp = timestamp;
    this.index = index;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int startMarker = SafeParcelWriter.beginObjectHeader(parcel, 20293);
    SafeParcelWriter.writeString(parcel, 1, this.name);
    // The long is written under a header with size 8 and the int under one with size 4, each
    // followed by its raw value.
    SafeParcelWriter.writeHeader(parcel, 2, 8);
    parcel.writeLong(this.timestamp);
    SafeParcelWriter.writeHeader(parcel, 3, 4);
    parcel.writeInt(this.index);
    SafeParcelWriter.finishObjectHeader(parcel, startMarker);
  }
}
