/*
 * Exposes one colour resource id as a mutable static field.
 */
package unnamed;

import app.pridevex.vpncore.blackhorsev2ray.R;

public abstract class ResourceIds2 {
    public static int darkBackground = R.color.darkBackground;
}
