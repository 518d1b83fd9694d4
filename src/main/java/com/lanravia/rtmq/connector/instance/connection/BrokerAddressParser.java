package com.lanravia.rtmq.connector.instance.connection;

class BrokerAddressParser {

    public static BrokerAddress parse(String address) {


        BrokerAddress result = new BrokerAddress();
        result.host = extractHost(address);
        result.port = extractPort(address);

        if (result.isValid()) {
            return result;
        }
        return null;
    }

    private static String extractHost(String address) {

        int hostStart = address.lastIndexOf('/');
        int hostEnd = address.lastIndexOf(':');

        if (hostEnd == -1) {
            hostEnd = address.length();
        }

        return address.substring(hostStart + 1, hostEnd);
    }

    private static int extractPort(String address) {
        int portStart = address.lastIndexOf(':');
        if (portStart == -1) {
            // default MQTT port
            return 1883;
        }
        return Integer.valueOf(address.substring(portStart + 1));
    }

    static class BrokerAddress {
        private String host;
        private int port;

        String getHost() {
            return host;
        }

        int getPort() {
            return port;
        }

        boolean isValid() {
            return true;
        }
    }

}
