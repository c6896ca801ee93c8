/* Open Measurement service script handed to every ad session. The measurement service itself is
   not part of this build (the OM SDK is a stand-in): this script only sets up the service's
   namespace, so that sessions load it as they would the real one. */
(function (global) {
  global.omidSessionService = global.omidSessionService || { version: "1.3.0", sessions: [] };
})(this);
