/*
 * Wraps a single Bundle so it can be written as a safe-parcel object, with the bundle stored as
 * field 1. CREATOR is the Parcelable creator supplied by c_2 built with 24.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import parcel.SafeParcelWriter;

public final class BundleParcel extends AbstractSafeParcelable {

  public static final Parcelable.Creator<BundleParcel> CREATOR =
      new android.support.v4.media.c_2(24);
  public final Bundle params;

  public BundleParcel(Bundle bundle) {
    this.params = bundle;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // The position returned here must be handed to finishObjectHeader, so every write between the
    // two calls lands inside this object's body.
    int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
    SafeParcelWriter.writeBundle(parcel, 1, this.params);
    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }
}
