package common.api.internal;

import lib.play.services.core.common.api.ApiClient;

/**
 * Adds nothing to ApiClient. It is not final, so it can be subclassed.
 */
public class RequestWatcher extends ApiClient {
}
