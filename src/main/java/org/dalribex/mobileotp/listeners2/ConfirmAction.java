/*
 * Callback contract with one method, confirm, for handling a confirm request.
 */
package org.dalribex.mobileotp.listeners2;

public interface ConfirmAction {
    void confirm();
}
