package permission;

import T4.k_2;

import Xe.d0_2;

import h.g_2;

import requests.ActivityRequestBuilder;

public final class CameraPermissionRequester {
   public final RequestBuilder host;

   public CameraPermissionRequester(RequestBuilder host) {
      this.host = host;
   }

   public final k_2 requestCameraPermission() {
      ActivityRequestBuilder builder = (ActivityRequestBuilder) this.host;
      // Reset before launching, so an earlier answer is not left in cameraResult.
      builder.cameraResult.m(null);
      g_2 launcher = builder.cameraLauncher;
      // Without a launcher nothing is requested, yet the wrapper is still returned.
      if (launcher != null) {
         launcher.b("android.permission.CAMERA");
      }

      return new k_2(new d0_2(builder.cameraResult), 3);
   }
}
