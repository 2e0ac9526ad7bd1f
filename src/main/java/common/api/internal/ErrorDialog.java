/*
 * Subclass of DialogFragmentBase that adds no members, so all its behaviour is inherited.
 */
package common.api.internal;

public final class ErrorDialog extends DialogFragmentBase {
}
