/*
 * Builds the query map for the start-link request from the device id that Core supplies and the
 * referrer kept in PrefStorage. The map and both callbacks then go unchanged to
 * Network.requestStartLink, so whichever callback fires comes from there.
 */
package game.rebusgmsdeluxe.vr.impl;

import com.lanvodor.common.app.ApiError;
import com.lanvodor.common.app.Callback;
import com.lanvodor.common.base.Core;
import com.lanvodor.common.base.Network;
import com.lanvodor.common.install.BaseInstallTracker;
import com.lanvodor.common.install.PrefStorage;
import com.lanvodor.common.network.RetrofitService;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the device id and, once received, the install referrer with the start link request.
 */
public class BaseInstallTrackerImpl implements BaseInstallTracker {

    private final PrefStorage prefStorage;
    private final Network network;
    private final Core core;

    public BaseInstallTrackerImpl(PrefStorage prefStorage, Network network, Core core) {
        this.prefStorage = prefStorage;
        this.network = network;
        this.core = core;
    }

    @Override
    public void requestStartLink(Callback<String> onLink, Callback<ApiError> onError) {
        // A fresh map on each call, so nothing from an earlier request is carried into the next.
        Map<String, String> query = new HashMap<>();
        putIfPresent(query, RetrofitService.QUERY_DEVICE_ID, core.getDeviceId());
        // When getReferrer returns null the key is left out rather than sent; for example a device
        // id with no referrer gives a map with one entry, and neither value gives an empty map.
        putIfPresent(query, RetrofitService.QUERY_REFERRER, prefStorage.getReferrer());
        network.requestStartLink(query, onLink, onError);
    }

    private static void putIfPresent(Map<String, String> query, String name, String value) {
        // Only null is skipped: an empty string is still put in the map and sent as an empty
        // parameter.
        if (value != null) {
            query.put(name, value);
        }
    }
}
