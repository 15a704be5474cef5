// Stand-in for NetEase's LDNetDiagnoService (not served on Maven Central): DNS lookup and TCP connect checks of a domain, with a streamed log.
package com.netease.LDNetDiagnoService;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Started with execute(), stopped with cancel(true) or stopNetDialogsis(). On a background thread
 * it writes the app and device details it was given, the network state, a DNS lookup of the
 * domain and three TCP connects to port 80 of each address found. Each line goes to
 * OnNetDiagnoUpdated as it is written and the whole log to OnNetDiagnoFinished. When the domain
 * does not resolve or no connect succeeds, the log says there is no route out. No traceroute is
 * run.
 */
public class LDNetDiagnoService extends AsyncTask<String, String, String> {
    private static final int PORT = 80;
    private static final int CONNECT_TIMES = 3;
    private static final int TIMEOUT_MS = 3000;

    private final Context context;
    private final String localIp;
    private final String publicIp;
    private final String appCode;
    private final String appName;
    private final String appVersion;
    private final String uid;
    private final String deviceId;
    private final String domain;
    private final String carrier;
    private final String iso;
    private final String mcc;
    private final String mnc;
    private LDNetDiagnoListener listener;
    private boolean useJniTrace;
    private final StringBuilder log = new StringBuilder();

    public LDNetDiagnoService(Context context, String localIp, String publicIp, String appCode, String appName,
            String appVersion, String uid, String deviceId, String domain, String carrier, String iso, String mcc,
            String mnc, LDNetDiagnoListener listener) {
        this.context = context;
        this.localIp = localIp;
        this.publicIp = publicIp;
        this.appCode = appCode;
        this.appName = appName;
        this.appVersion = appVersion;
        this.uid = uid;
        this.deviceId = deviceId;
        this.domain = domain;
        this.carrier = carrier;
        this.iso = iso;
        this.mcc = mcc;
        this.mnc = mnc;
        this.listener = listener;
    }

    /** Which traceroute the real library would use; this stand-in runs none and only reports the choice. */
    public void setIfUseJNICTrace(boolean useJniTrace) {
        this.useJniTrace = useJniTrace;
    }

    /** Stops the diagnosis; no callback follows. */
    public void stopNetDialogsis() {
        listener = null;
        cancel(true);
    }

    @Override
    protected String doInBackground(String... params) {
        write("Diagnosis of " + domain);
        write("App: " + appCode + " / " + appName + " " + appVersion);
        write("User: " + trim(uid) + ", device: " + deviceId);
        write("Carrier: " + trim(carrier) + ", ISO: " + trim(iso) + ", MCC: " + trim(mcc) + ", MNC: " + trim(mnc));
        write("Local IP: " + localIp + ", public IP: " + publicIp);
        write("Network: " + networkState());
        InetAddress[] addresses = lookUp();
        if (addresses == null) {
            write("No route out: " + domain + " could not be resolved, so no TCP connect was tried.");
        } else if (!isCancelled()) {
            int connected = 0;
            for (InetAddress address : addresses) {
                connected += connect(address);
            }
            if (connected == 0 && !isCancelled()) {
                write("No route out: no TCP connect to " + domain + " succeeded.");
            }
        }
        write("Traceroute (" + (useJniTrace ? "JNI" : "ping") + "): not run by this build.");
        write("Diagnosis finished.");
        return log.toString();
    }

    private static String trim(String text) {
        return String.valueOf(text).trim();
    }

    private String networkState() {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected() ? "connected (" + info.getTypeName() + ")" : "not connected";
        } catch (SecurityException e) {
            return "unknown (" + e.getMessage() + ")";
        }
    }

    /** The domain's addresses, or null when the lookup fails. */
    private InetAddress[] lookUp() {
        if (domain == null || domain.trim().isEmpty()) {
            write("DNS lookup: no domain given.");
            return null;
        }
        long start = System.currentTimeMillis();
        try {
            InetAddress[] addresses = InetAddress.getAllByName(domain);
            StringBuilder found = new StringBuilder();
            for (InetAddress address : addresses) {
                found.append(found.length() == 0 ? "" : ", ").append(address.getHostAddress());
            }
            write("DNS lookup of " + domain + ": " + found + " (" + (System.currentTimeMillis() - start) + " ms)");
            return addresses;
        } catch (UnknownHostException e) {
            write("DNS lookup of " + domain + " failed after " + (System.currentTimeMillis() - start) + " ms: " + e.getMessage());
            return null;
        }
    }

    /** Connects CONNECT_TIMES times and returns how many connects succeeded. */
    private int connect(InetAddress address) {
        write("TCP connect to " + address.getHostAddress() + ":" + PORT);
        int connected = 0;
        long total = 0;
        for (int i = 1; i <= CONNECT_TIMES && !isCancelled(); i++) {
            long start = System.currentTimeMillis();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(address, PORT), TIMEOUT_MS);
                long time = System.currentTimeMillis() - start;
                total += time;
                connected++;
                write("  " + i + ": " + time + " ms");
            } catch (IOException e) {
                write("  " + i + ": failed after " + (System.currentTimeMillis() - start) + " ms: " + e.getMessage());
            }
        }
        write("  " + connected + " of " + CONNECT_TIMES + " connected" + (connected > 0 ? ", average " + total / connected + " ms" : ""));
        return connected;
    }

    private void write(String line) {
        log.append(line).append('\n');
        publishProgress(line + "\n");
    }

    @Override
    protected void onProgressUpdate(String... values) {
        if (listener != null) {
            listener.OnNetDiagnoUpdated(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener != null) {
            listener.OnNetDiagnoFinished(result);
        }
    }
}
