package unnamed;

import app.pridevex.vpncore.blackhorsev2ray.service.PrideVexService;

public class ProxyThread extends Thread {
    public final PrideVexService service;
    public final Runnable onStop;

    public ProxyThread(PrideVexService service, Runnable onStop) {
        this.service = service;
        this.onStop = onStop;
    }
}
