/*
 * Reports whether the app holds its storage-related permission, checked against the host's
 * activity and mapped to Granted, Denied or PermanentlyDenied. The host must be an
 * ActivityRequestBuilder.
 */
package permission;

import android.app.Activity;
import android.os.Build;

import java.lang.ref.Reference;

import requests.ActivityRequestBuilder;

import status.PermissionStatus;

public final class StoragePermissionChecker {
   public final RequestBuilder host;

   public StoragePermissionChecker(RequestBuilder host) {
      this.host = host;
   }

   public final PermissionStatus getStoragePermissionStatus() {
      PermissionStatus result = null;
      ActivityRequestBuilder builder = (ActivityRequestBuilder) this.host;
      Reference activityRef = builder.activityRef;
      // The activity is reached through a Reference. If that reference is unset or cleared, the
      // method returns null instead of a status.
      Activity activity = activityRef != null ? (Activity) activityRef.get() : null;
      if (activity != null) {
         // From API 33 MediaPermissionRequester asks for the per-media permissions instead.
         String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.WRITE_EXTERNAL_STORAGE";
         int permissionResult = androidx.core.content.ContextCompat.checkSelfPermission(activity, permission);
         PermissionStatus granted = PermissionStatus.Granted;
         if (permissionResult != 0) {
            PermissionStatus denialStatus;
            // When a rationale is due, the user may still be asked, so that case is Denied.
            // Otherwise the status is PermanentlyDenied, which also covers a permission that was
            // never requested.
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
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
