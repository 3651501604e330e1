package unnamed;

import app.pridevex.vpncore.blackhorsev2ray.service.PrideVexService;

public class SshTunnelThread extends Thread {
    public final PrideVexService service;
    public final Runnable onStop;

    public SshTunnelThread(PrideVexService service, Runnable onStop) {
        this.service = service;
        this.onStop = onStop;
    }

    public void reconnect() {
    }
}
