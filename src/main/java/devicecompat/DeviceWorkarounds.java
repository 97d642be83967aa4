package devicecompat;

import java.util.ArrayList;
import java.util.List;

import x.g1_2;

public class DeviceWorkarounds {

  /**
   * Each check runs on every call. Returns an empty list, never null, when none apply.
   */
  static List<g1_2> getWorkarounds() {
    List<g1_2> workarounds = new ArrayList<>();

    if (HuaweiHonorWorkaround.isHuaweiOrHonor()) {
      workarounds.add(new HuaweiHonorWorkaround());
    }

    if (AdditionalWorkaround.isNeeded()) {
      workarounds.add(new AdditionalWorkaround());
    }

    if (ExtendedWorkaround.isApplicable()) {
      workarounds.add(new ExtendedWorkaround());
    }

    return workarounds;
  }
}
