/*
 * Receives the result of a MessageTargetOperation: a title, content and button on success, or an
 * error string.
 */
package ir.quavilin.peltetia.universe.inbox;

import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

public interface OperationCallback {
    void onSuccess(NetworkElement messageTitle,Element messageContent,NetworkElement messageButton);

    void onError(String message);
}
