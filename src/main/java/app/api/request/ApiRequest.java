/*
 * Verifies a purchase by asking the held NetworkManager for the stored path.
 */
package app.api.request;

import androidx.lifecycle.LiveData;

import billing.verify.PurchaseVerifyState;
import billing.verify.Resource;
import de.brabera.radi_oh.api.models.GApiResponse;

public final class ApiRequest extends PurchaseVerifyState<GApiResponse> {
    public final NetworkHolder api;
    public final String path;

    public ApiRequest(NetworkHolder api, String path) { super(); this.api = api; this.path = path; }

    @Override
    protected LiveData<Resource<GApiResponse>> createCall() {
        return this.api.networkManager.verifyPurchase(this.path);
    }
}
