package permission;

import android.app.Activity;

import java.lang.ref.Reference;

import requests.ActivityRequestBuilder;

import status.PermissionStatus;

public final class StoragePermissionChecker {
   public final RequestBuilder host;

   public StoragePermissionChecker(RequestBuilder host) {
      this.host = host;
   }

   /**
    * Returns null when there is no activity, so callers handle three statuses plus null.
    */
   public final PermissionStatus getStoragePermissionStatus() {
      PermissionStatus result = null;
      // Throws ClassCastException if host is any other RequestBuilder type.
      ActivityRequestBuilder builder = (ActivityRequestBuilder) this.host;
      Reference activityRef = builder.activityRef;
      // An absent or already cleared reference both give a null activity.
      Activity activity = activityRef != null ? (Activity) activityRef.get() : null;
      if (activity != null) {
         int permissionResult = androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
         PermissionStatus granted = PermissionStatus.Granted;
         if (permissionResult != 0) {
            PermissionStatus denialStatus;
            // A true result here maps to Denied, false to PermanentlyDenied.
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
               denialStatus = PermissionStatus.Denied;
            } else {
               denialStatus = PermissionStatus.PermanentlyDenied;
            }

            result = denialStatus;
         } else {
            result = granted;
         }
      }

      return result;
   }
}
