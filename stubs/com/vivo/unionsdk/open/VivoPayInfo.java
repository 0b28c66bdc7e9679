package com.vivo.unionsdk.open;

import java.util.Map;

/**
 * Stand-in for the union SDK's pay order: the signed order parameters, plain data.
 */
public class VivoPayInfo {
    private final Map<String, String> params;
    private final String vivoSignature;

    public VivoPayInfo(Map<String, String> params, String vivoSignature) {
        this.params = params;
        this.vivoSignature = vivoSignature;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getVivoSignature() {
        return vivoSignature;
    }

    public String getExtUid() {
        return params.get("extUid");
    }
}
