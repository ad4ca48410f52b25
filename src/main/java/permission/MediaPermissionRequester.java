/*
 * Requests media access through the host's media launcher and returns the per-permission result
 * map as a flow that skips nulls. The host must be an ActivityRequestBuilder.
 */
package permission;

import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import requests.ActivityRequestBuilder;

public final class MediaPermissionRequester {
   public final RequestBuilder host;

   public MediaPermissionRequester(RequestBuilder host) {
      this.host = host;
   }

   public final Flow<java.util.Map<String, Boolean>> requestMediaPermission() {
      ActivityRequestBuilder builder = (ActivityRequestBuilder) this.host;
      // Reset to null first so the filterNotNull flow skips any earlier map until a new one is
      // set.
      builder.mediaResult.setValue(null);
      String[] permissions;
      if (Build.VERSION.SDK_INT >= 33) {
         permissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"};
      } else {
         permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
      }

      ActivityResultLauncher launcher = builder.mediaLauncher;
      // Without a registered launcher, nothing is requested and the returned flow emits nothing
      // new.
      if (launcher != null) {
         launcher.launch(permissions);
      }

      return FlowKt.filterNotNull(builder.mediaResult);
   }
}
