/*
 * Callback contract with one method, cancel, for handling a cancel request.
 */
package org.dalribex.mobileotp.listeners2;

public interface CancelAction {
    void cancel();
}
