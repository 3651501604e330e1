package unnamed;

import android.content.Intent;

import app.pridevex.vpncore.blackhorsev2ray.core.vpnutils.StreamGobbler;
import app.pridevex.vpncore.blackhorsev2ray.core.vpnutils.VpnUtils;
import app.pridevex.vpncore.blackhorsev2ray.service.PrideVexService;
import app.pridevex.vpncore.blackhorsev2ray.utils.FileUtils;

import com.trilead.ssh2.transport.TransportManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreRunner extends Thread implements PrefKeys {
    public final static String logTag = StringDecoder.decode("", "");
    public final PrideVexService service;
    public static VpnPrefs prefs;
    public Process process;
    public final StopCallback stopListener;
    public File binaryFile;

    public interface StopCallback {
        void onStop();
    }

    public CoreRunner(PrideVexService service, StopCallback stopListener) {
        this.service = service;
        prefs = VpnPrefs.getInstance(service);
        this.stopListener = stopListener;
    }

    private void handleOutput(String output) {
        if (output.contains(StringDecoder.decode("", ""))) {
            Logger.updateState(StringDecoder.decode("", ""), service.getResources().getString(StringIds.coreErrorMessage));
            String unauthorizedMsg = output.split(StringDecoder.decode("", ""))[1];
            unauthorizedMsg = unauthorizedMsg.replace(prefs.resolveField(PrefKeys.HOST_KEY), FileUtils.repeatMask(prefs.resolveField(PrefKeys.HOST_KEY)));
            unauthorizedMsg = unauthorizedMsg.replace(StringDecoder.decode("", ""), StringDecoder.decode("", "")).replace(StringDecoder.decode("", ""), "").replace(StringDecoder.decode("", ""), " ");

            logIfEnabled(unauthorizedMsg);
            logIfEnabled(String.format(StringDecoder.decode("", ""), prefs.getCurrentState(), service.getResources().getString(StringIds.coreErrorMessage)));
            service.setTunnelAction(true);
        } else if (output.toLowerCase().contains(StringDecoder.decode("", ""))) {
            logIfEnabled(StringDecoder.decode("", ""));

            Intent intent = new Intent(service, PrideVexService.class).setAction(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), service.getResources().getString(StringIds.stopMessage));
            service.startService(intent);
        } else if (output.toLowerCase().contains(StringDecoder.decode("", ""))) {
            Logger.clearLog();
            logIfEnabled(prefs.getCurrentState() + StringDecoder.decode("", ""));
            stopListener.onStop();
            interrupt();
        } else if (output.contains(StringDecoder.decode("", ""))) {
            Logger.clearLog();
            logIfEnabled(StringDecoder.decode("", ""));
            stopListener.onStop();
            interrupt();
        }
    }

    public void logIfEnabled(String str) {
        if(NetworkUtils.isNetworkAvailable(service) && Logger.isLoggingEnabled()) {
            Logger.logInfo(str);
        }
    }

    public final File writeConfigFile(File dir, String content) {
        File configFile = new File(dir, StringDecoder.decode("", ""));

        if (configFile.exists())
            configFile.delete();

        writeFile(configFile, content);
        File marker = new File(dir, StringDecoder.decode("", ""));
        if (!marker.exists())
            try {
                marker.createNewFile();
            } catch (Exception ignore) {
            }

        return configFile;
    }

    public static void writeFile(File path, String content) {
        try {
            if (!path.exists())
                path.createNewFile();

            Writer fw;
            fw = new FileWriter(path, false);
            fw.write(content);
            fw.close();
        } catch (IOException ignore) {
        }
    }

    @Override
    public void interrupt() {
        try {
            if (process != null) {
                process.destroy();
                process = null;
            }
        } catch (Exception ignore) {
        }

        try {
            if (binaryFile != null) {
                VpnUtils.killProcess(binaryFile);
                binaryFile = null;
            }
        } catch (Exception ignore) {
        }

        super.interrupt();
    }

    @Override
    public void run() {
        try {
            StringBuilder command = new StringBuilder();
            String appLibDir = service.getApplicationInfo().nativeLibraryDir;

            if (appLibDir == null)
                return;

            binaryFile = new File(appLibDir, StringDecoder.decode("", ""));
            if (!binaryFile.exists())
                return;

            String configFileContent = prefs.parseServerConfig();
            JSONObject mainObject = new JSONObject(configFileContent);

            String serverAddress = TransportManager.createInetAddress(mainObject.getString(StringDecoder.decode("", ""))
                    .split(StringDecoder.decode("", ""))[0]
                    .replace(StringDecoder.decode("", ""), prefs.resolveField(PrefKeys.HOST_KEY))).getHostAddress();

            String encryptedServerPort = mainObject.getString(StringDecoder.decode("", ""));
            String realServerPort = encryptedServerPort.split(StringDecoder.decode("", ""))[1];
            String address = serverAddress + StringDecoder.decode("", "") + realServerPort;
            mainObject.put(StringDecoder.decode("", ""), address);

            configFileContent = mainObject.toString();

            prefs.setServerName(FileUtils.decryptWithKey(serverAddress));

            File xrayConfigFile = writeConfigFile(service.getFilesDir(), configFileContent);

            command.append(binaryFile.getCanonicalPath())
                    .append(StringDecoder.decode("", "") + xrayConfigFile.getPath() + StringDecoder.decode("", ""));
            process = Runtime.getRuntime().exec(command.toString());

            if (process == null)
                return;
            Logger.updateState(StringDecoder.decode("", ""), service.getResources().getString(StringIds.startingMessage));

            StreamGobbler.OnLineListener streamGobblerListener = this::handleOutput;

            Thread outputGobbler = new StreamGobbler(process.getInputStream(), streamGobblerListener);
            Thread errorGobbler = new StreamGobbler(process.getErrorStream(), streamGobblerListener);

            outputGobbler.start();
            errorGobbler.start();

            process.waitFor();
        } catch (IOException | InterruptedException ignore) {
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
