// Stand-in for the Mux data SDK (not served by any registry): the customer metadata of a view.
// It holds what it is given; nothing is sent.
package com.mux.stats.sdk.core.model;

public class CustomerData {
    private final CustomerPlayerData customerPlayerData;
    private final CustomerVideoData customerVideoData;
    private final CustomerViewData customerViewData;
    private final CustomData customData;

    public CustomerData() {
        this(null, null, null, null);
    }

    public CustomerData(CustomerPlayerData customerPlayerData, CustomerVideoData customerVideoData,
                        CustomerViewData customerViewData, CustomData customData) {
        this.customerPlayerData = customerPlayerData;
        this.customerVideoData = customerVideoData;
        this.customerViewData = customerViewData;
        this.customData = customData;
    }

    public CustomerPlayerData getCustomerPlayerData() { return customerPlayerData; }

    public CustomerVideoData getCustomerVideoData() { return customerVideoData; }

    public CustomerViewData getCustomerViewData() { return customerViewData; }

    public CustomData getCustomData() { return customData; }
}
