/*
 * Final class with no members, so it carries no state or behaviour.
 */
package common.api.internal;

public final class ApiFlags {
}
