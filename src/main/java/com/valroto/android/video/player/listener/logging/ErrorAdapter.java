/*
 * Turns a LoggingUtils record into the request body for the log intake. Status comes straight from
 * the record, and message is either a structured network-error JSON string or a small
 * hand-formatted JSON string. ddtags flattens the stream and device metadata into one
 * comma-separated tag list. All values are computed once in the constructor.
 */
package com.valroto.android.video.player.listener.logging;

import android.util.Log;

import com.google.gson.JsonObject;

class ErrorAdapter {
    private String ddsource = "player";
    private String service = "APF";
    private String status = "";
    private String message = null;
    private String ddtags = "";
    private String error = "";

    public ErrorAdapter(final LoggingUtils loggingData) {
        this.status = loggingData.getStatus();
        // A null result means the error text was not treated as a network error or could not be
        // cut apart, which selects the fallback below.
        this.message = processIfNetworkError(loggingData);

        if (this.message == null) {
            // "Non-error" is the default error text LoggingUtils keeps for debug records, so those
            // get a "non-error" key instead of "error".
            if("Non-error".equals(loggingData.getError())) {
                this.message = String.format(
                        "{\"non-error\": {\"message\": \"%s\", \"details\": \"%s\"}}, ",
                        loggingData.getError(),
                        loggingData.getDetails()
                );
            } else {
                this.message = String.format(
                        "{\"error\": {\"message\": \"%s\", \"details\": \"%s\"}}, ",
                        loggingData.getError(),
                        loggingData.getDetails()
                );
            }
        }

        // Tags are key:value pairs in a fixed order; browser and browserv are always the literal
        // "null", and other missing values also arrive as "null" because the LoggingUtils getters
        // substitute it.
        this.ddtags = String.format(
                "env:%s,appname:%s,appversion:%s,platform:%s,playerversion:%s,assetname:%s,streamtype:%s,cdn:%s,pipeline:%s,viewerid:%s,devicename:%s,devicemodel:%s,os:%s,osv:%s,browser:%s,browserv:%s,drm:%s,region:%s,logtype:%s,epglisting:%s",
                loggingData.getEnv(),
                loggingData.getappName(),
                loggingData.getAppVersion(),
                loggingData.getPlatform(),
                loggingData.getPlayerVersion(),
                loggingData.getAssetName(),
                loggingData.getStreamType(),
                loggingData.getCdn(),
                loggingData.getPipeline(),
                loggingData.getViewerId(),
                loggingData.getDeviceName(),
                loggingData.getDeviceModel(),
                loggingData.getOs(),
                loggingData.getOsv(),
                "null",
                "null",
                loggingData.getDrm(),
                loggingData.getRegion(),
                loggingData.getLogType(),
                loggingData.getEPGListing()

        );
    }

    /**
     * Only error text containing "Request:" is parsed. The code is the first seven characters, the
     * body runs up to the first "}", the url runs from "url=" to ", headers", and the request body
     * runs from "Request:" to the end. If a marker is absent, indexOf gives -1 and substring
     * throws. The catch logs it and returns null, so the constructor falls back to the plain
     * format.
     */
    private String processIfNetworkError(LoggingUtils loggingData) {
        String error = loggingData.getError();

        String processedError = null;

        try {
            if (loggingData.getError().contains("Request:")) {
                String responseCode = error.substring(0, 7);
                String body = error.substring(0, error.indexOf("}"));
                String request_url = error.substring(error.indexOf("url="), error.indexOf(", headers"));
                String request_body = error.substring(error.indexOf("Request:"));

                JsonObject response = new JsonObject();
                response.addProperty("body", body);
                response.addProperty("code", responseCode);

                JsonObject req = new JsonObject();
                req.addProperty("request url", request_url);
                req.addProperty("request body", request_body);

                JsonObject network = new JsonObject();
                network.add("request", req);
                network.add("response", response);

                JsonObject err = new JsonObject();
                err.addProperty("message", error);
                err.addProperty("details", loggingData.getDetails());

                JsonObject elem = new JsonObject();
                elem.add("error", err);
                elem.add("network", network);

                processedError = elem.toString();
            }
        } catch (Exception e) {
            Log.d("ErrorAdapter", "Exception caught creating JSON for DataDog");
        }

        return processedError;
    }
}
