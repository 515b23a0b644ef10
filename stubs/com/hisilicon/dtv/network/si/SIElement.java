/*
 * Stand-in for the TV chip's middleware, not the real SDK: it lets the library run off the TV.
 * Something described by the broadcast's service information; channel lists can be filtered by it.
 */
package com.hisilicon.dtv.network.si;

import com.hisilicon.dtv.network.EnNetworkType;

public interface SIElement {
    EnNetworkType getNetworkType();
}
