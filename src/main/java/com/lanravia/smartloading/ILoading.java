/*
 * Declares no members.
 */
package com.lanravia.smartloading;

public interface ILoading {
}
