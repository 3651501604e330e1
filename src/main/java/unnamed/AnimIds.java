/*
 * Animation resource ids kept as static fields for the code in this package.
 */
package unnamed;

import app.pridevex.vpncore.blackhorsev2ray.R;

public abstract class AnimIds {
    public static int inputError = R.anim.input_error;
    public static int expiredAlert = R.anim.expired_alert;
}
