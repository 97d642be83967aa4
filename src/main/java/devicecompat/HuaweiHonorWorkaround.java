/*
 * A CameraX quirk with a static check that matches devices by Build.BRAND, ignoring letter case.
 */
package devicecompat;

import android.os.Build;

import androidx.camera.core.impl.Quirk;

public class HuaweiHonorWorkaround implements Quirk {

  static boolean isHuaweiOrHonor() {
    return "HUAWEI".equals(Build.BRAND.toUpperCase()) ||
       "HONOR".equals(Build.BRAND.toUpperCase());
  }
}
