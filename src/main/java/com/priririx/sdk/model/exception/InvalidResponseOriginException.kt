package com.priririx.sdk.model.exception

import java.io.IOException

/**
 * The answer did not come from the vendor's cloud (no x-audiogum-request-id header), e.g. a captive portal.
 */
class InvalidResponseOriginException : IOException("Response did not come from a trusted origin")
