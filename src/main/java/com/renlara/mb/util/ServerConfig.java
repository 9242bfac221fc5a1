/*
 * Resolves API host, path and version when constructed. Defaults are loaded first; then the
 * environment value selects one of three groups of settings, and the last group is used for any
 * environment matching neither check.
 */
package com.renlara.mb.util;

import io.codec.StringTableDecoder;

public final class ServerConfig {
    /**
     * Decoded once at class initialization and shared by every instance.
     */
    private static final String keyEnvDev     = StringTableDecoder.decodeString(10004);
    private static final String keyEnvProd    = StringTableDecoder.decodeString(10005);
    private static final String keyApiHost    = StringTableDecoder.decodeString(10006);
    private static final String keyApiPath    = StringTableDecoder.decodeString(10007);
    private static final String keyApiVersion = StringTableDecoder.decodeString(10008);
    private static final String keyPrimary   = StringTableDecoder.decodeString(10009);
    private static final String keySecondary = StringTableDecoder.decodeString(10010);
    private static final String keyTimeout = StringTableDecoder.decodeString(10011);

    /**
     * Public and mutable, so callers may read or overwrite these after construction.
     */
    public String apiHost;
    public String apiPath;
    public String apiVersion;
    public String environment;

    public ServerConfig() {
        // apiHost, apiPath and apiVersion are always overwritten by the branch below; only
        // environment keeps the value set here.
        apiHost = StringTableDecoder.decodeString(9989);
        apiPath = StringTableDecoder.decodeString(9990);
        apiVersion = StringTableDecoder.decodeString(9991);
        environment = StringTableDecoder.decodeString(9992);
        // Every branch assigns k, which the compiler requires before it is read into apiVersion
        // after the branches.
        String k;
        // pick the settings that belong to the configured environment
        if (environment.equals(StringTableDecoder.decodeString(9993))) {
            apiHost = StringTableDecoder.decodeString(9995);
            apiPath = StringTableDecoder.decodeString(9996);
            k = StringTableDecoder.decodeString(9997);
        } else if (environment.equals(StringTableDecoder.decodeString(9994))) {
            apiHost = StringTableDecoder.decodeString(9998);
            apiPath = StringTableDecoder.decodeString(9999);
            k = StringTableDecoder.decodeString(10000);
        } else {
            apiHost = StringTableDecoder.decodeString(10001);
            apiPath = StringTableDecoder.decodeString(10002);
            k = StringTableDecoder.decodeString(10003);
        }
        apiVersion = k;
    }
}
