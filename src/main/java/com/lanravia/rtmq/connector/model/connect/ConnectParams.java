/*
 * Value object for the handshake parameters: version, API token and device id, set once through
 * the package-private constructor, so only code in this package, such as ConnectRequest, creates
 * it.
 */
package com.lanravia.rtmq.connector.model.connect;

/**
 * Parameters of a connect request, written by ConnectParamsSerializer.
 */
public class ConnectParams {

    private final int version;
    private final String apiToken;
    private final String deviceId;
    private boolean w;

    ConnectParams(int version, String apiToken, String deviceId) {
        this.version = version;
        this.apiToken = apiToken;
        this.deviceId = deviceId;
    }

    public int getVersion() {
        return version;
    }

    public String getApiToken() {
        return apiToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isW() {
        return w;
    }
}
