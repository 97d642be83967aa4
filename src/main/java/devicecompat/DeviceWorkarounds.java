/*
 * Collects the CameraX quirks for the running device, adding HuaweiHonorWorkaround only when its
 * brand check matches.
 */
package devicecompat;

import java.util.ArrayList;
import java.util.List;

import androidx.camera.core.impl.Quirk;

public class DeviceWorkarounds {

  static List<Quirk> getWorkarounds() {
    List<Quirk> workarounds = new ArrayList<>();

    if (HuaweiHonorWorkaround.isHuaweiOrHonor()) {
      workarounds.add(new HuaweiHonorWorkaround());
    }

    return workarounds;
  }
}
