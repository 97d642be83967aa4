package devicecompat;

import android.os.Build;

import x.g1_2;

public class HuaweiHonorWorkaround implements g1_2 {

  static boolean isHuaweiOrHonor() {
    // Uppercasing makes the brand match case-insensitive. Either brand selects this workaround.
    return "HUAWEI".equals(Build.BRAND.toUpperCase()) ||
       "HONOR".equals(Build.BRAND.toUpperCase());
  }
}
