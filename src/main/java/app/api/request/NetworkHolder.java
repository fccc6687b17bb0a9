/*
 * Holds one NetworkManager so ApiRequest can reach it through a single field.
 */
package app.api.request;

import app.api.network.NetworkManager;

public final class NetworkHolder {
    public final NetworkManager networkManager;
    public NetworkHolder(NetworkManager networkManager) { this.networkManager = networkManager; }
}
