// Stand-in for the Mux data SDK (not served by any registry): the view's own data, which the
// player leaves out (null).
package com.mux.stats.sdk.core.model;

public class CustomerViewData {
}
