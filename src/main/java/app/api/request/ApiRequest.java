package app.api.request;

import billing.verify.PurchaseVerifyState;
import de.brabera.radi_oh.api.models.GApiResponse;

public final class ApiRequest extends PurchaseVerifyState<GApiResponse> {
    public final NetworkHolder api;
    public final String path;

    public ApiRequest(NetworkHolder api, String path) { super(); this.api = api; this.path = path; }
}
