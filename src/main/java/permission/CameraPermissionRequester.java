/*
 * Clears the host's camera result, launches a camera permission request if a launcher is
 * registered, and returns the result stream with nulls filtered out. The host must be an
 * ActivityRequestBuilder, or the cast fails.
 */
package permission;

import androidx.activity.result.ActivityResultLauncher;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import requests.ActivityRequestBuilder;

public final class CameraPermissionRequester {
   public final RequestBuilder host;

   public CameraPermissionRequester(RequestBuilder host) {
      this.host = host;
   }

   public final Flow<Boolean> requestCameraPermission() {
      ActivityRequestBuilder builder = (ActivityRequestBuilder) this.host;
      builder.cameraResult.setValue(null);
      ActivityResultLauncher launcher = builder.cameraLauncher;
      if (launcher != null) {
         launcher.launch("android.permission.CAMERA");
      }

      return FlowKt.filterNotNull(builder.cameraResult);
   }
}
