/*
 * Marker interface with no members; SignInClientImpl holds its callbacks under this type and casts
 * them before use.
 */
package common.api.internal;

public interface ApiCallbacks {
}
