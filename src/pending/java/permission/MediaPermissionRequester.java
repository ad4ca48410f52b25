package permission;

import T4.k_2;

import Xe.d0_2;

import android.os.Build;

import h.g_2;

import requests.ActivityRequestBuilder;

public final class MediaPermissionRequester {
   public final RequestBuilder host;

   public MediaPermissionRequester(RequestBuilder host) {
      this.host = host;
   }

   public final k_2 requestMediaPermission() {
      ActivityRequestBuilder builder = (ActivityRequestBuilder) this.host;
      // Reset before launching, as for the camera request.
      builder.mediaResult.m(null);
      String[] permissions;
      // From API 33 storage access is split into per-media permissions; older versions ask for the
      // single storage permission.
      if (Build.VERSION.SDK_INT >= 33) {
         permissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"};
      } else {
         permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
      }

      g_2 launcher = builder.mediaLauncher;
      // Without a launcher nothing is requested, yet the wrapper is still returned.
      if (launcher != null) {
         launcher.b(permissions);
      }

      return new k_2(new d0_2(builder.mediaResult), 3);
   }
}
